/*
 * Passes a throwable's message to ToastUtil.show, using an empty string when it is null.
 */
package com.garrivik.business_login.model

import com.garrivik.lib_common.util.ToastUtil

internal fun showEmailCodeError(e: Throwable) {
    ToastUtil.show(e.message ?: "")
}
