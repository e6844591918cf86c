/*
 * ARouter provider contract for reporting an HTTP request with extra fields.
 */
package com.garrivik.lib_interface

import com.alibaba.android.arouter.facade.template.IProvider

interface TrackInterface : IProvider {
  fun trackHttpRequest(objectId: String?, extend: Map<String, Any>)
}
