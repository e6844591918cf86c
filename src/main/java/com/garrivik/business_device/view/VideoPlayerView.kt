/*
 * Extends the GSY standard video player with its own layout, a title text and a back button that
 * forwards clicks to a listener set through setTopClickListener. init runs the parent setup first
 * and then looks up views in that layout, which setUp later writes the title into. The overridden
 * UI-state hooks keep the top bar on screen while the bottom controls and start button stay
 * hidden, and the pause cover is never updated.
 */
package com.garrivik.business_device.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garrivik.business_device.R
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class VideoPlayerView : StandardGSYVideoPlayer {

    private var topClickListener: DelayVideoTopClickListener? = null
    private var tvTitle: TextView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.view_video_play_layout
    }

    override fun init(context: Context?) {
        super.init(context)
        // While no listener is set, the back click does nothing.
        mBackButton.setOnClickListener {
            topClickListener?.clickBack()
        }
        findViewById<ImageView>(R.id.share).visibility = View.GONE
        tvTitle = findViewById(R.id.tvTitle)
        val layout: LinearLayout = findViewById(R.id.layout_top)
        layout.paddingTopStatusBarHeight()

    }

    override fun setUp(url: String?, cacheWithPlay: Boolean, title: String?): Boolean {
        // A null title shows as empty text; the title is set before the parent setUp runs.
        tvTitle?.text = title ?: ""
        return super.setUp(url, cacheWithPlay, title)
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
    }

    /**
     * prepare的布局
     */
    override fun changeUiToPrepareingClear() {
        // While preparing, only the top bar stays visible; the lock button is GONE, so it takes no
        // layout space.
        setViewShowState(mTopContainer, VISIBLE)
        setViewShowState(mBottomContainer, INVISIBLE)
        setViewShowState(mStartButton, INVISIBLE)
        setViewShowState(mLoadingProgressBar, INVISIBLE)
        setViewShowState(mThumbImageViewLayout, INVISIBLE)
        setViewShowState(mBottomProgressBar, INVISIBLE)
        setViewShowState(mLockScreen, GONE)
    }

    /**
     * Left empty so no cover image is drawn on pause.
     */
    override fun updatePauseCover() {
    }

    /**
     * When controls auto-hide, the top bar and the thin bottom progress bar remain visible.
     */
    override fun hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE)
        setViewShowState(mTopContainer, VISIBLE)
        setViewShowState(mBottomProgressBar, VISIBLE)
        setViewShowState(mStartButton, INVISIBLE)
    }


    fun setTopClickListener(clickListener: DelayVideoTopClickListener) {
        this.topClickListener = clickListener
    }
}
