/*
 * Extends the library's full-screen image viewer with a page counter centred at the top and a
 * download button at the top end. Both views are created in initPopupContent and added to the
 * viewer's container below the status bar. A page listener keeps the counter text and the button's
 * visibility in step with the current image, and it is also called once by hand for the opening
 * page. The button saves the current image only when its URL starts with "http", and shows a toast
 * once saving reports back.
 */
package com.garrivik.business_home.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.garrivik.business_home.util.DownloadFileUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.expandClickArea
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.ImageViewerPopupView

@SuppressLint("ViewConstructor")
class ImagePreviewPopup(context: Context) : ImageViewerPopupView(context) {
    /**
     * Assigned in initPopupContent. The page listener reads both lateinit views, so it must not
     * run before that method.
     */
    private lateinit var ibDownload: ImageButton
    private val pageChangeListener = OnPageChangeListener()
    private lateinit var tvIndicator: TextView

    override fun initPopupContent() {
        super.initPopupContent()

        tvIndicator = TextView(context).apply {
            textSize = 14f
            setTextColor(context.getColor(R.color.color_F5F5F5))
        }

        ibDownload = ImageButton(context).apply {
            setBackgroundResource(R.mipmap.icon_image_download)
            // Enlarges the touch area by 30dp converted to pixels, without enlarging the icon.
            getDp(30).toInt().let { expandClickArea(this, it) }
            setOnClickListener {
                // urls entries are untyped, so the current page's entry is turned into a string
                // before the scheme check.
                val url = urls[pager.currentItem].toString()
                if (url.startsWith("http")) {
                    DownloadFileUtils.saveLocalFile(context, url, "") {
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_model_detail_image_save_tips_success"
                            )
                        )
                    }
                }
            }
        }

        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            // A top margin equal to the status bar height keeps the counter clear of the status
            // bar.
            setMargins(0, DisplayUtil.getStatusBarHeight(), 0, 0)
            container.addView(tvIndicator, this)
        }

        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.END
            setMargins(0, DisplayUtil.getStatusBarHeight(), getDp(20).toInt(), 0)
            container.addView(ibDownload, this)
        }

        pager.addOnPageChangeListener(pageChangeListener)
        // Paging events fire only on later swipes, so this call sets the counter and button state
        // for the image the viewer opened at. For example, position 2 of 5 urls shows "3/5".
        pageChangeListener.onPageSelected(position)
    }


    private inner class OnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            if (urls.isNotEmpty()) {
                tvIndicator.text = "${position + 1}/${urls.size}"
            }
            // A null entry hides the button, and so does any entry whose text does not start with
            // "http".
            urls[position]?.let {
                ibDownload.visibility = if (it.toString().startsWith("http")) View.VISIBLE else View.GONE
            } ?: run { ibDownload.visibility = View.GONE }
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }
}
