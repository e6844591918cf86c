/*
 * Extends the image viewer popup with a page indicator and a download button drawn over the pager.
 * initPopupContent adds both views to the container and hooks a page listener, which updates the
 * "n/total" text and shows the download button only for URLs starting with "http". Tapping the
 * button loads the current page's image as a bitmap through Glide and writes it to the device
 * gallery, then toasts a localized success or failure message.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.expandClickArea
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.ImageViewerPopupView

class ImagePreviewPopup(context: Context) : ImageViewerPopupView(context) {

    /**
     * A single listener instance is both registered on the pager and called directly for the
     * starting page.
     */
    private val pageChangeListener = OnPageChangeListener()

    /**
     * Both views are assigned in initPopupContent before the listener is registered, so the
     * listener can use them.
     */
    private lateinit var tvIndicator: TextView
    private lateinit var ibDownload: ImageButton

    override fun initPopupContent() {
        super.initPopupContent()

        tvIndicator = TextView(context).apply {
            textSize = 14F
            setTextColor(context.getColor(com.garrivik.lib_resource.R.color.color_F5F5F5))
        }

        ibDownload = ImageButton(context).apply {
            setBackgroundResource(com.garrivik.lib_resource.R.mipmap.icon_image_download)
            expandClickArea(this, 30.dp.toInt())
            setOnClickListener {
                // Reads the URL of the page the pager shows now; entries not starting with "http"
                // are ignored, matching the button being hidden for them.
                val url = urls[pager.currentItem].toString()
                if (url.startsWith("http")) {
                    saveImage(url)
                }
            }
        }

        container.addView(tvIndicator, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            // Both overlays sit below the status bar, and the download button is also inset 20dp
            // from the end edge.
            setMargins(0, DisplayUtil.getStatusBarHeight(), 0, 0)
        })
        container.addView(ibDownload, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.END
            setMargins(0, DisplayUtil.getStatusBarHeight(), 20.dp.toInt(), 0)
        })

        pager.addOnPageChangeListener(pageChangeListener)
        // Called by hand because adding a listener does not report the page already selected;
        // position is the viewer's start index.
        pageChangeListener.onPageSelected(position)
    }

    private fun saveImage(url: String) {
        // Glide decodes asynchronously, so the save and the toast run later in onResourceReady.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val isSuccess = saveBitmapToAlbum(resource)
                    ToastUtil.show(
                        if (isSuccess)
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_model_detail_image_save_tips_success"
                            )
                        else
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_model_detail_image_save_tips_fail"
                            )
                    )
                }

                // Left empty because the bitmap is only used inside onResourceReady and is not
                // kept.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    private fun saveBitmapToAlbum(bitmap: Bitmap): Boolean {
        return try {
            // Below Android 10 the library helper saves the file and a null result means failure;
            // from Android 10 the image goes through MediaStore.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null
            } else {
                val values = ContentValues().apply {
                    // File name is "IMG_" plus the current time in milliseconds, stored under
                    // DCIM.
                    put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                    // IS_PENDING=1 hides the entry while bytes are written; it is set back to 0
                    // only after compression succeeds.
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
                val uri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                ) ?: return false
                context.contentResolver.openOutputStream(uri)?.use { stream ->
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream))
                        // Returns false from saveBitmapToAlbum when JPEG compression at quality
                        // 100 fails or no output stream opens.
                        return false
                } ?: return false
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                context.contentResolver.update(uri, values, null, null)
                true
            }
        } catch (e: Exception) {
            false
        }
    }

    private inner class OnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // With no URLs the label is left as is; for example position 2 of 5 URLs shows "3/5".
            if (urls.isNotEmpty()) {
                tvIndicator.text = "${position + 1}/${urls.size}"
            }
            // getOrNull covers a position past the list; a missing or non-http entry hides the
            // button.
            ibDownload.visibility = if (urls.getOrNull(position)?.toString()?.startsWith("http") == true) View.VISIBLE else View.GONE
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }
}
