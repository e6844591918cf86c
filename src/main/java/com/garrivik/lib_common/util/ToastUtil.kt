/*
 * Shows short dark toasts with size-12 text. The one-argument show centres the toast, and the
 * other takes a gravity with offsets that default to zero.
 */
package com.garrivik.lib_common.util

import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils

object ToastUtil {
    fun show(message: String){
        ToastUtils.make()
            .setGravity(Gravity.CENTER,0,0)
            .setTextSize(12)
            .setMode("dark")
            .setDurationIsLong(false).show(message)
    }
    fun show(message: String,gravity:Int,xOffset:Int = 0,yOffset: Int = 0){
        ToastUtils.make()
            .setGravity(gravity,xOffset,yOffset)
            .setTextSize(12)
            .setMode("dark")
            .setDurationIsLong(false).show(message)
    }
}
