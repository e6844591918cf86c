/*
 * Shows a vertical list of print plates passed in by the launching intent. The nozzle list goes to
 * the same adapter, and the title carries the plate count.
 */
package com.garrivik.business_home.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_home.adapter.detail.PrintPlateAdapter
import com.garrivik.business_home.databinding.ActivityPrintPlateLayoutBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.i18n.I18nTextFinder

class PrintPlateActivity: BaseActivity<ActivityPrintPlateLayoutBinding>() {
    override fun initView() {
        super.initView()
        // Both lists are required extras stored under "result" and "nozzles", and these casts
        // throw if either one is absent.
        val mList = intent.extras?.getSerializable("result") as List<PrintCfgDetailEntity.PlateInfo>
        val mNozzleList = intent.extras?.getSerializable("nozzles") as List<PrintCfgDetailEntity.Nozzle>
        // The title is the translated print plate label with the plate count appended, for example
        // "(4)" for four plates.
        setTitleName(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_model_detail_printprofile_detail_printplate")+"(${mList.size})")
        // Pads the title bar by the status bar height so it sits below the status bar.
        binding.layoutTitle.flTitle.paddingTopStatusBarHeight()
        val adapter = PrintPlateAdapter(mList, mNozzleList)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
    }
}
