/*
 * Lets the user assign a location to a device. The device model arrives as a serializable extra
 * under the literal key "detailModel". `initData` requests all positions, and `initConfig`
 * observes `allPositionLiveData` to fill a vertical list. Both the adapter's callback and the
 * add-group row open `SZAddPositionPopup`. The name returned by the popup is stored in
 * `locationName` and sent at once through `updateDeviceInfo`. The title bar's right icon resends
 * that stored name, but only once one exists.
 */
package com.garrivik.business_device.activity.devsettting

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_device.adapter.DeviceSettingPositionAdapter
import com.garrivik.business_device.databinding.ActivityDeviceSettingPositionBinding
import com.garrivik.business_device.viewmodel.DeviceSettingVM
import com.garrivik.business_device.xpopup.SZAddPositionPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.XPopup

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSettingPositionActivity : BaseActivity<ActivityDeviceSettingPositionBinding>() {
    private val deviceSettingVm by viewModel<DeviceSettingVM>()
    private lateinit var detailModel: SZSingleDeviceModel
    /**
     * This is assigned only by the popup callback. The right-icon listener checks `isInitialized`
     * before reading it.
     */
    private lateinit var locationName: String

    /**
     * The list is built lazily with an empty list, on first access in `initView`. The lambda it
     * receives lets the adapter open the same popup as the add row.
     */
    private val adapter: DeviceSettingPositionAdapter by lazy {
        DeviceSettingPositionAdapter(ArrayList()) {
            showLocationPopup()
        }
    }

    override fun initView() {
        super.initView()
        setTitleName(R.string.homeDeviceTitle5)
        // The key is written as a literal. It equals `DeviceSettingNameActivity.DETAIL_MODEL`, so
        // a caller can use either. A missing extra makes the cast throw.
        detailModel = intent.extras?.getSerializable("detailModel") as SZSingleDeviceModel
        binding.recyclerView.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }

        val rightView: View = findViewById(com.garrivik.lib_common.R.id.iv_right)
        rightView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                // Before any popup choice, a tap here does nothing instead of throwing
                // `UninitializedPropertyAccessException`.
                if (::locationName.isInitialized) {
                    deviceSettingVm.updateDeviceInfo(detailModel, locationName)
                }
            }

        })

        binding.llAddGroup.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                showLocationPopup()
            }

        })
    }


    override fun initConfig() {
        super.initConfig()
        deviceSettingVm.allPositionLiveData.observe(this) {
            // A non-null list replaces the adapter contents through `setList`. A null value counts
            // as a failed load: it shows a toast and keeps whatever rows were already shown.
            if (it!=null){
                adapter.setList(it)
            }else{
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceHomeTip4"))
            }
        }
    }

    override fun initData() {
        super.initData()
        // The result arrives through the `allPositionLiveData` observer registered in
        // `initConfig`.
        deviceSettingVm.getAllPosition()
    }

    private fun showLocationPopup() {
        XPopup.Builder(this).isViewMode(true).asCustom(
            SZAddPositionPopup(this, {
                // The update is sent as soon as the popup returns. A later right-icon tap repeats
                // the same update with this same name.
                locationName = it
                deviceSettingVm.updateDeviceInfo(detailModel, locationName)
            })
        ).show()
    }
}
