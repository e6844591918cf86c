/*
 * Bottom sheet where the user picks device statuses and device types, and the picks are returned
 * as two comma-separated strings. Statuses come from DeviceUtil and fill a four-column grid with a
 * separate "all" toggle text. Types come from the caller's list, whose first entry acts as "all".
 * The adapter callbacks and the toggle change the select flags of the shared items in place, and
 * the confirm button reads those flags to build the result.
 */
package com.garrivik.business_device.xpopup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_device.R
import com.garrivik.business_device.adapter.DeviceStatusAdapter
import com.garrivik.business_device.adapter.DeviceTypeAdapter
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.util.MyGridSpaceItemDecoration
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.resp.DeviceStatus
import com.garrivik.lib_service.http.resp.DeviceType
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.DeviceUtil
import com.lxj.xpopup.core.BottomPopupView

class SZFilterPopup(
    context: Context,
    val list: List<DeviceType>,
    val callback: (String, String) -> Unit
) :
    BottomPopupView(context) {


    /**
     * Built once on first use and shared by the status adapter, the all toggle and sureAction, so
     * all three see the same select flags.
     */
    private val statusList by lazy {
        DeviceUtil.getDeviceAllStatus().map {
            DeviceStatus(
                false, DeviceUtil.getDeviceStatusTitle(it), it
            )
        }
    }

    /**
     * Assigned in onCreate; the status adapter callback and updateStatusAllColor both write to it,
     * so neither may run before that.
     */
    private lateinit var tvStatusAll: TextView

    private val deviceStatusAdapter by lazy {
        DeviceStatusAdapter(statusList) { selectCount ->
            run { //反选全选
                // Keeps the all toggle in step with the grid. The first unselected status clears
                // it and the labelled return leaves the callback, so it ends selected only when
                // every status is selected. With an empty list it is left unchanged.
                statusList.forEach {
                    if (!it.select) {
                        tvStatusAll.isSelected = false
                        updateStatusAllColor()
                        return@DeviceStatusAdapter
                    } else {
                        tvStatusAll.isSelected = true
                        updateStatusAllColor()
                    }
                }
            }
        }
    }

    // The first type entry stands for "all": it toggles every entry and follows the others
    private val deviceTypeAdapter by lazy {
        DeviceTypeAdapter(list) { pos, adapter ->
            run {
                // Copies entry 0's current flag to every entry. Example: ticking all in [all, A,
                // B] sets A and B to match it.
                if (pos == 0) {
                    for (index in list.indices) {
                        list[index].select = list[pos].select
                    }
                } else {
                    // Scans the entries after the first: the first unselected one clears entry 0
                    // and stops the scan, otherwise entry 0 ends selected. Example: [all, A on, B
                    // off] leaves all off.
                    for (index in list.indices) {
                        if (index != 0) {
                            if (!list[index].select) {
                                list[0].select = false
                                break
                            } else {
                                list[0].select = true
                            }
                        }
                    }
                }
                // The whole list is redrawn because entry 0, and possibly every row, may have
                // changed.
                adapter.notifyDataSetChanged()
            }
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_sz_filter
    }

    override fun getPopupHeight(): Int {
        return 460.dp.toInt()
    }

    override fun onCreate() {
        super.onCreate()
        // Close and confirm ignore repeat taps within 300 ms, so a double tap cannot run
        // sureAction twice.
        findViewById<View>(R.id.ivClose).setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                dismiss()
            }

        })
        findViewById<View>(R.id.ivSure).setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                sureAction()
            }

        })

        // Must be assigned before the status RecyclerView below gets its adapter, because creating
        // that lazy adapter wires in a callback that uses this view.
        tvStatusAll = findViewById<TextView>(R.id.tvStatusAll)

        findViewById<TextView>(R.id.tvStatus).text = I18nTextFinder.findText(
            BaseApplication.instance!!, "homeDeviceTitle3"
        )

        findViewById<TextView>(R.id.tvType).text = I18nTextFinder.findText(
            BaseApplication.instance!!, "homeDeviceTitle4"
        )

        tvStatusAll.text = I18nTextFinder.findText(BaseApplication.instance!!, "homeDeviceTitle1")
        // Applies the toggle's new state to every status, then redraws the grid so each cell shows
        // it.
        tvStatusAll.setOnClickListener {
            tvStatusAll.isSelected = !tvStatusAll.isSelected
            tvStatusAll.setTextColor(
                context.getColor(
                    if (tvStatusAll.isSelected) com.garrivik.lib_resource.R.color.white else com.garrivik.lib_resource.R.color.black333
                )
            )
            statusList.forEach {
                it.select = tvStatusAll.isSelected
            }
            deviceStatusAdapter.notifyDataSetChanged()
        }

        findViewById<RecyclerView>(R.id.recyclerViewStatus).apply {
            layoutManager = GridLayoutManager(this@SZFilterPopup.context, 4)
            addItemDecoration(MyGridSpaceItemDecoration(4, 10.dp.toInt(), false))
            adapter = deviceStatusAdapter
        }

        findViewById<RecyclerView>(R.id.recyclerViewType).apply {
            layoutManager = LinearLayoutManager(this@SZFilterPopup.context)
            adapter = deviceTypeAdapter
        }

    }

    /**
     * White text while the all toggle is selected and black333 otherwise, the same rule as the
     * inline colour change in the toggle's click listener.
     */
    private fun updateStatusAllColor() {
        tvStatusAll.setTextColor(
            context.getColor(
                if (tvStatusAll.isSelected) com.garrivik.lib_resource.R.color.white else com.garrivik.lib_resource.R.color.black333
            )
        )
    }

    private fun sureAction() {
        // Both groups need at least one selection. Otherwise a localized toast is shown, the popup
        // stays open and the callback is not called.
        val statusCount = statusList.count { it.select }
        val typeCount = list.count { it.select }
        if (statusCount == 0) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "deviceHomeTip2"
                )
            )
            return
        }
        if (typeCount == 0) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "deviceHomeTip3"
                )
            )
            return
        }

        // Joins the keys of the selected statuses in list order.
        var statusStr = statusList.filter {
            it.select
        }.joinToString(",") {
            DeviceUtil.getDeviceStatusKey(it.status)
        }
        // Selected statuses also cover their related intermediate states
        if (statusStr.contains("completed")) {
            statusStr += ",cancel"
        }
        if (statusStr.contains("pause")) {
            statusStr += ",pausing"
        }
        if (statusStr.contains("busy")) {
            statusStr += ",calibrate_doing,canceling"
        }
        if (statusStr.contains("printing")) {
            statusStr += ",heating"
        }
        // list.first() needs a non-empty type list. When the all entry is selected, an empty type
        // string is passed instead of every title.
        if (list.first().select) {
            callback(statusStr, "")
        } else {
            val typeStr = list.filter {
                it.select
            }.joinToString(",") {
                it.title
            }
            callback(statusStr, typeStr)
        }
        // The callback runs before the popup is dismissed.
        dismiss()
    }

}
