/*
 * Shows models matching a search word in a two-column staggered list, with pull-to-refresh, paged
 * load-more and a like toggle on each item. initView reads the starting word from the intent,
 * wires the search button, text watcher and refresh layout, then starts a refresh. Every load runs
 * through getData, which uses the shared nextId cursor and loadMore flag to decide whether results
 * are appended or replace the list. A successful like updates the item in place and posts a
 * ModelRefreshEvent, which this activity also receives and answers with a full refresh.
 */
package com.garrivik.business_home.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.garrivik.business_home.adapter.AdapterType
import com.garrivik.business_home.adapter.HomeModelAdapter
import com.garrivik.business_home.databinding.ActivityPrintManifestSearchBinding
import com.garrivik.business_home.databinding.PrintManifestContentViewLayoutBinding
import com.garrivik.business_home.view.SZStaggeredLayoutManager
import com.garrivik.business_home.view.StaggeredSpaceItemDecoration
import com.garrivik.business_home.viewmodel.PrintManifestVM
import com.garrivik.business_home.viewmodel.RecommendVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.ModelRefreshEvent
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.router.BusinessRoute
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrintManifestSearchActivity : BaseActivity<ActivityPrintManifestSearchBinding>() {

    /**
     * Set true by the load-more listener and false by pull-to-refresh; getData reads it to choose
     * between appending and replacing.
     */
    var loadMore: Boolean = false
    /**
     * Null means the next request starts from the first page; each successful response replaces
     * it.
     */
    var nextId: String? = null //下一页刷新的id
    /**
     * Kept so that a new getData cancels the previous collection and only the latest request
     * updates the list.
     */
    private var searchJob: Job? = null
    /**
     * Kept in sync with the input box by the text watcher; sent as an empty string when null.
     */
    private var searchWord: String? = null
    var hasLoad: Boolean = false

    private val modelAdapter: HomeModelAdapter by lazy {

        HomeModelAdapter(
            this, mutableListOf(), null, null, null,
            { position: Int, picModel: SZModelEntity, adapter: HomeModelAdapter ->
                val isSaved = !picModel.liked
                modelLike(isSaved, picModel, adapter, position)
            },
            AdapterType.MODEL_PRINT_LIST
        )
    }

    private val viewModel: PrintManifestVM by viewModel()

    private val recommendVM: RecommendVM by viewModel()

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * modelLike posts this same event after a successful like, so a like made here also triggers a
     * full refresh of this list.
     */
    @Subscribe
    fun oModelRefreshEvent(event: ModelRefreshEvent) {
        val contentBinding =
            binding.multiStatusView.contentBinding as PrintManifestContentViewLayoutBinding
        contentBinding.refreshLayout.autoRefresh()
    }

    override fun initView() {
        super.initView()
        binding.fl.paddingTopStatusBarHeight()
        binding.searchView.showBack(true)
        binding.searchView.enableInput(true)
        // A missing extra becomes an empty search word.
        searchWord = intent.getStringExtra(BusinessRoute.SearchConst.SEARCH_WORD) ?: ""
        binding.searchView.tvSearch.setOnClickListener {
            // Clearing the cursor makes a search from the button load the first page.
            nextId = null
            getData()
        }
        binding.searchView.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                searchWord = s.toString()
            }

        })

        binding.multiStatusView.showContent()
        val contentBinding =
            binding.multiStatusView.contentBinding as PrintManifestContentViewLayoutBinding

        val recyclerView = contentBinding.recyclerView

        val layoutManager = SZStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Two vertical columns; GAP_HANDLING_NONE stops the layout manager from moving items
        // between spans to fill gaps.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        recyclerView.layoutManager = layoutManager
        // With no item animator, the notifyItemChanged in modelLike redraws the cell without a
        // change animation.
        contentBinding.recyclerView.itemAnimator = null
        contentBinding.recyclerView.addItemDecoration(
            StaggeredSpaceItemDecoration(
                2, 12.dp.toInt(), 17.dp.toInt()
            )
        )
        contentBinding.recyclerView.adapter = modelAdapter
        contentBinding.refreshLayout.setRefreshFooter(SZSmartFooter(this))
        contentBinding.refreshLayout.setOnRefreshListener {
            loadMore = false
            nextId = null
            getData()
        }

        contentBinding.refreshLayout.setOnLoadMoreListener {
            loadMore = true
            getData()
        }
        // Fires the refresh listener after 500 ms, so the first page loads through the same path
        // as pull-to-refresh.
        contentBinding.refreshLayout.autoRefresh(500)
    }

    fun getData() {
        KeyboardUtils.hideSoftInput(this)
        // Dropping the old job means a slow earlier response cannot overwrite the results of a
        // newer search.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            val contentBinding =
                binding.multiStatusView.contentBinding as PrintManifestContentViewLayoutBinding
            viewModel.getList(nextId, searchWord ?: "").collect {
                hasLoad = false
                if (it.success) {
                    binding.multiStatusView.showContent()
                    nextId = it.nextId
                    // Load-more stays enabled unless end is exactly true; a null end counts as
                    // more data available.
                    contentBinding.refreshLayout.setEnableLoadMore(it.end != true)
                    if (loadMore) {
                        // In load-more mode, a null cursor marks the last page: whatever arrived
                        // is appended, then the footer shows no more data.
                        if (nextId == null) {
                            //到底了
                            if (it.list.isNotEmpty()) {
                                modelAdapter.addList(it.list.toMutableList())
                            }
                            contentBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            if (it.list.isNotEmpty()) {
                                contentBinding.refreshLayout.finishLoadMore(true)
                                modelAdapter.addList(it.list.toMutableList())
                            } else {
                                // A non-null cursor with an empty page is also treated as the end
                                // of the data.
                                contentBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }
                        // Ends handling of this emission only, so the refresh branch below does
                        // not replace the list that was just appended to.
                        return@collect
                    }
                    //刷新
                    if (it.list.isEmpty()) {
                        contentBinding.emptyLayout.root.visibility = View.VISIBLE
                        modelAdapter.setList(mutableListOf())
                        contentBinding.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        contentBinding.emptyLayout.root.visibility = View.GONE
                        contentBinding.refreshLayout.finishRefresh(true)
                        modelAdapter.setList(it.list.toMutableList())
                    }

                } else {
                    // The retry shows loading, waits 500 ms and calls getData again with the
                    // current nextId and loadMore unchanged.
                    binding.multiStatusView.showError {
                        lifecycleScope.launch {
                            binding.multiStatusView.showLoading()
                            delay(500)
                            getData()
                        }
                    }

                }

            }
        }

    }

    /**
     * The item is changed only when the flow emits true; for example, liking a model with
     * likeCount 5 sets liked to true and likeCount to 6, redraws that one position and posts the
     * new liked state with its modelId.
     */
    private fun modelLike(
        isSaved: Boolean,
        picModel: SZModelEntity,
        adapter: HomeModelAdapter,
        position: Int
    ) {
        lifecycleScope.launch {
            recommendVM.modelLike(
                ModelLikeParam(isSaved, picModel.modelId)
            ).collect {
                if (it) {
                    picModel.liked = isSaved
                    picModel.likeCount = if (isSaved) {
                        picModel.likeCount + 1
                    } else {
                        picModel.likeCount - 1
                    }
                    adapter.notifyItemChanged(position)
                    EventBus.getDefault().post(
                        ModelRefreshEvent(
                            picModel.modelId,
                            null,
                            picModel.liked
                        )
                    )
                }
            }
        }
    }
}
