/*
 * Shows a vertical list of device status summaries under a heading that gives their combined
 * count. initView attaches an adapter that starts empty, initData asks DeviceVM for the overview,
 * and the observer registered in initConfig fills the screen each time statusLiveData emits.
 */
package com.garrivik.business_device.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_device.adapter.StatusOverviewAdapter
import com.garrivik.business_device.databinding.ActivityStatusOverviewBinding
import com.garrivik.business_device.viewmodel.DeviceVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.DeviceUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class StatusOverviewActivity: BaseActivity<ActivityStatusOverviewBinding>() {
    private val adapter by lazy { StatusOverviewAdapter(ArrayList()) }
    private val devViewModel by viewModel<DeviceVM>()

    override fun initView() {
        super.initView()
        binding.apply {
            setTitleName(R.string.overviewStatus)
            recyclerView.layoutManager = LinearLayoutManager(this@StatusOverviewActivity,
                LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
        }
    }

    override fun initData() {
        super.initData()
        devViewModel.getStatusOverview()
    }

    override fun initConfig() {
        super.initConfig()
        devViewModel.statusLiveData.observe(this) {
            // Each emission replaces the whole list with DeviceUtil's transformed copy, so nothing
            // from an earlier emission remains.
            adapter.setList(DeviceUtil.getStatusOverview(it.toMutableList()))
            // The count is summed from the raw emitted entries, not the transformed list. For
            // example, totals of 3, 5 and 0 give 8, and an empty emission gives 0.
            var total = 0
            it.forEach { m ->
                total += m.total
            }
            // The "{num}" placeholder in the localized title is swapped for the sum. If the text
            // lacks the placeholder, it is shown unchanged.
            binding.tvAllCount.text = I18nTextFinder.findText(BaseApplication.instance!!,
                "overviewStatusTitle2").let { s ->
                s.replace("{num}", total.toString())
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, StatusOverviewActivity::class.java))
        }
    }
}
