/*
 * Shows a banner's image in a centered popup that closes from its close button, and records the
 * banner in SpUtil as soon as the popup is created.
 */
package com.garrivik.business_login.xpopup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.garrivik.business_login.R
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.resp.BannerItem
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class SZHomeNoticeImagePopup(context: Context, val bannerItem: BannerItem) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_sz_home_notice_image

    /**
     * The flag is written in onCreate, before any tap, so it is stored whether or not the user
     * closes the popup with ivClose; the key is the id as a string, e.g. id 12 gives key "12".
     */
    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv).load(
            bannerItem.image.url,
            com.garrivik.lib_resource.R.drawable.pic_placeholder
        )
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        // Mark this notice as shown
        SpUtil.put(bannerItem.id.toString(), true)
    }

}
