/*
 * Shows the user's model browsing history in a two-column staggered grid, with pull-to-refresh,
 * cursor paging, a manage mode for deleting several entries at once, and a label with the view
 * time of the first visible item. A refresh or load-more sets the loadMore flag and asks
 * BrowsingHistoryVM for a page. The historyLiveData observer in initConfig then appends or
 * replaces the adapter list, stores the next cursor and switches the empty state. Manage mode is
 * driven by isUpdate and delList: the adapter's select callback fills delList, the confirm popup
 * sends the matching ids, and the delete result leaves manage mode and reloads the first page.
 */
package com.garrivik.business_home.activity

import android.view.LayoutInflater
import android.view.View
import com.garrivik.lib_common.util.SZDateUtils
import androidx.core.os.bundleOf
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.adapter.AdapterType
import com.garrivik.business_home.adapter.HomeModelAdapter
import com.garrivik.business_home.databinding.ActivityBrowsingHistoryBinding
import com.garrivik.business_home.databinding.PrintManifestContentViewLayoutBinding
import com.garrivik.business_home.view.HomeStaggeredDecoration
import com.garrivik.business_home.view.SZStaggeredLayoutManager
import com.garrivik.business_home.viewmodel.BrowsingHistoryVM
import com.garrivik.business_home.viewmodel.RecommendVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.onDebounceClick
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.CustomToast
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.HomeTabEvent
import com.garrivik.lib_service.event.ModelRefreshEvent
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.req.RecommendFeedbackParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen controller whose state (isUpdate, loadMore, nextId, delList) is shared between the click
 * handlers, the LiveData observers and the adapter callbacks.
 */
class BrowsingHistoryActivity :
    BaseActivity<ActivityBrowsingHistoryBinding>() {
    private val recommendVM: RecommendVM by viewModel()
    lateinit var profileService: ProfileService
    lateinit var loginVMService: LoginVMService

    /**
     * True while manage mode is on; only showDeleteView flips it, so every toggle goes through
     * that method.
     */
    private var isUpdate = false
    /**
     * Records which kind of request was sent last, so the history observer knows whether to append
     * the response or replace the list.
     */
    private var loadMore = false
    private val customToast by lazy { CustomToast(this) }

    var delList = mutableListOf<Int>()

    /**
     * Built lazily from the application context and inflated with a null parent.
     */
    private val toastView: View by lazy {
        LayoutInflater.from(BaseApplication.instance)
            .inflate(R.layout.custom_toast_layout, null).also {
                it.findViewById<TextView>(com.garrivik.business_home.R.id.tvContent).text = I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "all_model_printlist_add_success_tips"
                )
                it.findViewById<TextView>(com.garrivik.business_home.R.id.tv).apply {
                    text = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "all_model_printlist_add_success_btn"
                    )
                    // The action button closes the custom toast first and then opens the print
                    // manifest route.
                    setOnClickListener {
                        customToast.hideToast()
                        BusinessRoute.route("/home/printManifest")
                    }
                }
                // Inflating with a null parent drops the root's XML layout params, so the size is
                // set here: screen width minus 16dp, 36dp high.
                it.layoutParams = ViewGroup.MarginLayoutParams(
                    DisplayUtil.getScreenWidthPx() - 16.dp.toInt(),
                    36.dp.toInt()
                )
            }
    }

    override fun useEventBus(): Boolean = true

    // 加载更多
    private var page = 1
    /**
     * Paging cursor from the last response; an empty string asks for the first page.
     */
    private var nextId = ""

    /**
     * Search term sent with every history request.
     */
    private var searchWord = ""

    override fun initView() {
        super.initView()
        setTitleName(
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "flashmaker_me_view_history_title"
            )
        )
        binding.viewTitle.run {
            flTitle.paddingTopStatusBarHeight()

            ivRight.load(R.mipmap.icon_search_blue)
            tvRight.text = I18nTextFinder.findText(
                BaseApplication.instance!!,
                "flashmaker_printlist_page_manage"
            )

            // Opens model search with a bundle flag marking history as the source of the search.
            ivRight.onDebounceClick {
                BusinessRoute.routeWithBundle(BusinessRoute.HomeRoute.MODEL_SEARCH, bundleOf(BusinessRoute.SearchConst.SEARCH_FROM to BusinessRoute.SearchConst.SEARCH_FROM_TYPE_HISTORY))
            }

            // The 300 ms debounce stops a double tap from toggling manage mode twice; isUpdate is
            // read here before showDeleteView flips it.
            tvRight.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    if (!isUpdate) {
                        // Entering manage mode shows a checkbox on every row with nothing checked.
                        modelAdapter.list.forEach {
                            it.showSelect = true
                            it.isSelect = false
                        }
                        // The whole range is notified so that every visible cell redraws its
                        // selection state.
                        modelAdapter.notifyItemRangeChanged(
                            0,
                            modelAdapter.list.size
                        )
                    } else {
                        // Leaving manage mode hides the checkboxes and clears every row's
                        // selection.
                        modelAdapter.list.forEach {
                            it.showSelect = false
                            it.isSelect = false
                        }
                        modelAdapter.notifyItemRangeChanged(
                            0,
                            modelAdapter.list.size
                        )
                    }

                    // Also clears delList, so selections never carry over from one manage session
                    // to the next.
                    showDeleteView(binding.bottomDelete)
                }
            })
        }

        binding.bottomDelete.setOnClickListener {
            // With nothing selected, the delete bar ignores taps instead of opening the
            // confirmation.
            if (delList.isEmpty()) {
                return@setOnClickListener
            }

            deletePopup.show()
        }

        // The multi-status view's content must be this layout binding; any other layout makes the
        // cast throw.
        val contentBinding =
            binding.multiStatusView.contentBinding as PrintManifestContentViewLayoutBinding
        // The empty-state button passes the main activity's class name to
        // ActivityStack.retainActivity and posts HomeTabEvent(0).
        contentBinding.emptyLayout.tvBrowse.setOnClickListener {
            ActivityStack.retainActivity("com.garrivik.business_login.activity.MainActivity")
            EventBus.getDefault().post(HomeTabEvent(0))
        }
        contentBinding.recyclerView.apply {
            val layoutManager: StaggeredGridLayoutManager =
                SZStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // GAP_HANDLING_NONE keeps the manager from moving items between the two columns to
            // close gaps.
            layoutManager.gapStrategy =
                StaggeredGridLayoutManager.GAP_HANDLING_NONE
            setLayoutManager(layoutManager)
            // With no item animator, notifyItemChanged and notifyItemRangeChanged redraw cells
            // without the default change animation.
            itemAnimator = null

            this.addItemDecoration(
                HomeStaggeredDecoration(2,
                    resources.getDimension(R.dimen.home_page_item_margin).toInt(),
                    resources.getDimension(R.dimen.home_page_margin).toInt(),
                    resources.getDimension(R.dimen.home_page_top_margin).toInt()
                )
            )
            adapter = modelAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        }

        contentBinding.refreshLayout.let {
            it.setEnableScrollContentWhenRefreshed(false)
            // Load-more may fire even when the first page does not fill the screen, and it fires
            // on its own when the list reaches the bottom.
            it.setEnableLoadMoreWhenContentNotFull(true)
            it.setEnableAutoLoadMore(true)
        }
        contentBinding.refreshLayout.run {
            setRefreshFooter(SZSmartFooter(context))
            setOnRefreshListener {
                // The timeline is read before the new page arrives, so this call reflects the list
                // that is currently shown. The observer refreshes the label again after setList.
                refreshAction()
                getTimeline(contentBinding.recyclerView.layoutManager as StaggeredGridLayoutManager)
            }
            setOnLoadMoreListener {
                loadMoreAction()
            }
        }
    }

    private fun refreshAction() {
        // Clearing loadMore makes the observer replace the list, and the empty cursor requests the
        // first page.
        loadMore = false
        browsingVM.getBrowsingHistory("", searchWord)
    }

    private fun loadMoreAction() {
        // Continues from the cursor stored by the previous response; the observer will append.
        loadMore = true
        browsingVM.getBrowsingHistory(nextId, searchWord)
    }

    private fun showDeleteView(view: View) {
        // Called both by the manage button and after a successful delete; in both cases the old
        // selection is discarded.
        delList.clear()

        isUpdate = !isUpdate
        binding.viewTitle.tvRight.text = if (isUpdate) {
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "deviceSettingDelayVideoTitle3"
            )
        } else {
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "flashmaker_printlist_page_manage"
            )
        }
        // The search icon is hidden in manage mode, so search cannot start while rows are
        // selected.
        binding.viewTitle.ivRight.visibility = if (isUpdate) {
            View.GONE
        } else View.VISIBLE

        if (isUpdate) {
            binding.tvDel.text = I18nTextFinder.findText(BaseApplication.instance!!, "delete")
            binding.bottomDelete.setBackgroundResource(R.drawable.shape_rectangle_solidccc_corner36)

            // The bar starts transparent and 62dp below its place, then slides up and fades in
            // over 300 ms.
            view.alpha = 0f
            view.visibility = View.VISIBLE
            // 开始动画：从下方移入并逐渐显示
            view.translationY = 62.dp
            view.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                }
                .start()
        } else {
            // 逆向动画：降低透明度并移到不可见区域
            view.animate()
                .translationY(62.dp)
                .alpha(0f)
                .setDuration(250)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    // Hiding the view at the end of the 250 ms exit stops the invisible bar from
                    // taking taps.
                    view.visibility = View.GONE
                }
                .start()
        }
    }

    // 视图模型
    val browsingVM: BrowsingHistoryVM by viewModel()
    /**
     * Created lazily on first use in initView. Only the select and feedback callbacks do work; the
     * other two are no-ops.
     */
    val modelAdapter: HomeModelAdapter by lazy {
        HomeModelAdapter(this,
            mutableListOf(),
            { _, list ->
                // In manage mode a tap toggles a row; delList holds the positions to delete and
                // the bottom button shows their count.
                delList.clear()
                // The list is rebuilt from scratch on each tap, so delList stays in list order
                // with no duplicates. For example, rows 0 and 3 checked give [0, 3] and the label
                // "delete(2)".
                list.forEachIndexed { i, m -> if (m.isSelect) delList.add(i) }
                binding.tvDel.text = if (delList.isEmpty()) I18nTextFinder.findText(BaseApplication.instance!!, "delete")
                else "${I18nTextFinder.findText(BaseApplication.instance!!, "delete")}(${delList.size})"
            },
            feedbackCallback@{ p, like ->
                // 反馈接口
                feedback(p, like)
            }, { _, _ -> }, { _, _, _ ->
            },
            adapterType = AdapterType.MODEL_BROWSE_LIST
        )
    }
    var deleteList = mutableListOf<SZModelEntity>()
    /**
     * One popup instance is created lazily and reused for every delete confirmation.
     */
    private val deletePopup: CenterPopupView by lazy {
        AlertViewUtil.createAlertView(
            this, "",
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "flashmaker_me_view_history_page_delete_tips_title"
            ),
            null, null, false,
            {
                // Each selected position is mapped to its viewId, or its modelId when viewId is
                // null, and the results are joined with commas. For example, positions [0, 3] give
                // "idA,idD". The positions index modelAdapter.list as it is when confirm is
                // tapped.
                browsingVM.deleteBrowsing(delList.joinToString(",") { modelAdapter.list[it].viewId ?: modelAdapter.list[it].modelId })
            }
        )
    }

    fun feedback(p: Int, like: String) {
        lifecycleScope.launch {
            // The row is read when the coroutine starts; the model id is sent, or an empty string
            // when it is null.
            val picModel = modelAdapter.list[p]
            recommendVM.recommendFeedback(
                RecommendFeedbackParam(
                    picModel.modelId ?: "", like
                )
            ).collect { success ->
                if (success) {
                    // Each successful emission redraws only the affected row; a false result
                    // leaves the row unchanged.
                    modelAdapter.notifyItemChanged(p)
                }
            }
        }
    }

    override fun initConfig() {
        super.initConfig()

        // A successful delete flips isUpdate back off, because delete can only be reached in
        // manage mode. It then reloads the first page.
        browsingVM.deleteHistoryLiveData.observe(this, Observer {
            // 删除浏览记录
            showDeleteView(binding.bottomDelete)
            refreshAction()
        })

        browsingVM.historyLiveData.observe(this, Observer {
            val contentBinding =
                binding.multiStatusView.contentBinding as PrintManifestContentViewLayoutBinding
            // 加载更多
            nextId = it?.nextId ?: ""
            // Load-more is enabled only when a response arrived and its end flag is false; a null
            // response disables it.
            contentBinding.refreshLayout.setEnableLoadMore(!(it?.end ?: true))
            // A null response or null items fall through to the error branch at the end.
            if (it != null && it.items != null) {
                binding.multiStatusView.showContent()

                if (it.items.isNotEmpty()) {
                    page++
                }

                // For load-more, an empty page ends paging at once, and end=true marks no more
                // data while still appending the page.
                if (loadMore) {
                    if (it.items.isEmpty()) {
                        contentBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        return@Observer
                    }

                    if (it.end) {
                        contentBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        contentBinding.refreshLayout.finishLoadMore(true)
                    }

                    if (it.items.isNotEmpty()) {
                        if (isUpdate) {
                            // Pages loaded in manage mode get checkboxes right away, so new cells
                            // match the rows already shown.
                            it.items.forEach { model -> model.showSelect = true }
                        }
                        modelAdapter.addList(it.items.toMutableList())
                    }

                    return@Observer
                }

                // An empty first page shows the empty layout and hides the timeline, search and
                // manage actions.
                if (it.items.isEmpty()) {
                    contentBinding.emptyLayout.root.visibility = View.VISIBLE
                    contentBinding.emptyLayout.ivEmpty.load(R.mipmap.icon_empty_browsing_history)
                    contentBinding.emptyLayout.tvEmpty.text = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "flashmaker_me_view_history_page_empty"
                    )
                    contentBinding.refreshLayout.finishRefreshWithNoMoreData()

                    if (binding.tvTimeLine.visibility == View.VISIBLE) {
                        binding.tvTimeLine.visibility = View.GONE
                    }
                    binding.viewTitle.ivRight.visibility =
                        View.GONE
                    binding.viewTitle.tvRight.visibility =
                        View.GONE
                } else {
                    contentBinding.emptyLayout.root.visibility = View.GONE
                    contentBinding.refreshLayout.finishRefresh(true)
                    if (it.end) {
                        // When the first page is already the last, the footer is set to
                        // no-more-data so it does not offer to load.
                        contentBinding.refreshLayout.setNoMoreData(true)
                    }
                    if (binding.tvTimeLine.visibility == View.GONE) {
                        binding.tvTimeLine.visibility = View.VISIBLE
                    }
                    binding.viewTitle.ivRight.visibility =
                        View.VISIBLE
                    binding.viewTitle.tvRight.visibility =
                        View.VISIBLE

                    // In manage mode the new list keeps showing checkboxes, and rows at positions
                    // still in delList stay checked.
                    if (isUpdate) {
                        it.items.forEachIndexed { i, model ->
                            model.showSelect = true
                            if (delList.indexOf(i) != -1) {
                                model.isSelect = true
                            }
                        }
                    }

                    modelAdapter.setList(it.items.toMutableList())
                    // Posting waits for the next layout pass, so the first visible position refers
                    // to the new list.
                    contentBinding.recyclerView.post {
                        getTimeline(contentBinding.recyclerView.layoutManager as StaggeredGridLayoutManager)
                    }
                }
            } else {
                binding.multiStatusView.showContent()
                // On a failed or empty-item response, the error tip is shown and the screen falls
                // back to the same empty state.
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "apiTip1"
                    )
                )

                contentBinding.emptyLayout.root.visibility = View.VISIBLE
                contentBinding.emptyLayout.ivEmpty.load(R.mipmap.icon_empty_browsing_history)
                contentBinding.emptyLayout.tvEmpty.text = I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "flashmaker_me_view_history_page_empty"
                )
                // 没有模型
                contentBinding.refreshLayout.finishRefreshWithNoMoreData()
                if (binding.tvTimeLine.visibility == View.VISIBLE) {
                    binding.tvTimeLine.visibility = View.GONE
                }
                binding.viewTitle.ivRight.visibility =
                    View.GONE
                binding.viewTitle.tvRight.visibility =
                    View.GONE
            }
        })
    }

    override fun initData() {
        super.initData()
        val contentBinding =
            binding.multiStatusView.contentBinding as PrintManifestContentViewLayoutBinding
        // Starts the first load: after a 300 ms delay the refresh listener runs refreshAction and
        // getTimeline.
        contentBinding.refreshLayout.autoRefresh(300)
    }

    private fun getTimeline(staggeredGridLayoutManager: StaggeredGridLayoutManager) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Uses the first visible position of the first column. When the list is empty the
            // position is out of range and the method returns.
            val position = staggeredGridLayoutManager.findFirstVisibleItemPositions(null)
                .firstOrNull() ?: return@launch
            if (position !in modelAdapter.list.indices) {
                return@launch
            }
            // viewCreateTime is in seconds and is multiplied into milliseconds; for example,
            // 1700000000 becomes 1700000000000 before formatting.
            val createTime = SZDateUtils.formatTime2(modelAdapter.list[position].viewCreateTime * 1000)
            withContext(Dispatchers.Main) {
                // The label is written back on the main thread, since views may only be changed
                // there.
                binding.tvTimeLine.text = createTime
            }
        }
    }

    @Subscribe
    fun oModelRefreshEvent(event: ModelRefreshEvent) {
        lifecycleScope.launch {
            val findIndex =
                modelAdapter.list.indexOfFirst { it.modelId == event.modelId }
            if (findIndex != -1) {
                // A reported model is removed from the list; any other event updates printAdded,
                // treating null as false.
                if (event.report == true) {
                    modelAdapter.list.removeAt(findIndex)
                    modelAdapter.notifyItemRemoved(findIndex)
                } else {
                    modelAdapter.list[findIndex].printAdded =
                        event.printAdded ?: false
                    modelAdapter.notifyItemChanged(findIndex)
                }
            }
        }
    }

    /**
     * Sends the like state for the model and, on each successful emission, stores it on the entity
     * and redraws row p of the given adapter.
     */
    fun modelLike(
        isLike: Boolean,
        picModel: SZModelEntity,
        adapter: HomeModelAdapter,
        p: Int
    ) {
        lifecycleScope.launch {
            recommendVM.modelLike(
                ModelLikeParam(
                    isLike, picModel.modelId
                )
            ).collect { success ->
                if (success) {
                    picModel.liked = isLike
                    adapter.notifyItemChanged(p)
                }
            }
        }
    }
}
