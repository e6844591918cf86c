/*
 * Lists the user's devices page by page through devService and lets the user upload a log from an
 * online device through LogVM. The refresh listener and the load-more listener set page and
 * loadMore, then call getData. Its callback reads loadMore to decide whether to replace the list
 * or append to it. When the event bus posts an SZDeviceDetailModel, the matching row is replaced
 * in place.
 */
package com.garrivik.business_profile.activity.log

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.garrivik.business_profile.adapter.LogDeviceAdapter
import com.garrivik.business_profile.databinding.ActivityLogDeviceBinding
import com.garrivik.business_profile.viewModel.LogVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.DeviceVMService
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class LogDeviceActivity : BaseActivity<ActivityLogDeviceBinding>() {

    /**
     * Filled by the ARouter injector; reading it before injection throws, and getData reads it
     * starting from initData.
     */
    @Autowired
    lateinit var devService: DeviceVMService
    /**
     * Set by the refresh and load-more listeners just before getData. The result callback reads it
     * to choose setList or addList.
     */
    private var loadMore = false
    private val logVM: LogVM by viewModel()

    override fun useEventBus(): Boolean {
        return true
    }

    private val adapter by lazy {
        // The row callback may pass a null deviceId or topic; orEmpty turns these into empty
        // strings before the upload. For an offline device, only a status toast is shown.
        LogDeviceAdapter(mutableListOf()) { deviceId, topic, isOnline ->
            if (isOnline) {
                showLoading()
                lifecycleScope.launch {
                    // hideLoading and the success toast run inside collect, so they run once for
                    // each value the upload flow emits.
                    logVM.uploadDeviceLog(deviceId.orEmpty(), topic.orEmpty()).collect {
                        hideLoading()
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_log_upload_toast_upload_success"
                            )
                        )
                    }
                }
            } else {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_ready_print_device_sheet_status_not_tips"
                    )
                )
            }
        }
    }

    /**
     * Pages are numbered from 1. Refresh sets page back to 1, and each load-more raises it before
     * fetching, so after two load-mores the next request asks for page 3.
     */
    private var page = 1

    override fun initView() {
        super.initView()
        setTitleName(
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_setting_upload_device_log"
            )
        )
        binding.apply {
            refreshLayout.setOnRefreshListener {
                loadMore = false
                page = 1
                getData()
            }
            refreshLayout.setOnLoadMoreListener {
                loadMore = true
                page++
                getData()
            }
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(this@LogDeviceActivity)
        }
    }

    override fun initConfig() {
        super.initConfig()
    }

    override fun initData() {
        super.initData()
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SZDeviceDetailModel) {
        kotlin.run {
            // devService passes back the updated model as it. The loop finds the first row with
            // the same deviceID; when no row matches, index stays -1 and nothing changes.
            devService.updateDeviceStatus(this@LogDeviceActivity, event) {
                var index = -1
                for (i in adapter.list.indices) {
                    if (adapter.list[i].deviceID == it.deviceID) {
                        //找到了
                        index = i
                        break
                    }
                }
                if (adapter.list.isNotEmpty() && index != -1) {
                    adapter.list[index] = it
                    val currentAdapter = binding.recyclerView.adapter
                    // The adapter has no header: the position notified is the list index.
                    currentAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    private fun getData() {
        //线上设备列表
        devService.getAllDevice(this, page, { list ->
            if (!loadMore) {
                //第一页
                adapter.setList(list)
                // For the first page, an empty result ends the refresh in the no-more-data state,
                // so pulling up does not ask for page 2.
                if (list.isEmpty())
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                else
                    binding.refreshLayout.finishRefresh()
            } else {
                // Later pages are appended. An empty page ends load-more for good.
                adapter.addList(list)
                if (list.isEmpty())
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                else
                    binding.refreshLayout.finishLoadMore()
            }
        }, {
            // The second callback's flag turns load-more off when it is true, and on when it is
            // false.
            binding.refreshLayout.setEnableLoadMore(!it)
        })
    }
}
