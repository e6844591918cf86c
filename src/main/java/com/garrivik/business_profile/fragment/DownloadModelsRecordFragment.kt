/*
 * Shows download records in a two-column grid with pull-to-refresh, load-more, an edit mode, like
 * toggling and per-item delete. The refresh layout's listeners call getData, which pages through
 * DownRecordVM using the cursor in lastId. Depending on loadMore, each result either replaces or
 * extends the adapter's list. The first onResume starts an automatic refresh, and a delete also
 * ends in a refresh. loginVMService is set by ARouter injection and must be present before a like
 * tap. onSelect must be assigned before the lazy adapter is first used, because the adapter copies
 * its value then.
 */
package com.garrivik.business_profile.fragment

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.garrivik.business_profile.adapter.download.DownloadModelsAdapter
import com.garrivik.business_profile.databinding.FragmentDownloadModelsRecordBinding
import com.garrivik.business_profile.view.MyGridSpaceItemDecoration
import com.garrivik.business_profile.viewModel.DownRecordVM
import com.garrivik.business_profile.xpopup.DownloadRecordActionPopup
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.LoginVMService
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadModelsRecordFragment : BaseFragment<FragmentDownloadModelsRecordBinding>() {

    @Autowired
    lateinit var loginVMService: LoginVMService

    private val downloadVM: DownRecordVM by viewModel()
    /**
     * Cursor for the next page. An empty value requests the first page, and every refresh resets
     * it to empty.
     */
    private var lastId = ""
    /**
     * Set at the start of each refresh or load-more and read when the result arrives, so getData
     * knows whether to append or replace.
     */
    private var loadMore = false
    /**
     * Makes onResume start the automatic refresh only once per fragment instance.
     */
    private var hasLoad = false
    val adapter: DownloadModelsAdapter by lazy {
        // onSelect is read once here, so later reassignments of the field do not reach the
        // adapter.
        DownloadModelsAdapter(onSelect = onSelect, onAction = { position, modelEntity ->
            XPopup.Builder(requireContext())
                .hasNavigationBar(false)
                .asCustom(DownloadRecordActionPopup(requireContext()) {
                    lifecycleScope.launch {
                        // A null id is sent as an empty string. Every emitted result, whatever its
                        // value, triggers a full refresh that reloads from the first page.
                        downloadVM.deleteRecord(modelEntity.id ?: "").collect {
                            binding.refreshLayout.autoRefresh()
                        }
                    }
                    // The tracking event is sent as soon as the popup action fires, without
                    // waiting for the delete to finish.
                    SZTrackManager.getInstance()
                        .trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK,
                            "download_history",
                            widgetName = "del_dwonload_model",
                            immediately = true
                        )
                })
                .show()
        }, onLike = { position, item, downloadModelsAdapter ->
            if (loginVMService.isLogin()) {
                // Toggles the state: a null or false liked value requests a like, and true
                // requests an unlike.
                modelLike(
                    item.liked != true,
                    item,
                    downloadModelsAdapter,
                    position
                )
            } else {
                loginVMService.toLogin()
            }
        })
    }

    /**
     * Edit mode turns off both pull gestures so the list cannot reload during selection, then
     * redraws every row for its edit state.
     */
    fun showEdit(isShow: Boolean) {
        binding.refreshLayout.setEnableLoadMore(!isShow)
        binding.refreshLayout.setEnableRefresh(!isShow)
        adapter.isEdit = isShow
        adapter.notifyDataSetChanged()
    }

    private fun modelLike(
        isLike: Boolean,
        picModel: ModelEntity,
        downloadModelsAdapter: DownloadModelsAdapter,
        position: Int
    ) {
        lifecycleScope.launch {
            downloadVM.modelLike(
                ModelLikeParam(
                    isLike,
                    picModel.modelId
                )
            ).collect {
                // Local state changes only on a reported success. For example, liked=false with
                // likeCount 5 becomes liked=true with likeCount 6 after a successful like.
                if (it) {
                    picModel.liked = isLike
                    picModel.likeCount =
                        if (isLike) picModel.likeCount + 1 else picModel.likeCount - 1
                    downloadModelsAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun initView() {
        binding.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clearing the cursor makes the request start again from the first page.
                loadMore = false
                lastId = ""
                getData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore = true
                getData()
            }
        })

        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 0 fills both columns, and every other type takes one of the two
                    // columns.
                    return if (adapter.getItemViewType(position) == 0) {
                        2
                    } else {
                        1
                    }
                }
            }
        }
        // Adds 8 dp spacing between items in the two-column grid.
        binding.recyclerView.addItemDecoration(
            MyGridSpaceItemDecoration(
                2,
                8.getDp().toInt(),
                true
            )
        )
        binding.recyclerView.adapter = adapter
    }

    private fun getData() {
        lifecycleScope.launch {
            downloadVM.getRecordModel(lastId).collect {
                // A null response or a missing nextId leaves the cursor empty.
                lastId = it?.nextId ?: ""
                if (loadMore) {
                    // isNullOrEmpty is true for a null response or a null list. On load-more, an
                    // empty page puts the footer into the no-more-data state, and any other page
                    // is appended.
                    val isEmpty = it?.items.isNullOrEmpty() ?: false
                    if (isEmpty) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        adapter.addList(it?.items ?: emptyList())
                        binding.refreshLayout.finishLoadMore()
                    }
                } else {
                    val isEmpty = it?.items.isNullOrEmpty() ?: false
                    // On refresh, an empty first page ends in the no-more-data state and leaves
                    // the list that is already shown unchanged.
                    if (isEmpty) {
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        adapter.setList(it?.items ?: emptyList())
                        binding.refreshLayout.finishRefresh()
                    }
                }
            }
        }
    }

    /**
     * Selection callback given to the adapter when the adapter is created. Null means no callback.
     */
    var onSelect: ((Int, ModelEntity) -> Unit)? = null

    override fun onResume() {
        super.onResume()
        if (!hasLoad) {
            // Later resumes keep the list that is already loaded.
            binding.refreshLayout.autoRefresh()
            hasLoad = true
        }
    }

    fun selectAll(select: Boolean) {
        // Sets the flag on each item object in place, then redraws the whole current range.
        adapter.currentList.forEach {
            it.isSelect = select
        }
        adapter.notifyItemRangeChanged(0, adapter.currentList.size)
    }

    /**
     * Lets a host start a reload through the refresh listener, which restarts from the first page.
     */
    fun refresh() {
        binding.refreshLayout.autoRefresh()
    }
}
