/*
 * Shows a device's delayed videos in a two-column paged grid with pull-to-refresh and load-more,
 * and lets the user select items and delete them. Page requests go from refreshAction or
 * loadMoreAction to DeviceDelayVideoVM. The results come back through the LiveData observers set
 * in initConfig, which read the isLoadMore flag to decide whether to replace or append the list
 * and how to finish the refresh control. A successful delete leaves select mode and reloads from
 * page one. The device model must arrive in the intent under DETAIL_MODEL, which start puts there.
 */
package com.garrivik.business_device.activity.devsettting

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_device.adapter.DeviceDelayVideoAdapter
import com.garrivik.business_device.databinding.ActivityDeviceSettingDelayVideoBinding
import com.garrivik.business_device.viewmodel.DeviceDelayVideoVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.MyGridSpaceItemDecoration
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class DeviceSettingDelayVideoActivity : BaseActivity<ActivityDeviceSettingDelayVideoBinding>() {

    private lateinit var detailModel: SZSingleDeviceModel

    private val videoViewModel by viewModel<DeviceDelayVideoVM>()

    private var isSelectMode = false
    private lateinit var tvRight: TextView

    private val adapter by lazy {
        DeviceDelayVideoAdapter(mutableListOf())
    }

    //第几页
    private var currentPage: Int = 1

    //是否是加载更多
    private var isLoadMore = false

    override fun initView() {
        super.initView()
        setTitleName(com.garrivik.lib_resource.R.string.deviceSettingTitle3)
        // The cast throws if the extra is missing, so the activity must be opened through start or
        // with the same key.
        detailModel = intent?.extras?.getSerializable(DETAIL_MODEL) as SZSingleDeviceModel
        tvRight = findViewById(com.garrivik.lib_common.R.id.tv_right)
        tvRight.text = I18nTextFinder.findText(BaseApplication.instance!!, "deviceSettingDelayVideoTitle2")
        tvRight.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                // Each tap flips the label and the adapter's selection display, and rlDelete is
                // shown only while select mode is on.
                isSelectMode = !isSelectMode
                tvRight.text = I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    if (isSelectMode) "deviceSettingDelayVideoTitle3" else "deviceSettingDelayVideoTitle2"
                )
                adapter.showSelectList(isSelectMode)
                binding.rlDelete.visibility = if (isSelectMode) View.VISIBLE else View.GONE
            }
        })
        binding.rlDelete.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                // Collects the jobID of every item marked selected. If nothing is ticked, the list
                // is empty and is still passed to the view model.
                val jobIdList = mutableListOf<String>()
                adapter.list.forEach {
                    if (it.isSelect) jobIdList.add(it.jobID)
                }
                //开始删除
                videoViewModel.deleteDelayVideo(jobIdList)
            }
        })
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                //列表为空时占满整行
                val rAdapter = binding.recyclerView.adapter as DeviceDelayVideoAdapter
                // With an empty list the single position spans both columns (2); otherwise each
                // item takes one of the two columns.
                return if (rAdapter.list.size == 0) 2 else 1
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(
            MyGridSpaceItemDecoration(
                2, 10.getDp().toInt(), true
            )
        )

        binding.recyclerView.adapter = adapter
        //刷新控件
        val myRefresh = binding.refreshLayout
        myRefresh.setOnRefreshListener {
            refreshAction()
        }
        myRefresh.setOnLoadMoreListener {
            loadMoreAction()
        }
    }

    override fun initConfig() {
        super.initConfig()
        // Load-more is enabled only when the view model reports a next page; a null value counts
        // as no next page.
        videoViewModel.hasNextPageLiveData.observe(this) {
            binding.refreshLayout.setEnableLoadMore(it ?: false)
        }
        videoViewModel.videoLiveData.observe(this) {
            // isLoadMore is set by the call that started the request, so a refresh result replaces
            // the list while a load-more result is appended.
            if (!isLoadMore) {
                adapter.setList(it)
                // An empty first page hides the select button and delete bar, resets select mode
                // and marks that no more data will come.
                if (it.isEmpty()) {
                    tvRight.visibility = View.GONE
                    binding.rlDelete.visibility = View.GONE
                    isSelectMode = false
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    tvRight.visibility = View.VISIBLE
                    binding.refreshLayout.finishRefresh()
                }
            } else {
                adapter.addList(it)
                if (it.isEmpty()) {
                    // An empty later page hides the controls only when the whole list is also
                    // empty; otherwise it just ends paging.
                    if (adapter.list.isEmpty()) {
                        tvRight.visibility = View.GONE
                        binding.rlDelete.visibility = View.GONE
                        isSelectMode = false
                    }
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    tvRight.visibility = View.VISIBLE
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
        videoViewModel.videoDeleteData.observe(this) {
            // Only a true result reacts; false leaves select mode and the current selection as
            // they are.
            if (it) {
                isSelectMode = false
                tvRight.text = I18nTextFinder.findText(
                    BaseApplication.instance!!, "deviceSettingDelayVideoTitle2"
                )
                binding.rlDelete.visibility = View.GONE
                refreshAction()
            }
        }
    }

    override fun initData() {
        super.initData()
        refreshAction()
    }

    /**
     * Resets to page 1 in replace mode. A missing device detail sends an empty device id.
     */
    private fun refreshAction() {
        isLoadMore = false
        currentPage = 1
        val deviceId = detailModel.detail?.deviceID ?: ""
        videoViewModel.getDelayVideoList(deviceId, currentPage)
    }

    private fun loadMoreAction() {
        // The page number is raised before the request. For example, after pages 1 and 2 are
        // shown, this asks for page 3, and its result is appended.
        currentPage++
        isLoadMore = true
        val deviceId = detailModel.detail?.deviceID ?: ""
        videoViewModel.getDelayVideoList(deviceId, currentPage)
    }

    companion object {
        const val TAG = "DeviceSettingDelayVideoActivity"
        const val DETAIL_MODEL = "detailModel"
        /**
         * Stores the model as a Serializable extra under DETAIL_MODEL, the key that initView reads
         * back.
         */
        fun start(context: Context, detailModel: SZSingleDeviceModel) {
            val intent = Intent(context, DeviceSettingDelayVideoActivity::class.java)
            intent.putExtra(DETAIL_MODEL, detailModel as Serializable)
            context.startActivity(intent)
        }
    }


}
