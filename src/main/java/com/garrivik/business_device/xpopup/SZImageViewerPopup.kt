/*
 * Shows the library's image viewer with two overlays on top of its container: a close icon at the
 * top end and a centred "current / total" counter. Both views are built once in initPopupContent,
 * after the superclass has set up pager and container. The counter is refreshed from the pager's
 * page-change callback, and dismiss hides both overlays before handing over to the superclass.
 */
package com.garrivik.business_device.xpopup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_resource.R
import androidx.viewpager.widget.ViewPager
import com.lxj.xpopup.core.ImageViewerPopupView

class SZImageViewerPopup(context: Context) : ImageViewerPopupView(context) {

    private var ivClose: ImageView? = null
    private var tvCount: TextView? = null

    override fun initPopupContent() {
        super.initPopupContent()
        ivClose = ImageView(context)
        val lp = FrameLayout.LayoutParams(DisplayUtil.dp2px(30F), DisplayUtil.dp2px(30F))
        lp.gravity = Gravity.END
        lp.topMargin = DisplayUtil.dp2px(30F)
        lp.marginEnd = DisplayUtil.dp2px(20F)
        ivClose?.load(R.mipmap.icon_close)
        ivClose?.layoutParams = lp

        tvCount = TextView(context)
        val lp2 = FrameLayout.LayoutParams(DisplayUtil.dp2px(80F), DisplayUtil.dp2px(30F))
        lp2.gravity = Gravity.CENTER_HORIZONTAL
        lp2.topMargin = DisplayUtil.dp2px(30F)
        // The counter is one-based, so real position 0 among 5 urls reads "1 / 5". It is set here
        // for the opening image and again on every page selection.
        val pos = getRealPosition() + 1
        tvCount?.text = "$pos / ${urls.size}"
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                tvCount?.text = "${getRealPosition() + 1} / ${urls.size}"
            }
        })
        tvCount?.textSize = 14f
        tvCount?.gravity = Gravity.CENTER
        tvCount?.setTextColor(context.getColor(R.color.white))
        tvCount?.layoutParams = lp2

        ivClose?.setOnClickListener {
            dismiss()
        }
        // Both overlays are added after the superclass content, so they are drawn above the pager.
        container.addView(ivClose)
        container.addView(tvCount)
    }

    override fun dismiss() {
        // The overlays are hidden first so they do not stay visible while the superclass dismisses
        // the popup.
        ivClose!!.visibility = View.GONE
        tvCount!!.visibility = View.GONE
        super.dismiss()
    }
}
