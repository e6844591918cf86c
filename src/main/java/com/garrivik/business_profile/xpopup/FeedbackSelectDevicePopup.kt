/*
 * Bottom sheet for picking devices when sending feedback. It lists DeviceEntity items and
 * pre-marks those whose deviceID is in selectedDeviceIds. On confirm it passes the adapter's
 * selected devices to onConfirm and dismisses. bindDevices may be called before or after onCreate;
 * if called before, the list is parked in pendingDevices and applied once onCreate sets viewReady.
 * An empty list shows emptyView, and any other list hides it.
 */
package com.garrivik.business_profile.xpopup

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.R
import com.garrivik.business_profile.adapter.FeedbackSelectDeviceAdapter
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class FeedbackSelectDevicePopup(
    activity: AppCompatActivity,
    private val selectedDeviceIds: Set<String> = emptySet(),
    private val onConfirm: (List<DeviceEntity>) -> Unit
) : BottomPopupView(activity) {

    private val adapter by lazy { FeedbackSelectDeviceAdapter() }
    private var emptyView: View? = null
    private var pendingDevices: List<DeviceEntity>? = null
    /**
     * Set true at the end of onCreate. Until then bindDevices only stores its argument, because
     * the adapter and emptyView are not wired yet.
     */
    private var viewReady = false

    override fun getImplLayoutId(): Int = R.layout.popup_feedback_select_device

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
         emptyView = findViewById(R.id.emptyView)

        emptyView?.findViewById<TextView>(R.id.tvNoDevice)?.let {
            it.text = I18nTextFinder.findText(BaseApplication.instance!!, "noDeviceTitle")
        }
        findViewById<TextView>(R.id.tvTitle)?.let {
            it.text = I18nTextFinder.findText(BaseApplication.instance!!,"all_feedback_upload_log_device_sel")
        }
        findViewById<TextView>(R.id.tvConfirm)?.let {
            it.text = I18nTextFinder.findText(BaseApplication.instance!!,"sure")
        }



        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FeedbackSelectDevicePopup.context)
            adapter = this@FeedbackSelectDevicePopup.adapter
        }
        // Debounced with a 300 ms window so a quick double tap cannot call onConfirm twice.
        tvConfirm.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View?) {
                onConfirm(adapter.getSelectedDevices())
                dismiss()
            }
        })
        viewReady = true
        // 如果在 onCreate 前已经调用过 bindDevices，这里补绑定
        pendingDevices?.let { applyDevices(it) }
    }

    fun bindDevices(devices: List<DeviceEntity>) {
        if (!viewReady) {
            // Only the last call made before onCreate is kept; earlier lists are overwritten.
            pendingDevices = devices
            return
        }
        applyDevices(devices)
    }

    /**
     * Overwrites isSelect on the given entities in place, setting false for any ID not in
     * selectedDeviceIds, before handing the list to the adapter and updating the empty view.
     */
    private fun applyDevices(devices: List<DeviceEntity>) {
        // 设置选中状态
        devices.forEach { device ->
            device.isSelect = selectedDeviceIds.contains(device.deviceID)
        }
        adapter.setList(devices)
        updateEmptyView(devices.isEmpty())
    }

    private fun updateEmptyView(isEmpty: Boolean) {
        emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }
}
