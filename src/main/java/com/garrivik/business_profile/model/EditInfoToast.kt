/*
 * Shows the given message as a toast, unchanged, through ToastUtil.
 */
package com.garrivik.business_profile.model

import com.garrivik.lib_common.util.ToastUtil

fun showEditInfoToast(msg: String) {
    ToastUtil.show(msg)
}
