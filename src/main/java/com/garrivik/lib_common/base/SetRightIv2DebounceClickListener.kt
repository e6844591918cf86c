/*
 * Runs the callback for a click only when the base class lets it through, dropping clicks within
 * 300 ms.
 */
package com.garrivik.lib_common.base

import android.view.View
import com.blankj.utilcode.util.ClickUtils

class SetRightIv2DebounceClickListener constructor(private val callback: (v: View) -> Unit) :
    ClickUtils.OnDebouncingClickListener(300L) {
    override fun onDebouncingClick(v: View) {
        callback(v)
    }
}
