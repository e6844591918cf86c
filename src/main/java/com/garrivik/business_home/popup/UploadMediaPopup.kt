/*
 * Offers a bottom sheet with two localized choices, taking a photo or picking from the album, and
 * reports the chosen one to the caller through callback.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

/**
 * callback receives 0 for the camera entry and 1 for the album entry.
 */
class UploadMediaPopup(
    context: Context,
    private val callback: (type: Int) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_upload_media

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvCamera).text = I18nTextFinder.findText(
            BaseApplication.instance!!, "app_model_detail_image_popup_takephoto"
        )
        findViewById<TextView>(R.id.tvAlbum).text = I18nTextFinder.findText(
            BaseApplication.instance!!, "app_model_detail_image_popup_choose"
        )
        // Each entry calls back first and only then starts dismissal.
        findViewById<View>(R.id.tvCamera).setOnClickListener {
            callback(0)
            dismiss()
        }
        findViewById<View>(R.id.tvAlbum).setOnClickListener {
            callback(1)
            dismiss()
        }
    }

}
