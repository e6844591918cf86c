/*
 * Lets the user pick devices for a print history record from a paged device list, then passes the
 * choice to the prepare-print route. Pages come from PrintHistoryVM, filtered by the record's
 * model name. refreshAction and loadMoreAction set currentPage and isLoadMore before each request,
 * and the allDeviceLiveData observer reads that flag to replace or extend the adapter list.
 * Devices passed in through MODEL_LIST are marked selected as they arrive, and on confirm they are
 * merged with the ticked loaded devices.
 */
package com.garrivik.business_profile.activity.historyprint

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.adapter.HistoryPrintSelectAdapter
import com.garrivik.business_profile.databinding.ActivitySelectPrintBinding
import com.garrivik.business_profile.viewModel.PrintHistoryVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.SZPrintHistoryResultModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class SelectPrintActivity :BaseActivity<ActivitySelectPrintBinding>(){
    private var model: SZPrintHistoryResultModel? =null
    /**
     * Devices chosen before this screen opened; they pre-mark loaded devices and keep choices that
     * never appear on a loaded page.
     */
    private var modelList: MutableList<DeviceEntity>?=null

    private val historyViewModel by viewModel<PrintHistoryVM>()
    private val adapter by lazy { HistoryPrintSelectAdapter(mutableListOf(), callback = {
    }) }

    private var currentPage = 1
    /**
     * Read by the allDeviceLiveData observer: true appends the next emitted page, and false
     * replaces the list with it.
     */
    private var isLoadMore = false
    companion object{
        val MODEL = "history_model"
        val MODEL_LIST = "model_list"
        fun start(context: Context, model: SZPrintHistoryResultModel, list:MutableList<DeviceEntity>){
            context.startActivity(Intent(context, SelectPrintActivity::class.java)
                .putExtra(MODEL, model as Serializable)
                .putExtra(MODEL_LIST, list as Serializable))
        }
    }
    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.getInstance()!!, "historyPrintTitle11"))
        model = intent.extras?.getSerializable(MODEL) as SZPrintHistoryResultModel
        modelList = intent.extras?.getSerializable(MODEL_LIST) as MutableList<DeviceEntity>
        binding.recyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshListener {
            refreshAction()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMoreAction()
        }
        binding.tvConfirm.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L){
            override fun onDebouncingClick(v: View?) {
                // A device counts as selected only when isSelect is exactly true; null counts as
                // unselected.
                val selectList = mutableListOf<DeviceEntity>()
                adapter.list.forEach {
                    val isSelect: Boolean = it.isSelect == true
                    if(isSelect == true){
                        selectList.add(it)
                    }
                }
                // Keep earlier choices whose devices are not on a loaded page
                modelList?.forEach { device ->
                    if (adapter.list.none { it.deviceID == device.deviceID }) {
                        // Example: earlier choices are A and B, and the loaded pages show A
                        // unticked and no B; the result holds B only, so unticking a loaded device
                        // drops it.
                        selectList.add(device)
                    }
                }
                // With no history record nothing is routed and the screen stays open; the bundle
                // keys equal the values of MODEL and MODEL_LIST.
                model?.let {
                    BusinessRoute.routeWithBundle("/profile/PreparePrint",
                        bundleOf("history_model" to it,"model_list" to selectList))
                    finish()
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        refreshAction()
    }

    override fun initConfig() {
        super.initConfig()
        // Load-more stays enabled only while the view model reports a next page; a null value
        // disables it.
        historyViewModel.hasNextPageLiveData.observe(this, Observer { hasMore ->
            binding.refreshLayout.setEnableLoadMore(hasMore?:false)
        })

        historyViewModel.allDeviceLiveData.observe(this, Observer { list ->
            // Keep devices that were already chosen marked as selected
            list?.forEachIndexed { index, it->
                modelList?.forEachIndexed {i,device->
                    if(it.deviceID == device.deviceID){
                        // Matching is by deviceID, and the flag is set on the emitted objects
                        // before they reach the adapter.
                        it.isSelect = true
                    }
                }
            }
            // An empty page finishes loading in the no-more-data state; otherwise the layout
            // simply finishes loading.
            if (isLoadMore) {
                list!!.let {
                    adapter.addList(it.toMutableList())
                    if (it.isEmpty()){
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }else{
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            }else{
                list!!.let {
                    adapter.setList(it.toMutableList())
                    if (it.isEmpty()){
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                    }else{
                        binding.refreshLayout.finishRefresh()
                    }
                }
            }
        })
    }
    /**
     * Resetting to page 1 and clearing isLoadMore before the request makes the response replace
     * the whole list.
     */
    private fun refreshAction(){
        isLoadMore = false
        currentPage = 1
        val modelName = model?.modelName?:""
        // Only the page and the model name vary; the other two arguments are always empty strings.
        historyViewModel.getAllDevice(currentPage,"","",modelName)
    }
    private fun loadMoreAction(){
        // The page advances before the request: after a refresh on page 1, the first load-more
        // asks for page 2.
        currentPage++
        isLoadMore = true
        val modelName = model?.modelName?:""
        historyViewModel.getAllDevice(currentPage,"","",modelName)
    }
}
