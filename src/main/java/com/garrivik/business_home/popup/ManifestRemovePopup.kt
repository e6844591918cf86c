/*
 * Bottom bar with a delete icon and label whose colours the owner switches to show whether
 * deleting is currently possible.
 */
package com.garrivik.business_home.popup

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class ManifestRemovePopup(context: Context) : BottomPopupView(context) {

    /**
     * Both stay null until onCreate finds them in the layout.
     */
    private var ivDel: ImageView? = null
    private var tvDel: TextView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_browsing_delete_bottom
    }

    override fun onCreate() {
        super.onCreate()
        ivDel = findViewById(R.id.ivDel)
        tvDel = findViewById(R.id.tvDel)
        tvDel?.text = I18nTextFinder.findText(BaseApplication.instance!!, "delete")
    }

    /**
     * Only recolours the views: color_CF2914 when enable is true, color_999999 otherwise. It adds
     * no click handling or enabled state, and calls made before onCreate do nothing because of the
     * null-safe access.
     */
    fun setDeleteEnable(enable: Boolean) {
        ivDel?.setColorFilter(context.getColor(if (enable) com.garrivik.lib_resource.R.color.color_CF2914 else com.garrivik.lib_resource.R.color.color_999999))
        tvDel?.setTextColor(context.getColor(if (enable) com.garrivik.lib_resource.R.color.color_CF2914 else com.garrivik.lib_resource.R.color.color_999999))
    }
}
