/*
 * Rotates a list of short strings through a ViewSwitcher, sliding a new one in every three
 * seconds. showNextView is the single step: it wraps the index, notifies the listener, writes the
 * word into the hidden child and flips to it. When more than one word exists, it then schedules
 * itself again through a main-looper handler. startPlay, stopPlay and release control that
 * schedule, and selected reports the last word shown.
 */
package com.garrivik.business_home.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher
import com.garrivik.lib_resource.R
import java.lang.ref.WeakReference

class SwitcherTextView(
    context: Context,
    attrs: AttributeSet?,
) : ViewSwitcher(context, attrs) {
    companion object {
        /**
         * Holds the view weakly so a pending delayed message does not keep a detached view alive.
         */
        private class SwitchHandler(view: SwitcherTextView, looper: Looper) : Handler(looper) {

            val view: WeakReference<SwitcherTextView>

            init {
                this.view = WeakReference(view)
            }

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                view.get()?.showNextView()
            }

        }
    }

    private val data: MutableList<String> = ArrayList()
    private val delayTime = 3000L
    /**
     * Index of the word the next step will show; it wraps to 0 only when read in showNextView.
     */
    private var mIndex = 0
    private var isPlaying = false
    private var mHandler: SwitchHandler? = null
    private var curContent = ""
    private var listener:SwitcherListener ?= null

    init {
        mHandler = SwitchHandler(this, Looper.getMainLooper())
        setInAnimation(context, R.anim.push_up_in)
        setOutAnimation(context, R.anim.push_up_out)

        // 设置Factory  设置一个转换时的View工厂，一般用于创建显示所需要转换的View（必须设置）
        this.setFactory {
            // 重写ViewFactory中的makeView方法，返回一个要显示的View
            LayoutInflater.from(context)
                .inflate(com.garrivik.business_home.R.layout.view_search_hint_layout, null)
        }
    }

    fun setData(newData: List<String>) {
        data.clear()
        data.addAll(newData)
        // If a tick is already pending, startPlay returns early and the new list appears at the
        // next tick.
        startPlay()
    }

    /**
     * 暂停播放，并将文字设为提示颜色
     */
    fun pausePlay() {
        stopPlay()
        setHintTextColor()
    }

    /**
     * 显示SwitchTextView
     */
    fun show() {
        visibility = View.VISIBLE
        startPlay()
    }

    private fun setText(item: String) {
        if (nextView != null) {
            // The factory layout must be a ViewGroup whose first child is a TextView, or this cast
            // throws.
            val ctv = (nextView as ViewGroup).getChildAt(0) as TextView
            ctv.text = item.trim().replace("\r", "").replace("\n", "")
            //最大15个字
            ctv.maxEms = 15
            ctv.maxLines = 1
            ctv.ellipsize = TextUtils.TruncateAt.END
            ctv.setTextColor(context.getColor(R.color.black333))
            ctv.textSize = 14f
            // Stores the untrimmed item, so selected can differ from the displayed text by
            // whitespace and line breaks.
            curContent = item
            showNext()
        }
    }

    /**
     * 设置提示字符颜色
     */
    private fun setHintTextColor() {
        val ctv = (currentView as ViewGroup).getChildAt(0) as TextView
        ctv.setTextColor(context.getColor(R.color.color888))
    }

    /**
     * 开始播放
     */
    fun startPlay() {
        // A running rotation that has a pending tick, or that shows a single word, is left alone;
        // otherwise the next word appears at once.
        if (isPlaying && (data.size == 1 || mHandler?.hasMessages(0) == true)) {
            return
        }
        showNextView()
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        isPlaying = false
        mHandler?.removeCallbacksAndMessages(null)
    }

    val selected: String
        get() = curContent

    fun release() {
        data.clear()
        removeListener()
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        isPlaying = false
    }

    fun addSwitcherListener(listener: SwitcherListener) {
        this.listener = listener
    }

    fun removeListener(){
        listener = null
    }

    /**
     * 显示切换View
     */
    private fun showNextView() {

        if (data.size <= 0) {
            isPlaying = false
            return
        }
        isPlaying = true
        if (mIndex >= data.size) {
            mIndex = 0
        }
        listener?.onSwitcher(mIndex)
        mHandler?.removeCallbacksAndMessages(null)
        setText(data[mIndex])
        // Example: with three words, indexes 0, 1 and 2 show three seconds apart, then wrap to 0.
        // A single word is shown once and never rescheduled.
        if (data.size != 1) {
            mIndex++
            mHandler?.sendEmptyMessageDelayed(0, delayTime)
        }
    }
}
