/*
 * Passes the given message to ToastUtil.show, using an empty string when it is null.
 */
package com.garrivik.business_login.model

import com.garrivik.lib_common.util.ToastUtil

internal fun showEmailCodeMessage(msg: String?) {
    ToastUtil.show(msg ?: "")
}
