/*
 * Shows any view as a separate overlay window through WindowManager, anchored at the bottom
 * centre. It is either removed after a delay or kept until hideToast is called. Each instance
 * tracks one window through toastView and isShowing, and showing again first removes the current
 * view. The auto-hide runnable is posted on the view itself, so hideToast can cancel it.
 */
package com.garrivik.lib_common.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.garrivik.lib_common.ext.getDp

class CustomToast(context: Context) {

    /** wm */
    private var windowManager: WindowManager? = null

    /**
     * 是否显示中
     */
    private var isShowing: Boolean = false

    //是否底部布局
    private var isBottom: Boolean = false

    //view
    private var toastView: View? = null

    //延时隐藏任务
    private val hideRunnable = Runnable { hideToast() }

    init {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /** 显示自定义View，duration 毫秒后自动隐藏 */
    @SuppressLint("ResourceAsColor")
    fun showToast(
        view: View, isBottom: Boolean = false, bottomMargin: Int = 0, duration: Long = 3000
    ) {
        if (isShowing) {
            hideToast()
        }
        this.toastView = view
        this.isBottom = isBottom
        createView(view, bottomMargin)
        // The hide is queued even if addView failed; isShowing then stays false, so the later
        // hideToast returns early.
        toastView?.postDelayed(hideRunnable, duration)

    }

    @SuppressLint("ResourceAsColor")
    fun showToastAlways(
        view: View, isBottom: Boolean = false, bottomMargin: Int = 0
    ) {
        if (isShowing) {
            hideToast()
        }
        this.toastView = view
        this.isBottom = isBottom
        createView(view, bottomMargin)
    }

    private fun createView(view: View, bottomMargin: Int) {
        // Size is copied from the view's own layoutParams, so the view must already have layout
        // params before it is shown.
        val params = WindowManager.LayoutParams()

        //设置布局大小
        params.width = view.layoutParams.width
        params.height = view.layoutParams.height

        //设置显示位置（底部居中）
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

        //设置距离底部的偏移量
        params.y = if (bottomMargin == 0) {
            // Only used when no margin is given: 20dp above the bottom in bottom mode, otherwise
            // 84dp. A bottomMargin of 40 skips both and is used as 40 raw pixels, not dp.
            if (isBottom) {
                20.getDp().toInt()
            } else {
                84.getDp().toInt()
            }
        } else {
            bottomMargin
        }

        // 设置像素格式为半透明
        params.format = PixelFormat.TRANSLUCENT

        // 设置窗口类型
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION

        params.flags =
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

        try {
            //添加该View
            windowManager?.addView(toastView, params)
            isShowing = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /** 隐藏时候的回调和原来的没回调 */
    fun hideToast(onComplete: (() -> Unit)? = null) {
        toastView?.removeCallbacks(hideRunnable)
        // Callbacks are removed before this check, so a pending auto-hide is cancelled even when
        // nothing is showing. onComplete runs only after removal succeeds.
        if (!isShowing || toastView == null) return
        try {
            //移除该View
            windowManager?.removeViewImmediate(toastView)
            isShowing = false
            onComplete?.also {
                it()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
