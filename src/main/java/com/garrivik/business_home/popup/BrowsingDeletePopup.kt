/*
 * Bottom bar with a delete icon and label. onCreate caches both views and localizes the label, and
 * callers switch the red or grey coloring through setDeleteEnable.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class BrowsingDeletePopup(context: Context) : BottomPopupView(context) {
    /**
     * Stays null until onCreate runs, so a setDeleteEnable call made earlier changes nothing,
     * because of the safe calls.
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
        // If the layout has no tvDel, this returns before the label text is assigned.
        tvDel?:return

        tvDel!!.text = I18nTextFinder.findText(BaseApplication.instance!!, "delete")

    }

    fun setDeleteEnable(enable: Boolean) {
        ivDel?.setColorFilter(
            context.getColor(
                if (enable) com.garrivik.lib_resource.R.color.color_CF2914
                else com.garrivik.lib_resource.R.color.color_999999
            )
        )

        tvDel?.setTextColor(
            context.getColor(
                if (enable) com.garrivik.lib_resource.R.color.color_CF2914
                else com.garrivik.lib_resource.R.color.color_999999
            )
        )
    }
}
