/*
 * Shows one category's models in a two-column staggered grid with pull-to-refresh and paged
 * loading. The category in the arguments picks the feed type and ids passed to
 * RecommendVM.getList, and refresh, footer load-more and a near-end scroll all go through getData.
 * hasLoad, page, loadMore and requestSeq are shared by those triggers and the response observer,
 * which replaces the adapter list on refresh and appends to it on load more. Adapter taps for
 * like, feedback and report go through the login service, and EventBus events update rows or
 * scroll to the top.
 */
package com.garrivik.business_home.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.model.GlideUrl
import com.garrivik.business_home.adapter.AdapterType
import com.garrivik.business_home.adapter.HomeModelAdapter
import com.garrivik.business_home.databinding.ContentViewLayoutBinding
import com.garrivik.business_home.databinding.FragmentListBinding
import com.garrivik.business_home.util.StaggeredExploreUtil
import com.garrivik.business_home.view.HomeStaggeredDecoration
import com.garrivik.business_home.view.SZStaggeredLayoutManager
import com.garrivik.business_home.viewmodel.RecommendVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.CustomToast
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.HomeScroll2TopEvent
import com.garrivik.lib_service.event.ModelRefreshEvent
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.req.RecommendFeedbackParam
import com.garrivik.lib_service.http.resp.ModelCategory
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.max
import kotlin.math.min

class ListFragment : BaseFragment<FragmentListBinding>() {

    /**
     * True while a request is in flight; getData returns early while it is set, and only the
     * observer of the latest request clears it.
     */
    private var hasLoad: Boolean = false
    /**
     * Decides whether a response is handled as a load-more (append, finishLoadMore) or as a
     * refresh (replace, finishRefresh).
     */
    private var loadMore: Boolean = false
    /**
     * Incremented on every request; a response whose captured sequence no longer matches is
     * dropped.
     */
    private var requestSeq = 0
    private var needPre = false
    private val customToast: CustomToast by lazy {
        CustomToast(requireActivity())
    }
    /**
     * The view is inflated with the application context, and its button hides the custom toast and
     * routes to the print manifest. It is laid out 16dp narrower than the screen and 36dp high.
     */
    private val toastView: View by lazy {
        val view = LayoutInflater.from(BaseApplication.instance).inflate(R.layout.custom_toast_layout, null)
        view.findViewById<TextView>(com.garrivik.business_home.R.id.tvContent).text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "all_model_printlist_add_success_tips"
        )
        view.findViewById<TextView>(com.garrivik.business_home.R.id.tv).apply {
            text = I18nTextFinder.findText(BaseApplication.instance!!, "all_model_printlist_add_success_btn")
            setOnClickListener {
                customToast.hideToast()
                BusinessRoute.route("/home/printManifest")
            }
        }
        view.layoutParams = ViewGroup.MarginLayoutParams(
            DisplayUtil.getScreenWidthPx() - getDp(16).toInt(),
            getDp(36).toInt()
        )
        view
    }

    /**
     * Every callback runs its action only when logged in and otherwise opens login, so
     * loginVMService must be injected before the first tap. A like tap sends the opposite of the
     * entity's current liked flag.
     */
    internal val modelAdapter: HomeModelAdapter by lazy {
        HomeModelAdapter(requireActivity(), feedbackCallback = { position, option ->
            if (loginVMService.isLogin()) {
                feedback(position, option)
            } else {
                loginVMService.toLogin()
            }
        }, reportCallback = { position, modelEntity ->
            if (loginVMService.isLogin()) {
                BusinessRoute.routeWithString("/home/modelReport", modelEntity.modelId)
            } else {
                loginVMService.toLogin()
            }
        }, likeCallback = { position, modelEntity, modelAdapter ->
            if (loginVMService.isLogin()) {
                modelLike(!modelEntity.liked, modelEntity, modelAdapter, position)
            } else {
                loginVMService.toLogin()
            }
        }, adapterType = AdapterType.MODEL_LIST
        )
    }

    private val recommendVM by viewModel<RecommendVM>()

    /**
     * Limits the automatic refresh in onResume to the first resume.
     */
    @Volatile
    private var isFirst = true
    /**
     * Both services are lateinit and are set by the ARouter injector; reading either before
     * injection throws.
     */
    lateinit var profileService: ProfileService
    internal var page = 1
    /**
     * Column width is half of the screen width minus 14dp and 6dp of spacing. This width is also
     * used to size the image preloads.
     */
    internal val width by lazy {
        (ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(14f) - DisplayUtil.dp2px(6f)) / 2
    }
    /**
     * Snaps the target to the top of the list, and calculateTimeForScrolling returns 100 for any
     * distance, so every scroll step has the same fixed duration.
     */
    private val smoothScroller by lazy {
        object : LinearSmoothScroller(requireActivity()) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun calculateTimeForScrolling(dx: Int): Int {
                return 100
            }
        }
    }
    lateinit var loginVMService: LoginVMService

    override fun initView() {
        val viewBinding = binding.multiStatusView.contentBinding as ContentViewLayoutBinding
        // Runs once, just before the first draw, and gives the list the refresh layout's measured
        // height.
        OneShotPreDrawListener.add(viewBinding.recyclerView) {
            viewBinding.recyclerView.layoutParams.height = viewBinding.refreshLayout.height
        }
        val layoutManager = SZStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.itemAnimator = null
        viewBinding.recyclerView.addItemDecoration(
            HomeStaggeredDecoration(
                2,
                resources.getDimension(R.dimen.home_page_item_margin).toInt(),
                resources.getDimension(R.dimen.home_page_margin).toInt(),
                resources.getDimension(R.dimen.home_page_top_margin).toInt()
            )
        )
        viewBinding.recyclerView.adapter = modelAdapter
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Idle states are ignored. A drag also clears the adapter's pending action before
                // the load check runs.
                if (newState === RecyclerView.SCROLL_STATE_IDLE) {
                    return
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    modelAdapter.clearAction()
                }
                val last2 = IntArray(2)
                val list = (recyclerView.layoutManager as StaggeredGridLayoutManager)
                    .findLastVisibleItemPositions(last2).maxOrNull() ?: 0
                // Loads ahead when the lowest last visible position across both columns is within
                // 15 of the end, is not the very last item, and no request is running. For
                // example, with 40 items, position 25 triggers a load because 25 >= 25, but
                // position 39 does not.
                if (list >= modelAdapter.itemCount - 15 && list != modelAdapter.itemCount - 1 && !hasLoad) {
                    loadMore = true
                    needPre = newState != RecyclerView.SCROLL_STATE_SETTLING
                    getData()
                }
            }
        })
        viewBinding.refreshLayout.setEnableAutoLoadMore(true)
        viewBinding.refreshLayout.setEnableScrollContentWhenRefreshed(false)
        viewBinding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        viewBinding.refreshLayout.setRefreshFooter(SZSmartFooter(requireContext()))
        // Resets paging and clears hasLoad, so a refresh can start even while another request is
        // in flight; the older response is then dropped by the sequence check.
        viewBinding.refreshLayout.setOnRefreshListener {
            loadMore = false
            page = 1
            needPre = false
            hasLoad = false
            getData()
            StaggeredExploreUtil.startExplore(
                this, modelAdapter, viewBinding.recyclerView, 1 / 1.5f, 500L, "recommend"
            )
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            loadMore = true
            needPre = false
            getData()
        }
    }
    override fun onResume() {
        super.onResume()
        // A missing category argument makes this non-null cast throw.
        val category = arguments?.getSerializable(CATEGORY) as ModelCategory
        // Category -1 is never auto-refreshed here.
        if (isFirst && category.id != -1) {
            val viewBinding = binding.multiStatusView.contentBinding as ContentViewLayoutBinding
            viewBinding.refreshLayout.autoRefresh()
            isFirst = false
        }
    }


    /**
     * Only one request runs at a time; a refresh is the only path that bypasses this by clearing
     * hasLoad first.
     */
    fun getData() {
        if (hasLoad || !isAdded) return
        hasLoad = true
        val seq = ++requestSeq
        if (!isAdded) return
        lifecycleScope.launch {
            val viewBinding = binding.multiStatusView.contentBinding as ContentViewLayoutBinding
            val category = arguments?.getSerializable(CATEGORY) as ModelCategory
            // Ids -1 and -2 map to the "recom" and "hot" feeds with category id 0, and any other
            // id uses "category" with its own id. The raw id is always sent as the last argument.
            recommendVM.getList(
                page, when (category.id) {
                    -1 -> {
                        "recom"
                    }

                    -2 -> {
                        "hot"
                    }

                    else -> {
                        "category"
                    }
                }, if (category.id == -1 || category.id == -2) {
                    0
                } else {
                    category.id
                }, category.id
            ).observe(this@ListFragment) {
                // Only the newest request may clear hasLoad and touch the list.
                if (seq != requestSeq) return@observe
                hasLoad = false
                if (!it.success) {
                    // On failure, existing items are kept and only the running refresh or
                    // load-more is marked failed. With an empty list, the empty layout is shown
                    // and no-more-data is set instead.
                    if (modelAdapter.list.isNotEmpty()) {
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "apiTip1"
                            )
                        )
                        if (loadMore) {
                            viewBinding.refreshLayout.finishLoadMore(false)
                        } else {
                            viewBinding.refreshLayout.finishRefresh(false)
                        }
                    } else {
                        binding.multiStatusView.showContent()
                        ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "apiTip1"))
                        viewBinding.apply {
                            emptyLayout.root.visibility = View.VISIBLE
                            refreshLayout.finishRefreshWithNoMoreData()
                        }
                    }
                } else {
                    binding.multiStatusView.showContent()
                    // The page advances only when rows arrive, so an empty page leaves it
                    // unchanged and disables load-more.
                    if (it.list.isNotEmpty()) {
                        page += 1
                    }
                    viewBinding.refreshLayout.setEnableLoadMore(it.list.isNotEmpty())
                    if (loadMore) {
                        if (it.list.isEmpty()) {
                            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(true)
                        }
                        if (it.list.isNotEmpty()) {
                            it.list.forEach {
                                // The preload height is width divided by the aspect ratio clamped
                                // to 0.5..1.6666666. With a width of 500, a missing ratio gives
                                // 0.5 and a height of 1000, and a ratio of 2 gives 300.
                                val whenH = width / min(max(it.mainImage?.aspectRatio ?: 0f, 0.5f), 1.6666666f)
                                val url = it.mainImage?.url ?: return@forEach
                                val uri = Uri.parse(url)
                                // cache key without the query string
                                val key = "${uri.scheme}://${uri.host}${uri.path}"
                                // Preloads run at low priority and only for appended pages;
                                // first-page rows are not preloaded here.
                                Glide.with(this@ListFragment).load(object : GlideUrl(url) {
                                    override fun getCacheKey(): String {
                                        return key
                                    }
                                }).priority(Priority.LOW)
                                    .preload(this@ListFragment.width, width.let { whenH.toInt() })
                            }
                            // A load-more appends to the current rows, while a refresh below
                            // replaces them with setList.
                            modelAdapter.addList(it.list.toMutableList())
                        }
                    } else {
                        if (it.list.isEmpty()) {
                            viewBinding.emptyLayout.root.visibility = View.VISIBLE
                            viewBinding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            viewBinding.emptyLayout.root.visibility = View.GONE
                            viewBinding.refreshLayout.finishRefresh(true)
                            modelAdapter.setList(it.list.toMutableList())
                        }

                    }
                }
            }
        }
    }

    override fun useEventBus() = true

    /**
     * Position p is read when the coroutine starts. Each emission of the feedback call either
     * removes that row for "dislike" or shows the irrelevant-content toast for any other option.
     */
    internal fun feedback(p: Int, like: String) {
        lifecycleScope.launch {
            val modelEntity = modelAdapter.list[p]
            recommendVM.recommendFeedback(
                RecommendFeedbackParam(modelEntity.modelId, like)
            ).collect {
                if (like == "dislike") {
                    modelAdapter.list.removeAt(p)
                    modelAdapter.notifyItemRemoved(p)
                } else {
                    ToastUtil.show(
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "all_search_finish_page_moreoption_irrelevant_toast"
                        )
                    )
                }

            }
        }
    }

    /**
     * The entity is changed in place only when the call emits true. The like count moves by one in
     * the matching direction, and the row is redrawn and tracked with an empty expId when none is
     * set.
     */
    internal fun modelLike(isLike: Boolean, picModel: SZModelEntity, adapter: HomeModelAdapter, p: Int) {
        lifecycleScope.launch {
            recommendVM.modelLike(
                ModelLikeParam(
                    isLike, picModel.modelId
                )
            ).collect {
                if (!it) return@collect
                picModel.apply {
                    liked = isLike
                    likeCount += if (isLike) 1 else -1
                }
                adapter.notifyItemChanged(p)
                SZTrackManager.getInstance().trackAction(
                    if (isLike) {
                        TrackEventName.EVENT_NAME_LIKE_MODEL
                    } else {
                        TrackEventName.EVENT_NAME_CANCEL_LIKE_MODEL
                    },
                    "recommend", "model_list", "model", picModel.modelId,
                    expId = picModel.expIds ?: ""
                )
            }
        }
    }

    /**
     * The event can arrive on the posting thread, so the list change runs inside lifecycleScope. A
     * report removes the row, a like value takes precedence over printAdded, and an id that is not
     * in the list is ignored.
     */
    @Subscribe
    fun oModelRefreshEvent(event: ModelRefreshEvent) {
        lifecycleScope.launch {
            val index = modelAdapter.list.indexOfFirst { it.modelId == event.modelId }
            if (index != -1) {
                if (event.report == true) {
                    modelAdapter.list.removeAt(index)
                    modelAdapter.notifyItemRemoved(index)
                } else {
                    if (event.liked != null) {
                        modelAdapter.list[index].apply {
                            liked = event.liked ?: false
                            // The count moves by one in the direction of the new liked value, even
                            // when that value already matched.
                            likeCount += if (liked) 1 else -1
                        }
                    } else if (event.printAdded != null) {
                        modelAdapter.list[index].apply {
                            printAdded = event.printAdded ?: false
                        }
                    }
                    modelAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * The scroll is posted to the list so it starts after any pending layout pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scroll2TopEvent(event: HomeScroll2TopEvent) {
        val viewBinding = binding.multiStatusView.contentBinding as ContentViewLayoutBinding
        viewBinding.recyclerView.post {
            smoothScroller.targetPosition = 0
            viewBinding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    companion object {
        const val CATEGORY = "category"

        /**
         * Stores the category under CATEGORY, where onResume and getData read it back.
         */
        fun newInstance(category: ModelCategory): ListFragment {
            return ListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CATEGORY, category)
                }
            }
        }
    }
}
