/*
 * Shows a bottom sheet listing ScoreMallFilterItem entries in a vertical RecyclerView. Tapping an
 * entry closes the sheet and passes that entry and its index to the caller's callback. The adapter
 * is built lazily from the constructor list, so it is first created when onCreate attaches it.
 */
package com.garrivik.business_home.popup

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.detail.FilamentStationFilterAdapter
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.ScoreMallFilterItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class FilamentStationFilterPopup(
    context: Context,
    private val list: List<ScoreMallFilterItem>,
    private val callback: (ScoreMallFilterItem, Int) -> Unit
) : BottomPopupView(context) {

    private val filterAdapter: FilamentStationFilterAdapter by lazy {
        // Dismisses before invoking callback, so the sheet is already closing when the caller
        // reacts to the choice.
        FilamentStationFilterAdapter(list) { filterItem, index ->
            dismiss()
            callback(filterItem, index)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_filament_station_filter
    }

    override fun onCreate() {
        super.onCreate()
        val rv = findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
        // The title text comes from the i18n lookup by key, not from the layout.
        findViewById<TextView>(R.id.tvTitle).text =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_filament_recommended_item_region")

        rv.layoutManager = layoutManager
        rv.adapter = filterAdapter
        // With no item animator, adapter updates redraw rows without change animations.
        rv.itemAnimator = null
    }

}
