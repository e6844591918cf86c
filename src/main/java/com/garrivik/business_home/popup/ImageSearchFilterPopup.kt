package com.garrivik.business_home.popup

import android.content.Context
import android.widget.TextView
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute
import com.lxj.xpopup.core.BottomPopupView

/**
 * Entry to the search by picture: both choices open the image search screen, which takes the
 * photo or picks it from the album itself. [isModelSearch] tells whether it was opened from the
 * model search page rather than from a result page.
 */
class ImageSearchFilterPopup(
    context: Context,
    val isModelSearch: Boolean = true
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_image_search_filter

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvPhoto).apply {
            text = context.getString(com.garrivik.lib_resource.R.string.app_image_search_Photo)
            setOnClickListener { dismissWith { BusinessRoute.route(BusinessRoute.HomeRoute.IMAGE_SEARCH) } }
        }
        findViewById<TextView>(R.id.tvAlbum).apply {
            text = context.getString(com.garrivik.lib_resource.R.string.app_image_search_album)
            setOnClickListener { dismissWith { BusinessRoute.route(BusinessRoute.HomeRoute.IMAGE_SEARCH) } }
        }
        findViewById<TextView>(R.id.tvCancel).apply {
            text = I18nTextFinder.findText(BaseApplication.instance!!, "cancel")
            setOnClickListener { dismiss() }
        }
    }
}
