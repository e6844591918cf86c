/*
 * Shows one category's model feed in a two-column staggered list with pull-to-refresh, paging and
 * prefetch. Cached items are shown first, then an automatic refresh calls getData, which picks the
 * request type from the category id, and the hasLoad flag keeps one request in flight at a time.
 * Every result goes through a single observer into onRecommendResult, which clears hasLoad,
 * advances page, replaces or appends adapter items and, for the -1 category, pins a weekly print
 * card at the top. EventBus events and adapter callbacks then edit adapter items in place for
 * likes, dislikes, reports, login changes and scroll-to-top.
 */
package com.garrivik.business_home.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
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
import com.garrivik.business_home.adapter.HomeRecommendAdapter
import com.garrivik.business_home.databinding.ContentViewLayoutBinding
import com.garrivik.business_home.databinding.FragmentListBinding
import com.garrivik.business_home.model.RecommendResult
import com.garrivik.business_home.util.StaggeredExploreRecUtil
import com.garrivik.business_home.view.HomeStaggeredDecoration
import com.garrivik.business_home.view.SZStaggeredLayoutManager
import com.garrivik.business_home.viewmodel.RecommendVM
import com.garrivik.business_home.viewmodel.WeekPrintVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.launchMain
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.const_.SZLoginStyle
import com.garrivik.lib_service.event.HomeScroll2TopEvent
import com.garrivik.lib_service.event.LoginEvent
import com.garrivik.lib_service.event.ModelRefreshEvent
import com.garrivik.lib_service.event.WeekPrintRefreshEvent
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.req.RecommendFeedbackParam
import com.garrivik.lib_service.http.resp.ModelCategory
import com.garrivik.lib_service.http.resp.WeeklyPrintCurrentResp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.track.TrackEventName
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecommendFragment : BaseFragment<FragmentListBinding>() {
    /**
     * Assigned by the ARouter injector class and read by the like handler to show the feedback
     * pop.
     */
    lateinit var profileService: ProfileService

    /**
     * Also assigned by the injector; every login check and the week print eligibility read it, so
     * injection must happen before any of them runs.
     */
    lateinit var loginVMService: LoginVMService

    private val recommendVM by viewModel<RecommendVM>()
    private val weekPrintVM by viewModel<WeekPrintVM>()
    /**
     * Next page to request; reset to 1 for a refresh and advanced only after a successful
     * non-empty result.
     */
    private var page = 1
    /**
     * True while a getData request is in flight; getData returns at once while it is set, and
     * onRecommendResult clears it.
     */
    private var hasLoad = false
    /**
     * Whether the pending request appends (true) or replaces the list (false); onRecommendResult
     * reads it to choose which refresh-layout finish call to make.
     */
    private var loadMore = false
    private var needPre = false
    /**
     * Guards the single observer registration on the recommendations result.
     */
    private var recommendObserved = false
    /**
     * Set when pull-to-refresh fires during a pending request; the observer runs that refresh
     * after the pending result is handled.
     */
    private var refreshQueued = false
    /**
     * Week print fetched before a first-page request and upserted once that page has replaced the
     * list.
     */
    private var currentWeekPrint: WeeklyPrintCurrentResp? = null
    /**
     * Keeps refreshWeekPrintCard from starting a second fetch while one is running.
     */
    private var refreshingWeekPrint = false

    private fun startExposeTrack(recyclerView: RecyclerView) {
        StaggeredExploreRecUtil.startExplore(
            this,
            recommendAdapter,
            recyclerView,
            2 / 3f,
            500L,
            "recommend",
        )
    }

    /**
     * 启动曝光追踪
     */
    private fun tryStartExposeTrack() {
        // Tracking needs a resumed, visible fragment that has items; otherwise it is skipped until
        // the next non-empty refresh calls this again.
        if (!isResumed || !isVisible || recommendAdapter.list.isEmpty()) {
            return
        }
        val contentBinding = binding.multiStatusView.contentBinding as? ContentViewLayoutBinding
            ?: return
        // Posted so the check runs after the pending layout pass.
        contentBinding.recyclerView.post {
            if (!isResumed || !isVisible) {
                return@post
            }
            val recyclerView = contentBinding.recyclerView
            // A zero-height list has nothing on screen to measure, so it is given the refresh
            // layout's height and the check is retried on the next posted frame; this repeats
            // until the height is positive or the fragment is no longer resumed and visible.
            if (recyclerView.height <= 0) {
                val refreshHeight = contentBinding.refreshLayout.height
                if (refreshHeight > 0) {
                    recyclerView.layoutParams.height = refreshHeight
                    recyclerView.requestLayout()
                }
                recyclerView.post {
                    tryStartExposeTrack()
                }
                return@post
            }
            startExposeTrack(recyclerView)
        }
    }

    override fun initView() {
        val contentBinding = binding.multiStatusView.contentBinding as ContentViewLayoutBinding
        // Before the first draw, the list takes the refresh layout's exact height, so its size
        // matches the visible area.
        OneShotPreDrawListener.add(
            contentBinding.recyclerView,
            Runnable {
                val height = contentBinding.refreshLayout.height
                if (height > 0 && contentBinding.recyclerView.layoutParams.height != height) {
                    contentBinding.recyclerView.layoutParams.height = height
                }
            },
        )
        // Two vertical columns; gap handling is off, so the layout manager does not move items
        // between spans to fill gaps.
        contentBinding.recyclerView.layoutManager = SZStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            this.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        // With no item animator, inserts, removals and changes from the adapter are applied
        // without animation.
        contentBinding.recyclerView.itemAnimator = null

        //item间距
        contentBinding.recyclerView.addItemDecoration(
            HomeStaggeredDecoration(
                2,
                resources.getDimension(R.dimen.home_page_item_margin).toInt(),
                resources.getDimension(R.dimen.home_page_margin).toInt(),
                resources.getDimension(R.dimen.home_page_top_margin).toInt(),
            ),
        )

        contentBinding.recyclerView.adapter = recommendAdapter

        contentBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Prefetch is checked while dragging or flinging, not at rest; a new drag also
                // clears the adapter's pending action.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        recommendAdapter.clearAction()
                    }
                    // With two spans this returns one last visible position per column, and the
                    // larger one is used.
                    val into = IntArray(2)
                    val lastVisiblePositions =
                        (recyclerView.layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(into)
                    val lastVisiblePosition = lastVisiblePositions.maxOrNull() ?: 0
                    val canScrollUp = recyclerView.canScrollVertically(-1)
                    // 判断是否接近底部
                    if (lastVisiblePosition >= recommendAdapter.itemCount - 15 && lastVisiblePosition != recommendAdapter.itemCount - 1 && !hasLoad && canScrollUp) {
                        // Prefetch fires when the last visible item is within 15 of the end, but
                        // not on the final item, not while a request is pending, and not when the
                        // list cannot scroll up. Example: with 40 items, a last visible position
                        // of 25 passes (25 >= 40 - 15) and 24 does not.
                        loadMore = true
                        needPre = newState != RecyclerView.SCROLL_STATE_SETTLING
                        getData()
                    }
                }
            }
        })
        // Load more stays enabled even when the content does not fill the screen; both the footer
        // and the scroll prefetch call getData, whose hasLoad guard drops the duplicate call.
        contentBinding.refreshLayout.apply {
            setEnableAutoLoadMore(true)
            setEnableScrollContentWhenRefreshed(false)
            setEnableLoadMoreWhenContentNotFull(true)
            setRefreshFooter(SZSmartFooter(requireContext()))
            setOnRefreshListener {
                if (hasLoad) {
                    // Run after the pending result, so that result keeps its own mode and page.
                    refreshQueued = true
                    return@setOnRefreshListener
                }
                // A normal refresh restarts paging from page 1 and replaces the list.
                loadMore = false
                page = 1
                needPre = false
                getData()
            }
            setOnLoadMoreListener {
                // Footer load more appends; page is not changed here because it already points
                // past the last loaded page.
                loadMore = true
                needPre = false
                getData()
            }
        }
    }

    override fun initData() {
        // Cached items come first; the network refresh is triggered from inside showCacheList.
        showCacheList()
    }

    /**
     * 显示本地缓存数据
     */
    @SuppressLint("CheckResult")
    private fun showCacheList() {
        val contentBinding = binding.multiStatusView.contentBinding as ContentViewLayoutBinding
        // The cache flow is collected off the main thread, and each emission switches to the main
        // thread before touching views. Each emission also schedules an automatic refresh with a
        // 1000 delay, so every emission of the cache flow leads to another refresh attempt.
        lifecycleScope.launch(Dispatchers.IO) {
            recommendVM.getListCache().collect {
                launchMain {
                    if (it.isEmpty()) {
                        contentBinding.emptyLayout.root.visibility = View.VISIBLE
                    } else {
                        contentBinding.emptyLayout.root.visibility = View.GONE
                        binding.multiStatusView.showContent()
                        recommendAdapter.setList(it.toMutableList())
                    }
                    contentBinding.refreshLayout.autoRefresh(1000)
                }
            }
        }
    }

    fun getData() {
        // Only one request runs at a time. Callers that arrive while one is pending are dropped,
        // except pull-to-refresh, which queues itself.
        if (hasLoad) {
            return
        }
        if (!isAdded) return
        hasLoad = true
        if (isAdded) {
            lifecycleScope.launch {
                val contentBinding = binding.multiStatusView.contentBinding as ContentViewLayoutBinding
                // The category argument is required here; a fragment not built through newInstance
                // fails this cast.
                val category = arguments?.getSerializable(CATEGORY) as ModelCategory
                // Only a first-page request on the -1 category fetches the week print, and it is
                // obtained before the list request, so the result handler can upsert it.
                if (!loadMore && category.id == -1) {
                    currentWeekPrint = if (canFetchWeekPrint()) weekPrintVM.fetchCurrentWeekPrint() else null
                }
                // Category id -1 maps to "recom", -2 to "hot" and anything else to "category". The
                // id is sent as 0 for the two special feeds and as itself otherwise. Example: id
                // 12 gives ("category", 12, 12).
                val type = if (category.id == -1) {
                    "recom"
                } else if (category.id == -2) {
                    "hot"
                } else {
                    "category"
                }
                val recommends = recommendVM.getRecommends(
                    page,
                    type,
                    if (category.id == -1 || category.id == -2) {
                        0
                    } else {
                        category.id
                    },
                    category.id,
                )
                // The observer is attached only on the first call. After that, results reach
                // onRecommendResult only through this one observer, which also runs any refresh
                // queued during the pending request.
                if (!recommendObserved) {
                    recommendObserved = true
                    recommends.observe(this@RecommendFragment) { result ->
                        onRecommendResult(result, contentBinding)
                        // The queued refresh starts after onRecommendResult has cleared hasLoad,
                        // so getData does not drop it.
                        if (refreshQueued) {
                            refreshQueued = false
                            loadMore = false
                            page = 1
                            needPre = false
                            getData()
                        }
                    }
                }
            }
        }
    }

    private fun onRecommendResult(result: RecommendResult, contentBinding: ContentViewLayoutBinding) {
        // Cleared first, so that even the early returns below leave getData able to run again.
        hasLoad = false
        if (!isAdded) return
        val category = arguments?.getSerializable(CATEGORY) as? ModelCategory
            ?: return
        // On failure with items showing, the list is kept and only the pending finish call reports
        // failure. With no items, the empty layout shows and no-more-data stops further loading.
        if (!result.success) {
            if (recommendAdapter.list.isNotEmpty()) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "apiTip1"))
                if (loadMore) {
                    contentBinding.refreshLayout.finishLoadMore(false)
                } else {
                    contentBinding.refreshLayout.finishRefresh(false)
                }
            } else {
                binding.multiStatusView.showContent()
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "apiTip1"))
                contentBinding.emptyLayout.root.visibility = View.VISIBLE
                contentBinding.refreshLayout.finishRefreshWithNoMoreData()
            }
            return
        }
        binding.multiStatusView.showContent()
        // Example: page 3 returning items makes the next request page 4, while an empty page
        // leaves it at 3.
        if (result.list.isNotEmpty()) {
            // 有数据 才会增加page值
            page++
        }
        // Load more is disabled after an empty page in either mode, until a later non-empty result
        // enables it again.
        contentBinding.refreshLayout.setEnableLoadMore(result.list.isNotEmpty())
        if (loadMore) {
            if (result.list.isEmpty()) {
                contentBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                contentBinding.refreshLayout.finishLoadMore(true)
            }
            // 预加载图片
            if (result.list.isNotEmpty()) {
                for (szRecommendEntity in result.list) {
                    val itemData = szRecommendEntity.itemData
                    // Only items of view type 0 are treated as models and preloaded.
                    if (itemData != null && itemData.itemViewType() == 0) {
                        val modelEntity = szRecommendEntity.itemData as SZModelEntity
                        // The aspect ratio (width over height) is clamped to 0.5..1.667, and the
                        // preload height is the column width divided by it. Example: width 510
                        // with ratio 0.3 clamps to 0.5, giving 1020; ratio 3 clamps to 1.667,
                        // giving about 306; a missing ratio counts as 0 and so becomes 0.5.
                        val aspectRatio = min(
                            max(modelEntity.mainImage?.aspectRatio ?: 0f, 1 / 2f),
                            2 / 1.2f,
                        )
                        val imgHeight = width / aspectRatio
                        // Items without an image URL are skipped.
                        val url = modelEntity.mainImage?.url ?: continue
                        val uri = Uri.parse(url)
                        // 缓存键去掉查询参数
                        val key = uri.scheme + "://" + uri.host + uri.path
                        // Overriding getCacheKey makes URLs that differ only in their query
                        // parameters share one cache entry. The preload runs at low priority at
                        // the column size.
                        Glide.with(this).load(object : GlideUrl(url) {
                            override fun getCacheKey(): String {
                                return key
                            }
                        }).priority(Priority.LOW).preload(
                            (width),
                            imgHeight.toInt(),
                        )
                    }
                }
                // Appended after the preloads are queued; an empty page appends nothing.
                recommendAdapter.addList(result.list.toMutableList())
            }
        } else {
            // Server week_print items are dropped, because the card is managed only by
            // upsertWeekPrintCard.
            val list = result.list
                .filter { it.itemType != "week_print" }
                .toMutableList()
            if (list.isEmpty()) {
                contentBinding.emptyLayout.root.visibility = View.VISIBLE
                contentBinding.refreshLayout.finishRefreshWithNoMoreData()
                recommendAdapter.setList(mutableListOf())
            } else {
                contentBinding.emptyLayout.root.visibility = View.GONE
                contentBinding.refreshLayout.finishRefresh(true)
                recommendAdapter.setList(list)
                tryStartExposeTrack()
            }
            // The week print fetched in getData is placed after setList, so replacing the list
            // does not lose it.
            if (category.id == -1) {
                upsertWeekPrintCard(currentWeekPrint)
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Column width in pixels: half of the screen width after 14dp and 6dp are taken off. Example:
     * a 1080 px screen at 3x density gives (1080 - 42 - 18) / 2 = 510.
     */
    private val width by lazy {
        (ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(14f) - DisplayUtil.dp2px(6f)) / 2
    }

    /**
     * The feedback, report and like callbacks run only for a logged-in user; otherwise they send
     * the user to login. The trailing lambda refreshes the week print card.
     */
    internal val recommendAdapter by lazy {
        HomeRecommendAdapter(
            mutableListOf(),
            { p, like ->
                if (loginVMService.isLogin()) {
                    feedback(p, like)
                } else {
                    loginVMService.toLogin()
                }
            },
            { p, report ->
                if (loginVMService.isLogin()) {
                    BusinessRoute.routeWithString("/home/modelReport", report.modelId)
                } else {
                    loginVMService.toLogin()
                }
            },
            { p, picModel, adapter ->
                if (loginVMService.isLogin()) {
                    // The new like state is the inverse of the current liked flag.
                    modelLike(!picModel.liked, picModel, adapter, p)
                } else {
                    loginVMService.toLogin()
                }
            },
            adapterType = AdapterType.MODEL_LIST,
        ) {
            refreshWeekPrintCard()
        }
    }

    private fun refreshWeekPrintCard() {
        // Only the -1 category shows the card, and only one fetch runs at a time.
        val category = arguments?.getSerializable(CATEGORY) as? ModelCategory ?: return
        if (category.id != -1 || !isAdded || refreshingWeekPrint) return
        refreshingWeekPrint = true
        lifecycleScope.launch {
            // The finally block clears the flag even if the fetch throws or the coroutine is
            // cancelled, so later refreshes are not blocked.
            try {
                // When fetching is not allowed, the stored value becomes null and the upsert
                // removes the card.
                currentWeekPrint = if (canFetchWeekPrint()) weekPrintVM.fetchCurrentWeekPrint() else null
                upsertWeekPrintCard(currentWeekPrint)
            } finally {
                refreshingWeekPrint = false
            }
        }
    }

    /**
     * The card is fetched only for a logged-in user whose stored login style is email.
     */
    private fun canFetchWeekPrint() =
        loginVMService.isLogin() && SpUtil.getInt("kLoginStyle") == SZLoginStyle.email.value

    private fun upsertWeekPrintCard(weekPrint: WeeklyPrintCurrentResp?) {
        if (!isAdded) return
        val list = recommendAdapter.list
        // When the card is present, it is expected at index 0.
        val index = list.indexOfFirst { it.itemType == "week_print" }
        // Null, archived or expired data removes any existing card and stops here.
        if (weekPrint == null || weekPrint.windowStatus == "archived" || weekPrint.windowEndTimeMillis() <= System.currentTimeMillis()) {
            if (index >= 0) {
                list.removeAt(index)
                recommendAdapter.notifyItemRemoved(index)
            }
            return
        }
        val weekPrintEntity = HomeRecommendAdapter.createWeekPrintEntity(weekPrint)
        // A card already at 0 is replaced in place; a card found lower is moved to 0 with a full
        // rebind; otherwise a new card is inserted at 0.
        if (index == 0) {
            list[0] = weekPrintEntity
            recommendAdapter.notifyItemChanged(0)
        } else if (index > 0) {
            list.removeAt(index)
            list.add(0, weekPrintEntity)
            recommendAdapter.notifyDataSetChanged()
        } else {
            list.add(0, weekPrintEntity)
            recommendAdapter.notifyItemInserted(0)
        }
    }

    internal fun feedback(p: Int, like: String) {
        // The entity is captured before the request and found again by identity after the flow
        // emits, because its position may have changed in the meantime.
        lifecycleScope.launch {
            val szRecommendEntity = recommendAdapter.list[p]
            // Only model items send feedback; other item types do nothing.
            when (szRecommendEntity.itemType) {
                "model" -> {
                    val feedbackParam = RecommendFeedbackParam(
                        (szRecommendEntity.itemData as SZModelEntity).modelId,
                        like,
                    )
                    val recommendFeedback = recommendVM.recommendFeedback(feedbackParam)
                    recommendFeedback.collect {
                        // Each emission of the feedback flow, whatever its value, removes the item
                        // for a dislike or shows a toast for any other value.
                        if (like == "dislike") {
                            val index = recommendAdapter.list.indexOfFirst { item -> item === szRecommendEntity }
                            if (index >= 0) {
                                recommendAdapter.list.removeAt(index)
                                recommendAdapter.notifyItemRemoved(index)
                            }
                        } else {
                            ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_search_finish_page_moreoption_irrelevant_toast"))
                        }
                    }
                }
            }
        }
    }

    internal fun modelLike(isLike: Boolean, picModel: SZModelEntity, adapter: HomeRecommendAdapter, p: Int) {
        lifecycleScope.launch {
            // Only a true emission changes the model; on false the item is left as it was.
            val modelLike = recommendVM.modelLike(ModelLikeParam(isLike, picModel.modelId))
            modelLike.collect {
                if (it) {
                    picModel.liked = isLike
                    if (isLike) {
                        // The count moves by one to match the new state. Example: liking at 9
                        // gives 10, and unliking at 10 gives 9.
                        picModel.likeCount = picModel.likeCount + 1
                    } else {
                        picModel.likeCount = picModel.likeCount - 1
                    }
                    // Rebinds position p as the adapter callback passed it.
                    adapter.notifyItemChanged(p)
                    if (isLike) {
                        // Launched separately, so the tracking below does not wait for the pop.
                        lifecycleScope.launch {
                            profileService.showFeedbackPop((activity as AppCompatActivity), "like_model")
                        }
                    }
                    val eventName =
                        if (isLike) TrackEventName.EVENT_NAME_LIKE_MODEL else TrackEventName.EVENT_NAME_CANCEL_LIKE_MODEL
                    // The model's own request id is used when it is non-empty, otherwise the
                    // current one; missing experiment ids are sent as an empty string.
                    SZTrackManager.instance.trackAction(
                        eventName,
                        "recommend",
                        "model_list",
                        "model",
                        picModel.modelId,
                        reqId = picModel.reqId?.takeIf { it.isNotEmpty() } ?: SZUtil.getCurReqId(),
                        expIds = picModel.expIds ?: "",
                    )
                }
            }
        }
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread; the edits run in
     * lifecycleScope, which uses the main thread.
     */
    @Subscribe
    fun oModelRefreshEvent(event: ModelRefreshEvent) {
        lifecycleScope.launch {
            // Finds the first model item with the event's id; -1 means the model is not in this
            // list, and the event is ignored.
            val needRefreshIdx = recommendAdapter.list.indexOfFirst {
                if (it.itemType.equals("model")) {
                    val szModelEntity = it.itemData as SZModelEntity
                    if (szModelEntity.modelId.equals(event.modelId)) {
                        return@indexOfFirst true
                    }
                }
                return@indexOfFirst false
            }
            if (needRefreshIdx == -1) return@launch
            // A report removes the item. Otherwise a like change, or failing that a print-added
            // change, is applied and the item is rebound.
            if (event.report == true) {
                // 删除模型
                recommendAdapter.list.removeAt(needRefreshIdx)
                recommendAdapter.notifyItemRemoved(needRefreshIdx)
            } else {
                val szModelEntity = recommendAdapter.list[needRefreshIdx].itemData as SZModelEntity
                if (event.liked != null) {
                    // The count follows the new state. Example: liked true at 5 becomes 6, and
                    // false at 5 becomes 4.
                    szModelEntity.liked = event.liked ?: false
                    szModelEntity.likeCount =
                        if (szModelEntity.liked) szModelEntity.likeCount + 1 else szModelEntity.likeCount - 1
                } else if (event.printAdded != null) {
                    szModelEntity.printAdded = event.printAdded ?: false
                }
                recommendAdapter.notifyItemChanged(needRefreshIdx)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeekPrintRefreshEvent(event: WeekPrintRefreshEvent) {
        refreshWeekPrintCard()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // On login, page resets to 1 unless a request is pending; getData itself drops the call
        // while one is pending.
        if (event.isLogin) {
            if (!hasLoad) {
                loadMore = false
                page = 1
            }
            getData()
            return
        }
        // On logout the card is refreshed; with no login, canFetchWeekPrint is false and the card
        // is removed.
        refreshWeekPrintCard()
    }

    /**
     * Lazy because it needs the activity. It snaps the target to the top and returns 100 ms for
     * any distance, so each scroll step is short.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scroll2TopEvent(event: HomeScroll2TopEvent) {
        val contentBinding = binding.multiStatusView.contentBinding as ContentViewLayoutBinding
        // Posted so the scroll starts after any pending layout; the target is position 0.
        contentBinding.recyclerView.post {
            smoothScroller.targetPosition = 0
            contentBinding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    companion object {
        const val CATEGORY = "category"
        /**
         * The category is stored as a Serializable argument, which getData and onRecommendResult
         * read back under CATEGORY.
         */
        fun newInstance(category: ModelCategory): RecommendFragment {
            val fragment = RecommendFragment()
            val args = Bundle()
            args.putSerializable(CATEGORY, category)
            fragment.arguments = args
            return fragment
        }
    }
}
