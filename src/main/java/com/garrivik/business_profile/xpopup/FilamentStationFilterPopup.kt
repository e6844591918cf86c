/*
 * Bottom sheet that lists ScoreMallFilterItem entries for choosing a filament station region, with
 * currentSiteId passed to the adapter as the default selection. Tapping an item dismisses the
 * popup first and then passes the item and its position to callback. After the popup shows, the
 * host window's decor view gets side and bottom padding from the system bar insets.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.R
import com.garrivik.business_profile.adapter.FilamentStationFilterAdapter
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.ScoreMallFilterItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

/**
 * 材料站筛选 BottomPopupView
 * 使用 XPopup 实现，支持安全区适配
 */
class FilamentStationFilterPopup(
    context: Context,
    private val list: List<ScoreMallFilterItem>,
    private val currentSiteId: Int,
    private val callback: (ScoreMallFilterItem, Int) -> Unit
) : BottomPopupView(context) {
    private val filterAdapter by lazy {
        // Created on first access in onCreate. The click lambda calls dismiss before callback, so
        // callback runs after the dismiss has been started.
        FilamentStationFilterAdapter(list) { item, position ->
            dismiss()
            callback(item, position)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_filament_station_filter

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = I18nTextFinder.findText(BaseApplication.instance!!,"app_filament_recommended_item_region")

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@FilamentStationFilterPopup.filterAdapter
            // itemAnimator is cleared so item updates redraw without the default change animation.
            itemAnimator = null
        }
        // 初始化数据
        filterAdapter.submitList(list)
        filterAdapter.setDefaultSelected(currentSiteId)
    }

    /**
     * 底部 padding 适配导航栏，动态避免遮挡
     */
    override fun doAfterShow() {
        super.doAfterShow()
        hostWindow?.decorView?.let { decorView ->
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                decorView.setPadding(bars.left, 0, bars.right, bars.bottom)
                insets
            }
            // Forces an immediate inset dispatch, so the listener set above applies the padding
            // now instead of on the next inset change.
            decorView.requestApplyInsets()
        }
    }


}
