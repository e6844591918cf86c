/*
 * Shows a bottom sheet that lists the given color options and reports the user's pick. The title
 * comes from a localized text lookup. The list is a vertical list backed by a lazily built
 * adapter. Choosing an entry passes an Int to itemCallback and then closes the sheet.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.detail.FilamentColorPopAdapter
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.FilamentRecommendListResp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class ModelFilamentColorPopup constructor(
    val activity: Context,
    val dataList: List<FilamentRecommendListResp.ProductRecommendItem.ColorOption>,
    private val itemCallback: (deviceMaterialConfigId: Int) -> Unit
) : BottomPopupView(activity) {

    /**
     * Built on first access in onCreate. The lambda handed to the adapter forwards the Int it
     * receives to itemCallback before calling dismiss(), so the caller's callback always runs
     * while the popup is still showing.
     */
    private val adapter: FilamentColorPopAdapter by lazy {
        FilamentColorPopAdapter(dataList) {
            itemCallback.invoke(it)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_model_filament_color
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        // The title is fetched by key from the localized text store. It needs the application
        // instance to be set, because the !! throws if it is null.
        tvTitle.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_filament_recommended_sku_color"
        )
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }

}
