/*
 * Shows a full-screen image viewer with a close button and a page counter layered over the base
 * viewer's pager. initPopupContent builds both views, sizes them in dp through DisplayUtil and
 * adds them to the base container. A page-change listener keeps the counter text in step with the
 * pager. dismiss hides both overlays before the base dismissal runs.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager

import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_resource.R
import com.lxj.xpopup.core.ImageViewerPopupView

class SZImageViewerPopup(context: Context) : ImageViewerPopupView(context) {

    private var ivClose : ImageView? = null
    private var tvCount : TextView? = null

    override fun initPopupContent() {
        super.initPopupContent()
        ivClose = ImageView(context)
        val lp = FrameLayout.LayoutParams(DisplayUtil.dp2px(30f), DisplayUtil.dp2px(30f)).apply {
            gravity = Gravity.END
            topMargin = DisplayUtil.dp2px(30f)
            marginEnd = DisplayUtil.dp2px(20f)
        }
        ivClose!!.load(R.mipmap.icon_close)
        ivClose!!.layoutParams = lp

        tvCount = TextView(context)
        val lp2 = FrameLayout.LayoutParams(DisplayUtil.dp2px(80f), DisplayUtil.dp2px(30f)).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = DisplayUtil.dp2px(30f)
        }

        // realPosition counts from zero, so the first of five urls reads "1 / 5".
        tvCount!!.text = "${realPosition + 1} / ${urls.size}"
        // On each page change the counter is rebuilt from realPosition, not from the listener's
        // own position argument.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tvCount?.text = "${realPosition + 1} / ${urls.size}"
            }
        })
        tvCount!!.textSize = 14f
        tvCount!!.gravity = Gravity.CENTER
        tvCount!!.setTextColor(context.getColor(R.color.white))
        tvCount!!.layoutParams = lp2

        ivClose?.setOnClickListener { dismiss() }

        container.addView(ivClose)
        container.addView(tvCount)
    }

    /**
     * Both views are dereferenced with !!, so this expects initPopupContent to have run first.
     */
    override fun dismiss() {
        ivClose!!.isVisible = false
        tvCount!!.isVisible = false
        super.dismiss()
    }

}
