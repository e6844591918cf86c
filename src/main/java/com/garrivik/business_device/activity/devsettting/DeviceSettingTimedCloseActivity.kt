/*
 * Shows a screen where the user picks a delayed-close duration for one device and sends it. The
 * device detail arrives as a serialized extra. initData reads it, builds four fixed options,
 * preselects the one matching the device's current setting, and binds them to a vertical list.
 * Tapping the header's right icon sends the first selected option through the view model.
 */
package com.garrivik.business_device.activity.devsettting

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_device.adapter.DeviceTimedCloseAdapter
import com.garrivik.business_device.databinding.ActivityDeviceSettingTimedCloseBinding
import com.garrivik.business_device.viewmodel.DeviceSettingVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.http.resp.SZTimedCloseModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSettingTimedCloseActivity : BaseActivity<ActivityDeviceSettingTimedCloseBinding>() {
    private lateinit var detailModel: SZSingleDeviceModel
    /**
     * Starts empty and is filled only by loadDefaultData.
     */
    private val adapter: DeviceTimedCloseAdapter by lazy { DeviceTimedCloseAdapter(arrayListOf()) }
    private val deviceSettingVm by viewModel<DeviceSettingVM>()

    override fun initView() {
        super.initView()
        setTitleName(com.garrivik.lib_resource.R.string.deviceSettingTitle5)
    }

    override fun initData() {
        super.initData()
        // Requires the extra put by start, since a missing extra makes this cast throw.
        detailModel = intent.extras?.getSerializable(DETAIL_MODEL) as SZSingleDeviceModel
        // Must follow the assignment above, because loadDefaultData reads detailModel.
        loadDefaultData()
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@DeviceSettingTimedCloseActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@DeviceSettingTimedCloseActivity.adapter
        }
        // Taps within 300 ms of each other are ignored, and nothing is sent when no option is
        // selected.
        findViewById<View>(com.garrivik.lib_common.R.id.iv_right).setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                adapter.list.firstOrNull { it.isSelect }?.let {
                    deviceSettingVm.devTimedClose(detailModel,it)
                }
            }
        })
    }

    private fun loadDefaultData() {
        val list=ArrayList<SZTimedCloseModel>()
        // The third value is the time compared against delayTime, and every option starts
        // unselected.
        list.add(SZTimedCloseModel(0, I18nTextFinder.findText(BaseApplication.instance!!,"deviceSettingClosedTitle3"), 5,false))
        list.add(SZTimedCloseModel(1, I18nTextFinder.findText(BaseApplication.instance!!,"deviceSettingClosedTitle4"), 15,false))
        list.add(SZTimedCloseModel(2, I18nTextFinder.findText(BaseApplication.instance!!,"deviceSettingClosedTitle5"), 30,false))
        list.add(SZTimedCloseModel(3, I18nTextFinder.findText(BaseApplication.instance!!,"deviceSettingClosedTitle6"),0,false))
        // Preselect the option matching the device's current delayed-close setting
        list.forEach {
            // For example, delayClose "open" with delayTime 15 selects id 1. A null detail becomes
            // "", so neither branch matches and nothing is preselected. "open" with delayTime 0
            // selects id 3 through its time of 0.
            if ((detailModel.detail?.delayClose?:"") == "open" && it.time == (detailModel.detail?.delayTime?:0)) {
                it.isSelect = true
            } else if ((detailModel.detail?.delayClose?:"") == "close" && it.id==3){
                it.isSelect = true
            }
        }
        adapter.setList(list)
    }

    override fun initConfig() {
        super.initConfig()

    }

    companion object {
        const val DETAIL_MODEL = "detailModel"

        fun start(context: Context, model: DeviceEntity,detailModel: SZSingleDeviceModel) {
            // Only detailModel is attached, under DETAIL_MODEL, which initData reads back.
            context.startActivity(Intent(context, DeviceSettingTimedCloseActivity::class.java).putExtra(DETAIL_MODEL,detailModel))
        }
    }

}
