/*
 * Bottom sheet listing positions in a RecyclerView, where the first row acts as an "all" switch
 * for the rest. Row taps change the select flags of the shared list in place and then push that
 * same list back into the adapter. The confirm button reads those flags and reports the choice
 * through callback as one string before closing.
 */
package com.garrivik.business_device.xpopup

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_device.R
import com.garrivik.business_device.adapter.PositionAdapter
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.resp.SZPositionModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class SZPositionPopup(context: Context, private val list: MutableList<SZPositionModel>, val callback: (rs: String) -> Unit) :
    BottomPopupView(context) {

    private var adapter: PositionAdapter? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sz_position
    }

    override fun getPopupHeight(): Int {
        return getDp(460).toInt()
    }
    override fun onCreate() {
        super.onCreate()
        val ivClose = findViewById<View>(R.id.ivClose)
        // Both buttons ignore repeat taps that come within 300 ms.
        ivClose.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                dismiss()
            }
        })
        val ivSure = findViewById<View>(R.id.ivSure)
        ivSure.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                // At least one row must be selected. This check also returns before list[0] is
                // read, so an empty list never reaches that index.
                if (!list.any { it.select }) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceHomeTip1"))
                    return
                }
                // An "all" selection is reported as an empty string. Otherwise names are joined in
                // list order: rows [all, A, B, C] with A and C ticked give "A,C".
                val select = if (list[0].select) {
                    ""
                } else {
                    list.filter { it.select }.joinToString(",") { it.locationName }
                }
                callback.invoke(select)
                dismiss()
            }
        })
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = PositionAdapter(arrayListOf()) {
            // Tapping the first row flips it and copies its new state to every other row, so it
            // selects or clears everything at once.
            if (it == 0) {
                list[it].select = !list[it].select
                list.forEachIndexed { index, sZPositionModel ->
                    if (index != it) {
                        sZPositionModel.select = list[it].select
                    }
                }

            } else {
                val select = !list[it].select
                list[it].select = select
                // After a single row changes, the first row is cleared as soon as any other row is
                // unselected, and set when rows 1 to the end are all selected. For example,
                // ticking the last open row of [all, A, B] also ticks "all".
                val listExcludeAll = list.subList(1, list.size)
                var allSelected = true
                for (sZPositionModel in listExcludeAll) {
                    if (!sZPositionModel.select) {
                        allSelected = false
                        list[0].select = false
                        break
                    }
                }
                if (allSelected) {

                    list[0].select = true
                }
            }
            // The adapter is refreshed after every tap so that changes made by the loops above
            // show up on screen.
            adapter!!.setList(list)
        }
        recyclerView.adapter = adapter
        adapter!!.setList(list)

    }
}
