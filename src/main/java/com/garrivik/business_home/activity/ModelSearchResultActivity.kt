/*
 * Shows search results for a keyword in three tabs, models, creators and collections, with
 * pull-to-refresh, paging, sort, time and filter popups, and a one-click-print toggle. The
 * searchType value picks which SearchVM request refreshAction and loadMoreAction send, and the
 * matching LiveData observer in initConfig puts the page into its adapter. The observers use the
 * loadMore flag to choose between replacing and appending a page, and they clear hasLoad so the
 * next page can be asked for. Popup choices and the toggle change the shared searchParam, then
 * call refreshAction(true), which resets paging to page 1 and records a search tracking event.
 */
package com.garrivik.business_home.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.AdapterType
import com.garrivik.business_home.adapter.CreatorSearchAdapter
import com.garrivik.business_home.adapter.HomeModelAdapter
import com.garrivik.business_home.adapter.MyCollectionAdapter
import com.garrivik.business_home.databinding.ActivityModelSearchResultBinding
import com.garrivik.business_home.databinding.SearchResultContentViewLayoutBinding
import com.garrivik.business_home.impl.AppBarStateChangeListener
import com.garrivik.business_home.popup.ImageSearchFilterPopup
import com.garrivik.business_home.popup.ModelSearchFilterPopup
import com.garrivik.business_home.popup.ModelSearchRelatedPopup
import com.garrivik.business_home.util.GridListExploreUtil
import com.garrivik.business_home.view.HomeGridSpaceItemDecoration
import com.garrivik.business_home.view.HomeStaggeredDecoration
import com.garrivik.business_home.viewmodel.ModelDetailVM
import com.garrivik.business_home.viewmodel.RecommendVM
import com.garrivik.business_home.viewmodel.SearchVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.CustomToast
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.ModelRefreshEvent
import com.garrivik.lib_service.event.SearchWordEvent
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.req.SearchModelParam
import com.garrivik.lib_service.http.req.WordFeedbackParam
import com.garrivik.lib_service.http.resp.CreatorSearchEntity
import com.garrivik.lib_service.http.resp.SZSearchResultModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.track.TrackEventName
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One activity instance is reused for new keywords: onNewIntent takes a new search word and
 * refreshes in place instead of building a new screen.
 */
class ModelSearchResultActivity : BaseActivity<ActivityModelSearchResultBinding>() {

    lateinit var loginVMService: LoginVMService

    lateinit var profileService: ProfileService
    private val searchVM: SearchVM by viewModel()
    internal val modelDetailVm: ModelDetailVM by viewModel()
    private var searchWord: String = ""
    /**
     * Shared by all three tabs; sort, publish time, filter and one-click-print choices pile up
     * here until onNewIntent or a tab change replaces or clears them.
     */
    lateinit var searchParam: SearchModelParam
    /**
     * Which screen opened this one, read from the intent; the back handler uses it to decide
     * whether to send the word back through EventBus.
     */
    private var fromType = 0

    /**
     * Options for the sort popup (type 0) and the time popup (type 1); rebuilt by initRelatedList
     * and initTimeList, so selections made in a popup last only until the next rebuild.
     */
    private var relateList = mutableListOf<SZSearchResultModel.Attribute.Option>()
    private var timeList = mutableListOf<SZSearchResultModel.Attribute.Option>()

    /**
     * The one dropdown popup shared by all three filter buttons; showRelatedPop reuses it when the
     * same button is tapped again and throws it away when the type changes.
     */
    private var relatedPop: BasePopupView? = null
    private var lastPopType = 0
    /**
     * Filter attributes shown in the filter popup; their selected flags are read back in the popup
     * callback to build searchParam.filterParams.
     */
    private var modelList = mutableListOf<SZSearchResultModel.Attribute>() // 筛选数据
    var searchType = 0 //  0-模型搜索列表 1-创作者搜索列表  2-收藏搜索列表
    /**
     * Compared against the requested index in switchSearchTab and checked by initRelatedList and
     * the one-click-print observer; 0 is the model tab.
     */
    var lastIndex = 0
    private val recommendVM: RecommendVM by viewModel()
    /**
     * Set before every request so the result observers know whether the next page should be
     * appended (true) or should replace the list (false).
     */
    private var loadMore = false
    /**
     * Blocks overlapping load-more requests: set in loadMoreAction, cleared at the start of each
     * result observer.
     */
    var hasLoad = false
    private val customToast: CustomToast by lazy {
        CustomToast(this)
    }
    /**
     * 1-based page number; refreshAction resets it to 1 and loadMoreAction increments it before
     * copying it into searchParam.pageNumber.
     */
    private var page = 1
    /**
     * Makes sure at most one divider row is inserted per result set; reset to false by every
     * refreshAction.
     */
    private var isAddDivider = false
    /**
     * Set by a new keyword or a tab switch; makes showRelatedPop reload the filter config and
     * rebuild the popup instead of reusing the old one.
     */
    private var isNewSearch = false
    private var isOneClickPrint = false
    /**
     * Extra tracking fields gathered from the sort, time, filter and one-click-print choices and
     * sent with the search event in refreshAction.
     */
    private var trackExtend = mutableMapOf<String, Any>()
    /**
     * Tab titles for the indicator; initView adds a third collection title only when the
     * "kSearchCollectionSwitch" preference is on.
     */
    var titles: MutableList<String> = mutableListOf(
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_fans_followed_list_models"),
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_multiple_search_user")
    )

    /** Every action on a model card asks for login first (see the ModelSearchResultActivityModelAdapter* classes). */
    internal val modelAdapter: HomeModelAdapter by lazy {
        HomeModelAdapter(
            this,
            feedbackCallback = ModelSearchResultActivityModelAdapterFeedback(this),
            reportCallback = ModelSearchResultActivityModelAdapterReport(this),
            likeCallback = ModelSearchResultActivityModelAdapterLike(this),
            adapterType = AdapterType.MODEL_SEARCH_LIST
        )
    }

    /**
     * Supplies the tab titles to the CommonNavigator set up in initView.
     */
    private val navigatorAdapter by lazy {
        NavigatorAdapter(this)
    }

    internal val creatorAdapter by lazy {
        CreatorSearchAdapter(
            mutableListOf(),
            ModelSearchResultActivityCreatorAdapterFollow(this),
            ModelSearchResultActivityCreatorAdapterOpen
        )
    }

    private val collectionAdapter by lazy {
        MyCollectionAdapter(mutableListOf(), ModelSearchResultActivityCollectionAdapterClick(this))
    }
    /**
     * Half the screen width in pixels, the width of one grid column; used to size Glide preloads,
     * e.g. 1080 px screen gives 540.
     */
    private val width by lazy { DisplayUtil.getScreenWidthPx() / 2 }
    /**
     * Staggered spacing for two columns, built from the home page margins; initView and
     * switchSearchTab in this file add only creatorDecoration.
     */
    private val modelDecoration by lazy {
        HomeStaggeredDecoration(
            2,
            resources.getDimension(com.garrivik.lib_resource.R.dimen.home_page_item_margin).toInt(),
            resources.getDimension(com.garrivik.lib_resource.R.dimen.home_page_margin).toInt(),
            resources.getDimension(com.garrivik.lib_resource.R.dimen.home_page_top_margin).toInt()
        )
    }

    /**
     * Grid spacing for two columns; every tab removes it before adding it again so the
     * RecyclerView never holds two copies.
     */
    private val creatorDecoration by lazy {
        HomeGridSpaceItemDecoration(
            2,
            resources.getDimension(com.garrivik.lib_resource.R.dimen.home_page_item_margin).toInt(),
            resources.getDimension(com.garrivik.lib_resource.R.dimen.home_page_margin).toInt(),
            resources.getDimension(com.garrivik.lib_resource.R.dimen.home_page_margin).toInt()
        )
    }

    /**
     * Built once on first use; its button hides the custom toast and opens the print list page.
     * The width is the screen minus 16dp and the height 36dp, e.g. 1080 px screen at density 3
     * gives 1032 by 108 px.
     */
    private val toastView: View by lazy {
        LayoutInflater.from(BaseApplication.getInstance()).inflate(com.garrivik.lib_resource.R.layout.custom_toast_layout, null).apply {
            findViewById<TextView>(R.id.tvContent).text =
                I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_model_printlist_add_success_tips")
            val tv = findViewById<TextView>(R.id.tv)
            tv.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_model_printlist_add_success_btn")
            tv.setOnClickListener {
                customToast.hideToast()
                BusinessRoute.route("/home/printManifest")
            }
            layoutParams = ViewGroup.MarginLayoutParams(DisplayUtil.getScreenWidthPx() - 16.getDp().toInt(), 36.getDp().toInt())
        }
    }

    /**
     * Reads the word and source from the intent, builds the first searchParam, wires the tabs,
     * list, refresh layout, search bar and filter buttons, then starts the first load through
     * autoRefresh.
     */
    override fun initView() {
        super.initView()

        binding.main.paddingTopStatusBarHeight()

        searchWord = intent.getStringExtra(BusinessRoute.SearchConst.SEARCH_WORD) ?: ""

        fromType = intent.getIntExtra(BusinessRoute.SearchConst.SEARCH_FROM, BusinessRoute.SearchConst.SEARCH_FROM_TYPE_HOME)

        // searchParam must exist before anything calls refreshAction, including the autoRefresh
        // started further down.
        searchParam = SearchModelParam(
            keyword = searchWord,
            pageNumber = page
        )
        if (SpUtil.getBoolean("kSearchCollectionSwitch", false)) {
            titles.add(I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_multiple_search_collection"))
        }
        binding.magicIndicator.let { magicIndicator ->
            CommonNavigator(this).apply {
                isAdjustMode = false
                rightPadding = 50.getDp().toInt()
                leftPadding = 5.getDp().toInt()
                adapter = navigatorAdapter
                magicIndicator.navigator = this
            }
        }

        (binding.multiStatusView.contentBinding as SearchResultContentViewLayoutBinding)
            .let { binding ->
                binding.emptyLayout.tvBrowse.setOnClickListener {
                    goQAPage()
                }
                binding.recyclerView.apply {
                    layoutManager = GridLayoutManager(this@ModelSearchResultActivity, 2).apply {
                        // A divider entity (vType 1) takes both columns so it spans the full row;
                        // every other item takes one. The size check guards positions past the
                        // model list.
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                if (position < modelAdapter.list.size && modelAdapter.list[position].vType == 1) {
                                    return 2
                                }
                                return 1
                            }
                        }
                    }
                    // No item animator, so rows added or removed by paging, feedback or report
                    // events are not animated.
                    itemAnimator = null
                    removeItemDecoration(creatorDecoration)
                    this.addItemDecoration(creatorDecoration)
                    adapter = modelAdapter
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                                // GridLayoutManager extends LinearLayoutManager, so the grid and
                                // the creator list both go through the first branch; the staggered
                                // branch checks two spans and takes the larger last-visible index.
                                val positionArray = when (recyclerView.layoutManager) {
                                    is LinearLayoutManager -> {
                                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                                    }

                                    is StaggeredGridLayoutManager -> {
                                        (recyclerView.layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(IntArray(2))!!.maxOrNull() ?: 0
                                    }
                                    else -> 0
                                }

                                // Starts prefetching when the last visible item is within 10 of
                                // the end but is not the very last item. Example: 40 items, last
                                // visible 30 to 38 triggers a load; 39 or below 30 does not.
                                if (positionArray >= (modelAdapter.itemCount - 10) && positionArray != modelAdapter.itemCount - 1 && !hasLoad) {
                                    loadMoreAction()
                                }
                            }
                        }
                    })
                }
                binding.refreshLayout.apply {
                    // The refresh layout's own footer load-more also calls loadMoreAction, so the
                    // hasLoad flag keeps it from racing the scroll-based prefetch.
                    setEnableScrollContentWhenRefreshed(false)
                    setEnableLoadMoreWhenContentNotFull(true)
                    setEnableAutoLoadMore(true)
                    this.setRefreshFooter(SZSmartFooter(this@ModelSearchResultActivity))
                    // A pull refresh passes isRefresh = true so refreshAction does not scroll to
                    // the top, and needReport = false so no search event is tracked.
                    setOnRefreshListener {
                        refreshAction(false, true)
                        GridListExploreUtil.startExplore(this@ModelSearchResultActivity, modelAdapter, binding.recyclerView, 0.6666667f, 500L, "search", "model_list")
                    }
                    setOnLoadMoreListener {
                        loadMoreAction()
                    }
                    // Starts the first search after a 300 ms delay through the refresh listener
                    // above, with no search event tracked.
                    autoRefresh(300)
                }
            }

        binding.searchView.let {
            // The bar only displays the current word here; tapping it, the search action or the
            // search button opens the search input page with the word, marked as coming from the
            // result page.
            it.enableInput(false)
            it.showBack(true)
            it.setText(searchWord)
            it.setHintText(I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_home_search_btn_empty_tips"))
            it.etSearch.setOnClickListener {
                BusinessRoute.routeWithBundle("/home/modelSearch", bundleOf(BusinessRoute.SearchConst.SEARCH_WORD to binding.searchView.getText(), BusinessRoute.SearchConst.SEARCH_FROM to BusinessRoute.SearchConst.SEARCH_FROM_TYPE_RESULT))
            }
            it.setActionSearchListener {
                BusinessRoute.routeWithBundle("/home/modelSearch", bundleOf(BusinessRoute.SearchConst.SEARCH_WORD to binding.searchView.getText(), BusinessRoute.SearchConst.SEARCH_FROM to BusinessRoute.SearchConst.SEARCH_FROM_TYPE_RESULT))
            }

            // Clearing opens the search input page with an empty word instead of clearing the text
            // in place.
            it.ivClear.setOnClickListener {
                BusinessRoute.routeWithBundle("/home/modelSearch", bundleOf(BusinessRoute.SearchConst.SEARCH_WORD to "",  BusinessRoute.SearchConst.SEARCH_FROM to BusinessRoute.SearchConst.SEARCH_FROM_TYPE_RESULT))
            }
        }

        binding.vRelated.tvName.text = I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_sorting_relevance")
        binding.vTime.tvName.text = I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_time_filter_all")
        binding.vFilter.tvName.text = I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_sorting_filter")
        (binding.multiStatusView.contentBinding as SearchResultContentViewLayoutBinding)
            .let { binding ->
                binding.emptyLayout.tvBrowse.text = I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_noresults_btn")
                binding.emptyLayout.tvEmpty.text = I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_noresults_tips")
            }
        binding.vFilter.ivArrow.load(com.garrivik.lib_resource.R.mipmap.icon_filter)
        // Long translations of the relevance label shrink all three filter labels together so they
        // keep the same size; e.g. a 9-character label switches them all to 12sp.
        if (binding.vRelated.tvName.text.length > 8) {
            binding.vRelated.tvName.textSize = 12f
            binding.vTime.tvName.textSize = 12f
            binding.vFilter.tvName.textSize = 12f
        }

        // The 300 ms debounce stops a double tap from opening the same popup twice.
        binding.vRelated.ll.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                showRelatedPop(0)
            }
        })
        binding.vTime.ll.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                showRelatedPop(1)
            }
        })
        binding.vFilter.ll.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                showRelatedPop(2)
            }
        })

        binding.appbar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
            }

            override fun onStateChanged(scrollY: Int) {
                // Fades the search bar as the app bar collapses: alpha = 1 - |offset| / bar
                // height, e.g. offset -40 with a 100 px bar gives 0.6.
                binding.searchView.setAlpha(1 - (abs(scrollY).toFloat()) / binding.searchView.measuredHeight)
            }
        })

        binding.ivReport.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                goQAPage()
            }
        })

        // When opened from the result page with a word, that word is posted back through EventBus
        // before closing.
        binding.searchView.setOnBackClick {
            if (fromType == BusinessRoute.SearchConst.SEARCH_FROM_TYPE_RESULT && searchWord.isNotEmpty()) {
                EventBus.getDefault().post(SearchWordEvent(searchWord, BusinessRoute.SearchConst.SEARCH_FROM_TYPE_RESULT))
            }
            finish()
        }
        binding.searchView.tvSearch.setOnClickListener {
            BusinessRoute.routeWithBundle("/home/modelSearch", bundleOf(BusinessRoute.SearchConst.SEARCH_WORD to binding.searchView.getText(), BusinessRoute.SearchConst.SEARCH_FROM to BusinessRoute.SearchConst.SEARCH_FROM_TYPE_RESULT))
        }
        // Toggles one-click print. Each tap raises the stored count "kOneKeyPrintCount", and the
        // oneClickPrintLv observer hides the "new" badge once it reaches 3. The flag is written
        // into the existing filterParams, or into a new FilterParam when none is set, and then
        // refreshed with tracking.
        binding.tvOnePrint.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                SpUtil.put("kOneKeyPrintCount", SpUtil.getInt("kOneKeyPrintCount", 0) + 1)
                isOneClickPrint = !isOneClickPrint
                searchParam.filterParams?.let {
                    searchParam.filterParams?.oneClickPrint = isOneClickPrint
                } ?: kotlin.run {
                    searchParam.filterParams = SearchModelParam.FilterParam(
                        oneClickPrint = isOneClickPrint
                    )
                }
                binding.tvOnePrint.setMLeftDrawable(if (isOneClickPrint) com.garrivik.lib_resource.R.mipmap.icon_one_key_print else com.garrivik.lib_resource.R.mipmap.icon_not_one_key_print)
                binding.tvOnePrint.setTextColor(getColor(if (isOneClickPrint) com.garrivik.lib_resource.R.color.colorPrimary else com.garrivik.lib_resource.R.color.black333))
                trackExtend["one_click"] = isOneClickPrint
                refreshAction(true)
            }
        })

        binding.searchView.showImageSearch(true)
        binding.searchView.setImageSearchClick {

            // The image-search popup is attached to whichever activity is on top, and only if it
            // is a BaseActivity.
            ActivityUtils.getTopActivity().let { activity ->
                if (activity !is BaseActivity<*>) return@let
                XPopup.Builder(activity)
                    .hasBlurBg(false)
                    .isViewMode(true)
                    .asCustom(
                        ImageSearchFilterPopup(
                            activity,
                            isModelSearch = false
                        )
                    )
                    .show()
            }
        }
    }

    /**
     * Restarts the current tab from page 1 with a new request id and device id, and clears the
     * divider flag and the append mode. needReport = true also tracks a search event with
     * trackExtend. Except for a pull refresh, the list scrolls to the top before the request.
     */
    internal fun refreshAction(needReport: Boolean? = false, isRefresh: Boolean = false) {
        isAddDivider = false
        page = 1
        searchParam.pageNumber = page
        searchParam.requestId = SZUtil.getRequestId()
        searchParam.did = SZUtil.getDeviceId()
        loadMore = false
        lifecycleScope.launch {
            if (!isRefresh) {
                (binding.multiStatusView.contentBinding as SearchResultContentViewLayoutBinding).recyclerView.scrollToPosition(0)
            }
            // Any searchType other than 0, 1 or 2 sends no request.
            when (searchType) {
                0 -> searchVM.getSearModel(searchParam, true)
                1 -> searchVM.getCreatorSearch(searchParam)
                2 -> searchVM.getCollectionSearch(searchParam)
            }
        }
        if (needReport == true) {
            SZTrackManager.getInstance().trackAction(
                TrackEventName.EVENT_NAME_SEARCH, "search", "keyboard", "word", "",
                trackExtend,
                SZUtil.getCurReqId(), "")
        }
    }

    /**
     * Requests the next page of the current tab. The early return keeps only one load-more in
     * flight; the result observer clears hasLoad again.
     */
    private fun loadMoreAction() {
        if (hasLoad) return
        page++
        searchParam.pageNumber = page
        searchParam.requestId = SZUtil.getRequestId()
        searchParam.did = SZUtil.getDeviceId()
        loadMore = true
        if (!hasLoad) {
            hasLoad = true
            when(searchType){
                0 -> {
                    // The first load-more on the model tab (page 2) also asks profileService to
                    // show its feedback popup for "search_model".
                    if (page == 2) {
                        lifecycleScope.launch {
                            profileService.showFeedbackPop(this@ModelSearchResultActivity, "search_model")
                        }
                    }
                    searchVM.getSearModel(searchParam, false)
                }
                1 -> {
                    searchVM.getCreatorSearch(searchParam)
                }
                2 -> {
                    searchVM.getCollectionSearch(searchParam)
                }
            }

        }
    }

    /**
     * Registers the LiveData observers that turn request results into list, empty state and
     * refresh-footer updates. Each result observer clears hasLoad first and then uses loadMore to
     * choose between appending and replacing.
     */
    override fun initConfig() {
        super.initConfig()
        // The report icon and the empty-state browse button appear only when the feedback config
        // has a URL.
        searchVM.feedbackLiveData.observe(this, Observer { model ->
            if (model != null && !model.url.isNullOrEmpty()) {
                binding.ivReport.visibility = View.VISIBLE
                (binding.multiStatusView.contentBinding as SearchResultContentViewLayoutBinding).emptyLayout.tvBrowse.visibility = View.VISIBLE
            } else {
                binding.ivReport.visibility = View.GONE
                (binding.multiStatusView.contentBinding as SearchResultContentViewLayoutBinding).emptyLayout.tvBrowse.visibility = View.GONE
            }
        })
        searchVM.searchCountLiveData.observe(this, Observer { })
        searchVM.searchModelLiveData.observe(this, Observer { data ->
            hasLoad = false
            (binding.multiStatusView.contentBinding as SearchResultContentViewLayoutBinding)
                .let { binding ->
                    if (data == null) {
                        if (modelAdapter.list.isEmpty()) {
                            this.binding.multiStatusView.showContent()
                            ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!,"apiTip1"))
                            binding.emptyLayout.root.visibility = View.VISIBLE
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                            binding.refreshLayout.setEnableLoadMore(false)
                            modelAdapter.setList(mutableListOf<SZModelEntity>(), searchWord)
                        } else {
                            ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!,"apiTip1"))
                        }
                        if (loadMore) {
                            binding.refreshLayout.finishLoadMore(true)
                        } else {
                            binding.refreshLayout.finishRefresh()
                        }
                    } else {
                        this.binding.multiStatusView.showContent()
                        // A divider row may be inserted below, so the page is copied first.
                        val data = data.toMutableList()
                        if (loadMore) {
                            if (data.isEmpty()) {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                binding.refreshLayout.finishLoadMore(true)
                                if (!data.isNullOrEmpty()){
                                    data.forEach {
                                        // Preloads card images at the grid column size, with the
                                        // aspect ratio clamped to 0.5..1.667. Example: width 540
                                        // and ratio 0.3 clamps to 0.5, so the height is 1080;
                                        // ratio 2.0 clamps to 1.667, so the height is about 324; a
                                        // missing ratio counts as 0 and becomes 0.5.
                                        val aspectRatio = min(max(it.mainImage?.aspectRatio ?: 0f, 0.5f), 1.66666666666f)
                                        val height = width / aspectRatio
                                        Glide.with(this).load(it.mainImage?.url).preload(width, height.toInt())
                                    }
                                    // When voxelShareTopLv is true, a full-width divider (vType 1)
                                    // goes before the first item whose source is not "voxelshare".
                                    // Here index 0 is allowed because the previous page may have
                                    // ended with voxelshare items. If every item is voxelshare,
                                    // find returns null, the index is -1 and nothing is inserted.
                                    if (!isAddDivider) {
                                        searchVM.voxelShareTopLv.value?.let {
                                            if (it) {
                                                val index = data.indexOf(data.find { it1 -> it1.source?.lowercase() != "voxelshare" })
                                                if (index != -1) {
                                                    val model = SZModelEntity()
                                                    model.vType = 1
                                                    data.add(index, model)
                                                    isAddDivider = true
                                                }
                                            }
                                        }
                                    }
                                    modelAdapter.addList(data)
                                }
                            }
                        } else {
                            // An empty first page shows the empty layout and turns off load-more;
                            // a non-empty one hides it and turns load-more back on with the
                            // no-more-data state cleared.
                            if (data.isEmpty()) {
                                binding.emptyLayout.root.visibility = View.VISIBLE
                                binding.refreshLayout.finishRefreshWithNoMoreData()
                                binding.refreshLayout.setEnableLoadMore(false)
                            } else {
                                binding.emptyLayout.root.visibility = View.GONE
                                binding.refreshLayout.finishRefresh()
                                binding.refreshLayout.setNoMoreData(false)
                                binding.refreshLayout.setEnableLoadMore(true)
                                // On a fresh list the divider is inserted only when non-voxelshare
                                // items come after at least one voxelshare item. Example: sources
                                // [voxelshare, voxelshare, other] put it at index 2, while [other,
                                // ...] gives index 0 and no divider.
                                if (!isAddDivider) {
                                    searchVM.voxelShareTopLv.value?.let {
                                        if (it) {
                                            val index = data.indexOf(data.find { it1 -> it1.source?.lowercase() != "voxelshare" })
                                            if (index != -1 && index != 0) {
                                                val model = SZModelEntity()
                                                model.vType = 1
                                                data.add(index, model)
                                                isAddDivider = true
                                            }
                                        }
                                    }
                                }
                                modelAdapter.setList(data, searchWord)
                            }
                        }
                    }
                }


        })
        searchVM.filterConfigLiveData.observe(this, Observer { })
        // Applies only while the model tab is active. It shows the one-click-print button when the
        // server allows it and redraws its on or off style. The "new" badge follows isNewSignLv
        // until the user has tapped the button 3 times.
        searchVM.oneClickPrintLv.observe(this, Observer { show ->
            if (lastIndex != 0) return@Observer
            binding.tvOnePrint.isVisible = show==true
            binding.tvOnePrint.setMLeftDrawable(if (isOneClickPrint) com.garrivik.lib_resource.R.mipmap.icon_one_key_print else com.garrivik.lib_resource.R.mipmap.icon_not_one_key_print)
            binding.tvOnePrint.setTextColor(getColor(if (isOneClickPrint) com.garrivik.lib_resource.R.color.colorPrimary else com.garrivik.lib_resource.R.color.black333))
            val oneKeyPrintCount = SpUtil.getInt("kOneKeyPrintCount", 0)
            if (show == true) {
                if (oneKeyPrintCount >= 3) {
                    binding.ivNew.isVisible = false
                    binding.tvNew.isVisible = false
                    return@Observer
                }
                binding.ivNew.isVisible = searchVM.isNewSignLv.value == true
                binding.tvNew.isVisible = searchVM.isNewSignLv.value == true
            } else {
                binding.ivNew.isVisible = false
                binding.tvNew.isVisible = false
            }
        })
        // Creator results use the same replace or append logic as models, but a null result shows
        // no toast and leaves the refresh spinner running.
        searchVM.creatorLiveData.observe(this, Observer { data ->
            hasLoad = false
            (binding.multiStatusView.contentBinding as SearchResultContentViewLayoutBinding).let { binding ->
                this.binding.multiStatusView.showContent()
                if (data != null) {
                    if (loadMore) {
                        if (data.isEmpty()) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore(true)
                            creatorAdapter.addList(data)
                        }
                    } else {
                        if (data.isEmpty()) {
                            binding.emptyLayout.root.visibility = View.VISIBLE
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            binding.emptyLayout.root.visibility = View.GONE
                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.setNoMoreData(false)
                            binding.refreshLayout.setEnableLoadMore(true)
                            creatorAdapter.setList(data)
                        }
                    }
                }
            }
        })
        // Collection results are handled the same way as creator results, through
        // collectionAdapter.
        searchVM.collectionLv.observe(this, Observer { data ->
            hasLoad = false
            (binding.multiStatusView.contentBinding as SearchResultContentViewLayoutBinding).let { binding ->
                this.binding.multiStatusView.showContent()
                if (data != null) {
                    if (loadMore) {
                        if (data.isEmpty()) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore(true)
                            collectionAdapter.addList(data)
                        }
                    } else {
                        if (data.isEmpty()) {
                            binding.emptyLayout.root.visibility = View.VISIBLE
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            binding.emptyLayout.root.visibility = View.GONE
                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.setNoMoreData(false)
                            binding.refreshLayout.setEnableLoadMore(true)
                            collectionAdapter.setList(data)
                        }
                    }
                }
            }
        })
        searchVM.collectionCountLv.observe(this, Observer { })
        searchVM.creatorCountLv.observe(this, Observer { })
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Called when routing reuses this activity. A different word clears publish time, filters and
     * sorts, rebuilds the sort and time options, resets their labels to "all" (timeList[4]) and
     * relevance (relateList[0]), and turns off one-click print. The same word keeps every filter.
     * searchParam.keyword is set before refreshAction, so the request uses the new word;
     * searchWord is updated only afterwards.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val word = intent.getStringExtra(BusinessRoute.SearchConst.SEARCH_WORD) ?: ""
        fromType = intent.getIntExtra(BusinessRoute.SearchConst.SEARCH_FROM, BusinessRoute.SearchConst.SEARCH_FROM_TYPE_HOME)
        searchParam.keyword = word
        binding.searchView.etSearch.setText(word)
        if (searchWord != word) {
            searchParam.publishTime = ""
            searchParam.filterParams = null
            searchParam.sorts = null
            initRelatedList()
            initTimeList()
            binding.vTime.tvName.text = timeList[4].text
            binding.vRelated.tvName.text = relateList[0].text
            isNewSearch = true
            isOneClickPrint = false
        } else {
            isNewSearch = false
        }
        refreshAction()
        searchWord = word
    }

    override fun initData() {
        super.initData()
        // Loads the feedback config that decides whether the report entry and browse button are
        // shown.
        searchVM.getSearchFeedback()
    }

    /**
     * Opens the feedback web page and tracks it only when the config has a URL and its show flag
     * is exactly false; a null show flag does nothing.
     */
    private fun goQAPage() {
        (searchVM.feedbackLiveData.value)?.let {
            if (!it.url.isNullOrEmpty() && it.show == false) {
                BusinessRoute.routeWeb("", it.url ?: "", "")
                SZTrackManager.getInstance().trackAction(
                    eventName = TrackEventName.EVENT_NAME_FEED_BACK,
                    pageId = "search", moduleId = "model_list", objectType = "tab", objectId = "advice",
                    extend = mapOf("keyword" to searchWord),
                    reqId = searchParam.requestId)
            }
        }

    }

    /**
     * Opens the dropdown for the sort (0), time (1) or filter (2) button, highlighted and with its
     * arrow turned for 0 and 1. It does nothing while a popup is already showing. The sort options
     * are rebuilt on every call, while the time options are built only once unless onNewIntent
     * rebuilds them.
     */
    private fun showRelatedPop(type: Int) {
        // 0  排序 1 时间选择 2 筛选
        if (relatedPop?.isShow == true) return
        initRelatedList()
        if (timeList.isEmpty()) {
            initTimeList()
        }
        val list = when (type) {
            0 -> {
                binding.vRelated
            }

            1 -> {
                binding.vTime
            }

            2 -> {
                binding.vFilter
            }

            else -> {
                null
            }
        }
        list?.let {
            if (type == 2) {
                // Filter attributes are reloaded after a new search or when none are held, from
                // the LiveData, or from the cached JSON in "kSearchFilter" when the LiveData is
                // empty. With neither source the method shows a toast and stops without opening a
                // popup.
                if (modelList.isEmpty() || isNewSearch) {
                    val data = searchVM.filterConfigLiveData.value
                    if (data.isNullOrEmpty()) {
                        val json = SpUtil.getString("kSearchFilter", "")
                        if (!json.isNullOrEmpty()) {
                            modelList = Gson().fromJson<List<SZSearchResultModel.Attribute>>(json, object : TypeToken<List<SZSearchResultModel.Attribute>>() {}.type).toMutableList()
                        }
                    } else {
                        modelList = searchVM.filterConfigLiveData.value?.toMutableList() ?: mutableListOf()
                    }
                }
                if (modelList.isEmpty()) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!,"apiTip2"))
                    return
                }
            } else {
                it.ivArrow.animate().rotation(180f).setDuration(160).start()
            }
            it.ivArrow.setColorFilter(getColor(com.garrivik.lib_resource.R.color.colorPrimary))
            it.tvName.setTextColor(getColor(com.garrivik.lib_resource.R.color.colorPrimary))

            // A different button or a new search dismisses the old popup, so a new one is built
            // with the current lists.
            if (lastPopType != type || isNewSearch) {
                isNewSearch = false
                relatedPop?.dismiss()
                relatedPop = null
            }
            // A null relatedPop makes the safe call null, which builds a new popup; otherwise the
            // existing popup is shown again with its earlier selections.
            if (relatedPop?.show() == null) {
                XPopup.Builder(this)
                    .atView(it.ll)
                    .hasShadowBg(false)
                    .isViewMode(true)
                    .asCustom(
                        if (type == 2) {
                            // On confirm, the selected option keys are grouped by attribute name:
                            // several for source, license and colorType, but only one for "free",
                            // where the last selected key wins. The result replaces filterParams,
                            // keeps the current one-click-print state and refreshes with tracking.
                            ModelSearchFilterPopup(
                                this,
                                modelList,
                                callback = {
                                    val filterSources = mutableListOf<String>()
                                    val filterModes = mutableListOf<String>()
                                    val filterColorTypes = mutableListOf<String>()
                                    var filterPlan = ""
                                    modelList.forEach { suit ->
                                        when (suit.name) {
                                            "source" -> {
                                                suit.options.forEach { item ->
                                                    if (item.selected == true) {
                                                        item.key?.let {
                                                            filterSources.add(it)
                                                        }
                                                    }
                                                }
                                            }

                                            "free" -> {
                                                suit.options.forEach { item ->
                                                    if (item.selected == true) {
                                                        item.key?.let {
                                                            filterPlan = it
                                                        }
                                                    }
                                                }
                                            }

                                            "license" -> {
                                                suit.options.forEach { item ->
                                                    if (item.selected == true) {
                                                        item.key?.let {
                                                            filterModes.add(it)
                                                        }
                                                    }
                                                }
                                            }

                                            "colorType" -> {
                                                suit.options.forEach { item ->
                                                    if (item.selected == true) {
                                                        item.key?.let {
                                                            filterColorTypes.add(it)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    searchParam.filterParams = SearchModelParam.FilterParam(
                                        filterPlan,
                                        filterSources,
                                        filterModes,
                                        isOneClickPrint, filterColorTypes)
                                    trackExtend["model_source"] = filterSources
                                    trackExtend["price"] = filterPlan
                                    trackExtend["license"] = filterModes
                                    trackExtend["one_click"] = isOneClickPrint
                                    refreshAction(true)
                                },
                                dismissCallback = {
                                    it.ivArrow.animate().rotation(0f).setDuration(160).start()
                                    it.ivArrow.setColorFilter(getColor(R.color.search_item_text_color))
                                    it.tvName.setTextColor(getColor(R.color.search_item_text_color))
                                    it.ll.setBackgroundResource(R.drawable.item_search_related_rec_bg)
                                }
                            )
                        } else {
                            // Type 0 replaces sorts with a single map from option key to option
                            // id, e.g. the likes option gives [{"likes": "3"}]. Type 1 sets
                            // publishTime to the option key, e.g. "week", or "" for all. Both
                            // update the button label and refresh with tracking.
                            ModelSearchRelatedPopup(
                                this,
                                if (type == 0) relateList else timeList,
                                callback = { _, index ->
                                    val item = (if (type == 0) relateList else timeList)[index]
                                    when (type) {
                                        0 -> {
                                            it.tvName.text = item.text
                                            searchParam.sorts = listOf(mapOf((item.key ?: "") to (item.id ?: 0).toString()))
                                            trackExtend["sort"] = item.text ?: ""
                                            refreshAction(true)
                                        }

                                        1 -> {
                                            it.tvName.text = item.text
                                            searchParam.publishTime = item.key ?: ""
                                            trackExtend["timezone"] = item.text ?: ""
                                            refreshAction(true)
                                        }
                                    }

                                },
                                dismissCallback = {
                                    it.ivArrow.animate().rotation(0f).setDuration(160).start()
                                    it.ivArrow.setColorFilter(getColor(R.color.search_item_text_color))
                                    it.tvName.setTextColor(getColor(R.color.search_item_text_color))
                                    it.ll.setBackgroundResource(R.drawable.item_search_related_rec_bg)
                                }
                            )
                        }
                    )
                    .let { pop ->
                        relatedPop = pop
                        pop?.show()
                        lastPopType = type
                    }

            }
        }
    }

    /**
     * Five time options with ids 0 to 4; the last one, "all", has an empty key and starts
     * selected, which onNewIntent relies on when it reads timeList[4].
     */
    private fun initTimeList() {
        val timeTypeList = arrayOf(
            SZSearchResultModel.Attribute.Option(0, I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_time_filter_day"), "day", false),
            SZSearchResultModel.Attribute.Option(1, I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_time_filter_week"), "week", false),
            SZSearchResultModel.Attribute.Option(2, I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_time_filter_month"), "month", false),
            SZSearchResultModel.Attribute.Option(3, I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_time_filter_year"), "year", false),
            SZSearchResultModel.Attribute.Option(4, I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_time_filter_all"), "", true),
        )
        timeList = timeTypeList.toMutableList()
    }

    /**
     * On the model tab (lastIndex 0) there are four sort keys: score, publishTime, prints and
     * likes. On any other tab there are three, with followerCount in place of prints and likes.
     * Relevance ("score") always starts selected.
     */
    private fun initRelatedList() {
        if (lastIndex == 0) {
            val list = arrayOf(
                SZSearchResultModel.Attribute.Option(0, I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_sorting_relevance"), "score", true),
                SZSearchResultModel.Attribute.Option(1, I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_sorting_new"), "publishTime", false),
                SZSearchResultModel.Attribute.Option(2, I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_sorting_print"), "prints", false),
                SZSearchResultModel.Attribute.Option(3, I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_sorting_like"), "likes", false),
            )
            relateList = list.toMutableList()
        } else {
            val list = arrayOf(
                SZSearchResultModel.Attribute.Option(0, I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_sorting_relevance"), "score", true),
                SZSearchResultModel.Attribute.Option(1, I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_search_finish_page_sorting_new"), "publishTime", false),
                SZSearchResultModel.Attribute.Option(2, I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_homepage_collection_tab_followed_sorting_new"), "followerCount", false),
            )
            relateList = list.toMutableList()
        }

    }

    /**
     * Reports the model at position as irrelevant for the current word. On success the row is
     * looked up again by identity, because the list may have changed while the request ran, and
     * removed only if it is still there.
     */
    internal fun feedback(position: Int) {
        lifecycleScope.launch {
            val data = modelAdapter.list[position]
            searchVM.getSearchWordFeedback(WordFeedbackParam(data.modelId ?: "", searchWord, "irrelevant")).collect {
                if (it) {
                    val index = modelAdapter.list.indexOfFirst { item -> item === data }
                    if (index != -1) {
                        modelAdapter.list.removeAt(index)
                        modelAdapter.notifyItemRemoved(index)
                    }
                }
            }
        }
    }

    /**
     * Keeps the list in step with changes made on other screens, matched by modelId. A report
     * removes the card. A like change sets liked and moves likeCount by one, e.g. 10 becomes 11 on
     * like and 9 on unlike. Otherwise printAdded is updated.
     */
    @Subscribe
    fun oModelRefreshEvent(event: ModelRefreshEvent) {
        lifecycleScope.launch {
            val position = modelAdapter.list.indexOfFirst { it.modelId == event.modelId }
            if (position != -1) {
                if (event.report == true) {
                    modelAdapter.list.removeAt(position)
                    modelAdapter.notifyItemRemoved(position)
                } else {
                    if (event.liked != null) {
                        modelAdapter.list[position].liked = event.liked ?: false
                        modelAdapter.list[position].likeCount = if (modelAdapter.list[position].liked) (modelAdapter.list[position].likeCount + 1) else (modelAdapter.list[position].likeCount - 1)
                    } else if (event.printAdded != null) {
                        modelAdapter.list[position].printAdded = event.printAdded ?: false
                    }
                    modelAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * The entity changes only when the request succeeds, but the row is redrawn either way, so a
     * failed like goes back to its old look.
     */
    internal fun modelLike(isLike: Boolean, picModel: SZModelEntity, adapter: HomeModelAdapter, position: Int) {
        lifecycleScope.launch {
            recommendVM.modelLike(ModelLikeParam(isLike, picModel.modelId)).collect {
                if (it) {
                    picModel.liked = isLike
                    picModel.likeCount = if (isLike) picModel.likeCount + 1 else picModel.likeCount - 1
                }
                adapter.notifyItemChanged(position)
            }
        }

    }

    /**
     * Switches the list to the tab at index. A different tab gets a new searchParam that drops
     * sort, time, filter and one-click-print choices, and isNewSearch makes the next popup reload.
     * It changes only the layout, adapter and filter bar; it sends no request.
     */
    fun switchSearchTab(index: Int) {
        isNewSearch = true
        if (lastIndex != index) {
            searchParam = SearchModelParam(
                keyword = searchWord,
                pageNumber = page
            )
        }
        (binding.multiStatusView.contentBinding as SearchResultContentViewLayoutBinding).let { binding ->
            when (index) {
                0 -> {
                    binding.recyclerView.apply {
                        removeItemDecoration(creatorDecoration)
                        layoutManager = GridLayoutManager(this@ModelSearchResultActivity, 2).apply {
                            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    // Same full-width rule for divider rows as in initView,
                                    // written with spanCount (2).
                                    return if (position < modelAdapter.list.size && modelAdapter.list[position].vType == 1) spanCount else 1
                                }
                            }
                        }
                        itemAnimator = null
                        addItemDecoration(creatorDecoration)
                        adapter = modelAdapter
                        setBackgroundColor(getColor(com.garrivik.lib_resource.R.color.color_F2F3F5))

                    }
                    this@ModelSearchResultActivity.binding.clFilter.isVisible = true
                    this@ModelSearchResultActivity.binding.vFilter.ll.isVisible = true
                    // The one-click-print button and badge come back only if the toggle was on;
                    // otherwise the oneClickPrintLv observer decides.
                    if (isOneClickPrint) {
                        this@ModelSearchResultActivity.binding.tvOnePrint.isVisible = true
                        this@ModelSearchResultActivity.binding.ivNew.isVisible = true
                    }
                }

                1 -> {
                    binding.recyclerView.apply {
                        removeItemDecoration(creatorDecoration)
                        // Creators show as a single-column list with no filter bar.
                        layoutManager = LinearLayoutManager(this@ModelSearchResultActivity, RecyclerView.VERTICAL, false)
                        adapter = creatorAdapter
                        setBackgroundColor(getColor(com.garrivik.lib_resource.R.color.white))
                    }
                    this@ModelSearchResultActivity.binding.clFilter.isVisible = false
                    this@ModelSearchResultActivity.binding.tvOnePrint.isVisible = false
                    this@ModelSearchResultActivity.binding.ivNew.isVisible = false
                }

                2 -> {
                    binding.recyclerView.removeItemDecoration(creatorDecoration)
                    val gridLayoutManager = GridLayoutManager(this@ModelSearchResultActivity, 2)
                    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // In the collection grid, items of view type 1 take one column and all
                            // other types take the full row.
                            return if (collectionAdapter.getItemViewType(position) == 1) 1 else 2
                        }
                    }
                    binding.recyclerView.apply {
                        layoutManager = gridLayoutManager
                        adapter = collectionAdapter
                        addItemDecoration(creatorDecoration)
                        setBackgroundColor(getColor(com.garrivik.lib_resource.R.color.color_F2F3F5))
                    }
                    this@ModelSearchResultActivity.binding.clFilter.isVisible = true
                    this@ModelSearchResultActivity.binding.vFilter.ll.isVisible = false
                    this@ModelSearchResultActivity.binding.tvOnePrint.isVisible = false
                    this@ModelSearchResultActivity.binding.ivNew.isVisible = false
                }
            }
        }

    }

    /**
     * Runs followCreatorFlow for the creator at pos inside the activity's lifecycle scope, so it
     * stops when the activity is destroyed.
     */
    internal fun followCreator(entity: CreatorSearchEntity, pos: Int) {
        lifecycleScope.launch {
            followCreatorFlow(entity, pos)
        }
    }

}
