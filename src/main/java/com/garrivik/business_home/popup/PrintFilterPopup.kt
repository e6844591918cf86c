/*
 * Shows a bottom sheet where the user picks device statuses and device types, then returns both as
 * comma-separated strings. Status chips come from DeviceUtil's full status list and sit in a
 * four-column grid. A separate "all" toggle is kept in step with the chips. Type rows come from
 * the caller's list, and entry 0 acts as select-all for the others. The confirm button checks that
 * at least one of each is chosen, adds related intermediate statuses, passes both strings to the
 * callback and dismisses. Selections are written into the caller's DeviceType objects in place.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.onekeyprint.DeviceStatusAdapter
import com.garrivik.business_home.adapter.onekeyprint.DeviceTypeAdapter
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.MyGridSpaceItemDecoration
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.resp.DeviceStatus
import com.garrivik.lib_service.http.resp.DeviceType
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.DeviceUtil
import com.lxj.xpopup.core.BottomPopupView

/**
 * The callback receives status keys first and type titles second. An empty second string means no
 * type filter.
 */
class PrintFilterPopup(
    context: Context,
    val list: MutableList<DeviceType>,
    val callback: (String, String) -> Unit
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_sz_filter

    override fun getPopupHeight(): Int {
        // The height is 460dp, converted to pixels.
        return 460.getDp().toInt()
    }

    /**
     * Built once on first use. Every status starts unselected and holds its display title and its
     * raw value.
     */
    private val statusList: MutableList<DeviceStatus> by lazy {
        mutableListOf<DeviceStatus>().apply {
            DeviceUtil.getDeviceAllStatus().forEach {
                add(
                    DeviceStatus(
                        false, DeviceUtil.getDeviceStatusTitle(it), it
                    )
                )
            }
        }
    }

    private val deviceStatusAdapter: DeviceStatusAdapter by lazy {
        // After a chip changes, the "all" toggle is selected only if every status is selected. The
        // loop stops at the first unselected one. If statusList is empty, the loop never runs and
        // the toggle keeps its previous state.
        DeviceStatusAdapter(statusList) { _ ->
            for (deviceStatus in statusList) {
                if (!deviceStatus.select) {
                    tvStatusAll.isSelected = false
                    break
                } else {
                    tvStatusAll.isSelected = true
                }
            }
            // The colour rule matches the one in the toggle's own click listener: white when
            // selected, black333 otherwise.
            tvStatusAll.setTextColor(
                if (tvStatusAll.isSelected) context.getColor(com.garrivik.lib_resource.R.color.white) else context.getColor(
                    com.garrivik.lib_resource.R.color.black333
                )
            )
        }
    }

    // Position 0 is the "all types" entry
    private val deviceTypeAdapter: DeviceTypeAdapter by lazy {
        // For position 0, entry 0's current select flag is copied to every entry. For any other
        // position, entry 0 becomes selected only when all the other entries are selected. For
        // example, with entries 0, 1 and 2, selecting 1 and 2 sets entry 0; deselecting 2 clears
        // it.
        DeviceTypeAdapter(list) { pos, adapter ->
            if (pos == 0) {
                list.forEach {
                    it.select = list[pos].select
                }
            } else {
                for ((index, deviceType) in list.withIndex()) {
                    if (index != 0) {
                        if (!deviceType.select) {
                            list[0].select = false
                            break
                        } else {
                            list[0].select = true
                        }
                    }
                }
            }
            // A full refresh is used because one tap can change several rows.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The 300 ms debounce ignores repeated taps on close and confirm.
        findViewById<View>(R.id.ivClose).setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                dismiss()
            }
        })
        findViewById<View>(R.id.ivSure).setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                sureAction()
            }
        })
        val tvStatus = findViewById<TextView>(R.id.tvStatus)
        tvStatus.text = I18nTextFinder.findText(BaseApplication.instance!!, "homeDeviceTitle3")
        val tvType = findViewById<TextView>(R.id.tvType)
        tvType.text = I18nTextFinder.findText(BaseApplication.instance!!, "homeDeviceTitle4")

        // This lateinit field must be assigned before deviceStatusAdapter is first created below,
        // because the adapter's callback reads it.
        tvStatusAll = findViewById(R.id.tvStatusAll)
        tvStatusAll.text = I18nTextFinder.findText(BaseApplication.instance!!, "homeDeviceTitle1")
        tvStatusAll.setOnClickListener {
            tvStatusAll.isSelected = !tvStatusAll.isSelected
            tvStatusAll.setTextColor(
                if (tvStatusAll.isSelected) context.getColor(com.garrivik.lib_resource.R.color.white) else context.getColor(
                    com.garrivik.lib_resource.R.color.black333
                )
            )
            // The toggle forces every status to its own new state, then the grid is redrawn.
            for (deviceStatus in statusList) {
                deviceStatus.select = tvStatusAll.isSelected
            }
            deviceStatusAdapter.notifyDataSetChanged()
        }
        val recyclerViewStatus = findViewById<RecyclerView>(R.id.recyclerViewStatus)
        // The column count of 4 matches the count given to the spacing decoration.
        recyclerViewStatus.layoutManager = GridLayoutManager(context, 4)
        recyclerViewStatus.addItemDecoration(
            MyGridSpaceItemDecoration(
                4, 10.getDp().toInt(), false
            )
        )
        recyclerViewStatus.adapter = deviceStatusAdapter


        val recyclerViewType = findViewById<RecyclerView>(R.id.recyclerViewType)
        recyclerViewType.layoutManager = LinearLayoutManager(context)
        recyclerViewType.adapter = deviceTypeAdapter
    }

    private lateinit var tvStatusAll: TextView
    private fun sureAction() {
        val statusCount = statusList.count {
            it.select
        }
        val typeCount = list.count {
            it.select
        }
        // When nothing is picked in either section, a toast is shown and the popup stays open.
        if (statusCount == 0) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceHomeTip2"))
            return
        }
        if (typeCount == 0) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceHomeTip3"))
            return
        }
        // Selected status keys are joined with commas. The substring checks then append related
        // states in a fixed order. For example, "printing,pause" becomes
        // "printing,pause,pausing,heating".
        var status = statusList.filter {
            it.select
        }.joinToString(",") {
            DeviceUtil.getDeviceStatusKey(it.status)
        }
        // Related intermediate states are filtered together with their main state
        if (status.contains("completed")) {
            status += ",cancel"
        }
        if (status.contains("pause")) {
            status += ",pausing"
        }
        if (status.contains("busy")) {
            status += ",calibrate_doing,canceling"
        }
        if (status.contains("printing")) {
            status += ",heating"
        }
        // The typeCount check above ensures list is non-empty here. When entry 0 is selected, the
        // tags are sent empty.
        if (list.first().select) {
            callback(status, "")
            dismiss()
            return
        }
        // Entry 0 is unselected here, so only the titles of the chosen specific types are joined.
        val tags = list.filter {
            it.select
        }.joinToString(",") {
            it.title
        }
        callback(status, tags)
        dismiss()
    }

}
