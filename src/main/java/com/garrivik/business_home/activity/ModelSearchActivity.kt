/*
 * Runs a model search screen whose layout and behaviour depend on the mode read from the
 * SEARCH_FROM extra. In the home and result modes it shows history words, recommended words, a hot
 * ranking and, while text is typed, completions, all supplied by SearchVM and rendered by the
 * LiveData observers that initConfig registers. In the list and history modes the typed text
 * filters a two-column staggered model list that pages through PrintManifestVM or
 * BrowsingHistoryVM. initView reads the extras before calling showPageByType, which wires adapters
 * and layout managers for the mode, and onResume asks for the start page data again. searchWord,
 * nextId and loadMore link each paging request to the response that follows it, and searchJob lets
 * a new text change or list request cancel the previous coroutine.
 */
package com.garrivik.business_home.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.setPadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.garrivik.business_home.R
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.FlowCollector
import com.garrivik.lib_service.event.ModelRefreshEvent
import com.garrivik.business_home.view.HistorySearchItemDecoration
import com.garrivik.business_home.model.Result
import com.garrivik.business_home.adapter.ModelSearchHistoryAdapter
import com.garrivik.business_home.adapter.AdapterType
import com.garrivik.business_home.adapter.HomeModelAdapter
import com.garrivik.business_home.adapter.ModelSearchRankAdapter
import com.garrivik.business_home.adapter.ModelSearchRelationAdapter
import com.garrivik.business_home.databinding.ActivityModelSearchBinding
import com.garrivik.business_home.databinding.PrintManifestContentViewLayoutBinding
import com.garrivik.business_home.util.createView
import com.garrivik.business_home.util.expendView
import com.garrivik.business_home.view.HomeStaggeredDecoration
import com.garrivik.business_home.view.SZStaggeredLayoutManager
import com.garrivik.business_home.viewmodel.BrowsingHistoryVM
import com.garrivik.business_home.viewmodel.PrintManifestVM
import com.garrivik.business_home.viewmodel.RecommendVM
import com.garrivik.business_home.viewmodel.SearchVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.loadInside
import com.garrivik.lib_common.ext.toIds
import com.garrivik.lib_common.ktx.context
import com.garrivik.lib_common.util.CustomToast
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.SearchWordEvent
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.track.TrackEventName
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.garrivik.lib_resource.R as ResR

class ModelSearchActivity : BaseActivity<ActivityModelSearchBinding>() {

    /**
     * The current query. It starts from the SEARCH_WORD extra and is later replaced by
     * searchWord(), afterTextSearch and SearchWordEvent. refreshAction, loadMoreAction and getData
     * all read it, and they send no request while it is empty.
     */
    @JvmField
    var searchWord: String = ""

    /**
     * The mode that every branch on the page tests. It defaults to 0 when the extra is absent, and
     * a value that matches none of the SEARCH_FROM_TYPE constants makes showPageByType do nothing.
     */
    @JvmField
    var fromType = 0

    lateinit var loginVMService: LoginVMService

    lateinit var profileService: ProfileService

    /**
     * True while the history tag layout is expanded to five lines instead of two. The history
     * observer resets it to false each time it rebuilds the tags.
     */
    private var isExpand: Boolean = false
    val searchVM: SearchVM by viewModel()
    private val recommendVM: RecommendVM by viewModel()
    val customToast: CustomToast by lazy { CustomToast(this) }
    private val recommendAdapter by lazy { createRecommendAdapter() }
    /**
     * Both values are lazy, so showSearchHomeView reuses the same adapter and decoration objects
     * each time it runs. That is why the decoration can be removed before it is added again.
     */
    private val hisItemDecoration by lazy { createHisItemDecoration() }

    /**
     * The callback receives the tapped word and the index of its ranking group.
     * rankAdapterCallback turns that index into the tracking module id.
     */
    private val rankAdapter by lazy { ModelSearchRankAdapter(ArrayList(), rankAdapterCallback(this)) }
    val relationAdapter by lazy { ModelSearchRelationAdapter(ArrayList(), relationAdapterCallback(this)) }
    /**
     * This adapter is shared by binding.recyclerView and the status view's content list. Its
     * adapterType is fixed by fromType at first access, so SEARCH_FROM_TYPE_HISTORY gives
     * MODEL_BROWSE_LIST and any other mode gives MODEL_PRINT_LIST. Because the value is lazy, a
     * later change of fromType does not change the type.
     */
    val modelAdapter: HomeModelAdapter by lazy {
        HomeModelAdapter(
            this,
            likeCallback = { position: Int, picModel: SZModelEntity, adapter: HomeModelAdapter ->
                modelLike(!picModel.liked, picModel, adapter, position)
            },
            adapterType = if (fromType == BusinessRoute.SearchConst.SEARCH_FROM_TYPE_HISTORY) AdapterType.MODEL_BROWSE_LIST else AdapterType.MODEL_PRINT_LIST
        )
    }
    /**
     * The prefix last sent for completion. The completion observer passes it to relationAdapter
     * together with the result, or alone when it clears the list.
     */
    var completeWord = ""
    /**
     * Holds the coroutine started for the latest text change or list request. afterTextChanged and
     * getData cancel it before they launch a new one.
     */
    private var searchJob: Job? = null
    /**
     * The paging cursor returned by the last list response. refreshAction sets it to null so the
     * next request starts over, and the browsing history request sends "" in place of null.
     */
    var nextId: String? = null
    /**
     * Records whether the pending request is a load-more. Both list observers read it to decide
     * between appending items and replacing the list, so it must be set before the request is
     * sent.
     */
    var loadMore = false

    /**
     * A toast layout inflated once, on first use, with the success text and an action button. The
     * button's click goes to ToastPrintManifestClickListener.
     */
    private val toastView by lazy {
        LayoutInflater.from(BaseApplication.instance).inflate(ResR.layout.custom_toast_layout, null)
            .also {
                it.findViewById<TextView>(R.id.tvContent).text = I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "all_model_printlist_add_success_tips"
                )
                it.findViewById<TextView>(R.id.tv).apply {
                    text = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "all_model_printlist_add_success_btn"
                    )
                    setOnClickListener(ToastPrintManifestClickListener(this@ModelSearchActivity))
                }
                // The toast view is the screen width less 16.dp wide and 36.dp high.
                it.layoutParams = ViewGroup.MarginLayoutParams(
                    DisplayUtil.getScreenWidthPx() - (16.dp).toInt(),
                    36.dp.toInt()
                )
            }
    }
    private val printVM: PrintManifestVM by viewModel()
    private val browsingVM: BrowsingHistoryVM by viewModel()

    override fun initView() {
        super.initView()
        (binding.searchView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            DisplayUtil.getStatusBarHeight() + 6.dp.toInt()

        // The stored word is replaced only when the extra is present; otherwise the "" default
        // stays.
        intent.getStringExtra(BusinessRoute.SearchConst.SEARCH_WORD)?.let {
            searchWord = it
        }
        // This must come before showPageByType, because that method branches on fromType and may
        // create modelAdapter, whose lazy block also reads fromType.
        fromType = intent.getIntExtra(BusinessRoute.SearchConst.SEARCH_FROM, 0)
        showPageByType()
        // With no word, the search box shows the default tips text as its hint. The submit
        // handlers treat that exact text as no word at all.
        if (searchWord.isEmpty()) {
            binding.searchView.setHintText(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "flashmaker_search_page_box_tips"
                )
            )
        }
        binding.searchView.enableInput(true)
        binding.searchView.showBack(true)
        binding.searchView.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Cancels the previous job, which may still be collecting a getData page, before
                // launching the work for the new text.
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    afterTextSearch(s, this@ModelSearchActivity)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // In the home and result modes, an empty box shows the history panel and hides the
                // completion list, and any text reverses this. The early returns skip the change
                // when the list is already in the wanted state, so most keystrokes touch nothing.
                // INVISIBLE keeps the history panel's space in the layout.
                if (fromType == BusinessRoute.SearchConst.SEARCH_FROM_TYPE_HOME || fromType == BusinessRoute.SearchConst.SEARCH_FROM_TYPE_RESULT) {
                    if (s.isNullOrEmpty()) {
                        if (binding.recyclerView.visibility == View.GONE) return
                        binding.recyclerView.visibility = View.GONE
                        binding.searchHistory.cl.visibility = View.VISIBLE
                    } else {
                        if (binding.recyclerView.visibility == View.VISIBLE) return
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.searchHistory.cl.visibility = View.INVISIBLE
                    }
                }
            }
        })
        binding.searchView.tvSearch.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                val input = binding.searchView.etSearch.text.toString().trim()
                // A null hint counts as "".
                val hint = if(binding.searchView.etSearch.hint==null)"" else binding.searchView.etSearch.hint.toString()
                    .trim()
                // A hint that differs from the default tips text counts as a word the user can
                // submit without typing. For example, an empty box with the hint "robot" searches
                // "robot", while an empty box showing the tips text shows the empty-input toast.
                val fakeHint =
                    if (I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "flashmaker_search_page_box_tips"
                        ) != hint
                    ) hint else ""
                if (input.trim().isEmpty() && fakeHint.isEmpty()) {
                    ToastUtil.show(
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "all_home_search_btn_empty_tips"
                        )
                    )
                    return
                }
                // Typed text takes priority over the hint word.
                searchWord(input.ifEmpty { fakeHint }, "keyboard")
            }
        })
        // The keyboard's search action applies the same check as the search button and reports the
        // same "keyboard" module id.
        binding.searchView.setActionSearchListener {
            val input = binding.searchView.etSearch.text.toString().trim()
            val hint =if(binding.searchView.etSearch.hint==null)"" else  binding.searchView.etSearch.hint.toString()
                .trim()
            val fakeHint =
                if (I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "flashmaker_search_page_box_tips"
                    ) != hint
                ) hint else ""
            if (input.trim().isEmpty() && fakeHint.isEmpty()) {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "all_home_search_btn_empty_tips"
                    )
                )
                return@setActionSearchListener
            }
            searchWord(input.ifEmpty { fakeHint }, "keyboard")
        }

        binding.searchView.showImageSearch(true)
        binding.searchView.setImageSearchClick {
            BusinessRoute.route(BusinessRoute.HomeRoute.IMAGE_SEARCH)
        }
    }

    /**
     * Sets which panels are visible for the current mode and wires the matching lists.
     * searchWordEvent calls it again after switching to the result mode.
     */
    private fun showPageByType() {
        if (fromType == BusinessRoute.SearchConst.SEARCH_FROM_TYPE_HOME) {
            binding.searchHistory.root.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            showSearchHomeView()
        } else if (fromType == BusinessRoute.SearchConst.SEARCH_FROM_TYPE_LIST || fromType == BusinessRoute.SearchConst.SEARCH_FROM_TYPE_HISTORY) {
            binding.searchHistory.root.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.multiStatusView.visibility = View.VISIBLE
            binding.searchView.post {
                binding.searchView.requestEtFocus()
                KeyboardUtils.showSoftInput()
            }
            showSearchOther()
        } else if (fromType == BusinessRoute.SearchConst.SEARCH_FROM_TYPE_RESULT) {
            showSearchHomeView()
            if (searchWord.isEmpty()) {
                binding.searchHistory.root.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.multiStatusView.visibility = View.GONE
            } else {
                binding.searchHistory.root.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.multiStatusView.visibility = View.GONE
                completeWord = searchWord
                searchVM.getCompleteWord(prefix = searchWord)
                if (binding.recyclerView.visibility == View.VISIBLE) return
                binding.recyclerView.visibility = View.VISIBLE
                binding.searchHistory.cl.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Asks for confirmation before clearing the history. On confirmation, the history title, tags
     * and delete icon are hidden straight away, the stored words are deleted through SearchVM, and
     * the clean action is tracked.
     */
    private fun showDeletePopup() {
        AlertViewUtil.createAlertView(
            this,
            "",
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "all_search_begin_page_history_confirm_tips"
            ),
            sureAction = {
                binding.searchHistory.tvHistory.visibility = View.GONE
                binding.searchHistory.hisFlexLayout.visibility = View.GONE
                binding.searchHistory.ivDelete.visibility = View.GONE
                searchVM.deleteAllHistoryWord(this@ModelSearchActivity.context, "")
                SZTrackManager.instance.trackAction(
                    TrackEventName.EVENT_NAME_HISTORY_CLEAN,
                    "search",
                    "history",
                    "tab",
                    "delete_btn"
                )
            }
        ).show()
    }

    /**
     * In the home mode the incoming word becomes the hint, so submitting an empty box searches it
     * through the fakeHint path. In the other modes the word is placed in the box with the default
     * hint, and the posted block moves the cursor to the end of any text.
     */
    private fun showSearchHomeView() {
        if (fromType == BusinessRoute.SearchConst.SEARCH_FROM_TYPE_HOME) {
            binding.searchView.setHintText(searchWord)
            binding.searchView.post {
                binding.searchView.requestEtFocus()
                KeyboardUtils.showSoftInput()
            }
        } else {
            if (searchWord.isEmpty()) {
                binding.searchView.setHintText(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "flashmaker_search_page_box_tips"
                    )
                )
            } else {
                binding.searchView.setText(searchWord)
                binding.searchView.setHintText(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "flashmaker_search_page_box_tips"
                    )
                )
            }
            binding.searchView.post {
                binding.searchView.requestEtFocus()
                val length = binding.searchView.getText().length
                if (length > 0) {
                    binding.searchView.etSearch.setSelection(length)
                }
            }
        }
        binding.searchHistory.tvHistory.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "all_search_begin_page_history_title"
        )
        binding.searchHistory.tvRecommend.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "all_search_begin_page_guess_title"
        )
        binding.searchHistory.ivDelete.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                showDeletePopup()
            }
        })
        binding.searchHistory.ivRefresh.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                searchVM.getRecommendWord()
            }
        })
        // Recommended words flow in rows as tags. The decoration is removed before it is added so
        // that repeated calls do not stack the spacing.
        binding.searchHistory.recRecyclerView.apply {
            isNestedScrollingEnabled = false
            adapter = recommendAdapter
            layoutManager = FlexboxLayoutManager(this@ModelSearchActivity, FlexDirection.ROW)
            removeItemDecoration(hisItemDecoration)
            addItemDecoration(hisItemDecoration)
        }
        // In these modes the main list shows completions, one per row.
        binding.recyclerView.adapter = relationAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recommendAdapter.setOnItemClickListener {
            searchWord(it, "maysearch")
        }

        binding.searchHistory.hotRecyclerView.apply {
            adapter = rankAdapter
            layoutManager =
                LinearLayoutManager(this@ModelSearchActivity, RecyclerView.HORIZONTAL, false)
            // The ranking list's spacing is added only once, even when this method runs again.
            if (itemDecorationCount == 0) addItemDecoration(hotRankingItemDecoration())
        }
    }

    /**
     * Sets up the model list for the list and history modes. binding.recyclerView and the status
     * view's content list both get modelAdapter with two staggered columns and the same spacing.
     * Item animation is turned off. The content list pages through the footer and cannot be pulled
     * to refresh.
     */
    private fun showSearchOther() {
        binding.recyclerView.adapter = modelAdapter
        binding.recyclerView.layoutManager = SZStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(
            HomeStaggeredDecoration(
                2,
                binding.recyclerView.resources.getDimension(ResR.dimen.home_page_item_margin).toInt(),
                binding.recyclerView.resources.getDimension(ResR.dimen.home_page_margin).toInt(),
                binding.recyclerView.resources.getDimension(ResR.dimen.home_page_top_margin).toInt())
        )
        val contentBinding =
            binding.multiStatusView.contentBinding as PrintManifestContentViewLayoutBinding
        // The empty view's browse button is debounced and returns to the home page.
        contentBinding.emptyLayout.tvBrowse.setOnClickListener(debounceClickOtherBrowse())
        contentBinding.recyclerView.layoutManager = SZStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        contentBinding.recyclerView.itemAnimator = null

        contentBinding.recyclerView.addItemDecoration(
            HomeStaggeredDecoration(
                2,
                resources.getDimension(ResR.dimen.home_page_item_margin).toInt(),
                resources.getDimension(ResR.dimen.home_page_margin).toInt(),
                resources.getDimension(ResR.dimen.home_page_top_margin).toInt())
        )
        contentBinding.recyclerView.adapter = modelAdapter

        // Calls clearAction on the adapter as soon as the user starts dragging the list.
        contentBinding.recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    modelAdapter.clearAction()
                }
            }
        })

        // Pull-to-refresh is disabled, so a first page is fetched only through refreshAction,
        // which typed text triggers. More pages load automatically, even when the content does not
        // fill the screen.
        contentBinding.refreshLayout.apply {
            setEnableScrollContentWhenRefreshed(false)
            setEnableLoadMoreWhenContentNotFull(true)
            setEnableAutoLoadMore(true)
            setEnableRefresh(false)
            setRefreshFooter(SZSmartFooter(this@ModelSearchActivity))
            setOnLoadMoreListener {
                loadMoreAction()
            }
        }
        binding.multiStatusView.showContent()
    }

    /**
     * 下拉
     */
    fun refreshAction() {
        // Starts paging over. The next response replaces the list and carries no cursor. An empty
        // query sends no request, and the list stays as it was.
        loadMore = false
        nextId = null
        if (searchWord.isEmpty()) {
            return
        }
        if (fromType == BusinessRoute.SearchConst.SEARCH_FROM_TYPE_HISTORY) {
            // The history mode pages through BrowsingHistoryVM, whose observer is in initConfig.
            // Other modes use getData.
            browsingVM.getBrowsingHistory(nextId = nextId?:"", search = searchWord)
        } else {
            getData()
        }
    }

    private fun loadMoreAction() {
        // Set before the request so the response is appended to the list.
        loadMore = true
        // With no query, the footer is finished at once so it does not keep loading.
        if (searchWord.isEmpty()) {
            (binding.multiStatusView.contentBinding as PrintManifestContentViewLayoutBinding).refreshLayout.finishLoadMore()
            return
        }
        if (fromType == BusinessRoute.SearchConst.SEARCH_FROM_TYPE_HISTORY) {
            browsingVM.getBrowsingHistory(nextId = nextId?:"", search = searchWord)
        } else {
            getData()
        }
    }

    /**
     * 进入页面或手动刷新页面获取列表数据
     */
    fun getData() {
        // Cancels any running request, then collects the print list page for the current cursor
        // and query. getDataCollector renders the page.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            val binding: PrintManifestContentViewLayoutBinding =
                binding.multiStatusView.contentBinding as PrintManifestContentViewLayoutBinding
            printVM.getList(nextId, searchWord).collect(getDataCollector(this@ModelSearchActivity,binding))
        }
    }

    /**
     * Submits a word in the way the mode requires. The home mode opens the result page, saves the
     * word to history and tracks the search. The list and history modes only drop the focus and
     * keyboard, since typing already filtered the list. The result mode opens the result page
     * again with the result mode, saves and tracks the word, then closes this screen.
     */
    fun searchWord(word: String, moduleId: String) {
        searchWord = word
        when (fromType) {
            BusinessRoute.SearchConst.SEARCH_FROM_TYPE_HOME -> {
                BusinessRoute.routeWithBundle(
                    "/home/modelSearchResult",
                    bundleOf(BusinessRoute.SearchConst.SEARCH_WORD to word)
                )
                searchVM.insertHistoryWord(this, "", word)
                SZTrackManager.instance.trackAction(
                    TrackEventName.EVENT_NAME_SEARCH,
                    "search",
                    moduleId,
                    "word",
                    searchWord
                )
            }
            BusinessRoute.SearchConst.SEARCH_FROM_TYPE_LIST, BusinessRoute.SearchConst.SEARCH_FROM_TYPE_HISTORY -> {
                // An empty word shows the empty-input toast. The focus and keyboard are dropped
                // either way.
                if (searchWord.trim().isEmpty()) {
                    ToastUtil.show(
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "all_home_search_btn_empty_tips"
                        )
                    )
                }
                binding.searchView.etSearch.clearFocus()
                KeyboardUtils.hideSoftInput(this)
            }
            BusinessRoute.SearchConst.SEARCH_FROM_TYPE_RESULT -> {
                BusinessRoute.routeRetainWithBundle(
                    "/home/modelSearchResult", bundleOf(
                        BusinessRoute.SearchConst.SEARCH_WORD to word,
                        BusinessRoute.SearchConst.SEARCH_FROM to BusinessRoute.SearchConst.SEARCH_FROM_TYPE_RESULT
                    )
                )
                searchVM.insertHistoryWord(this, "", word)
                SZTrackManager.instance.trackAction(
                    TrackEventName.EVENT_NAME_SEARCH,
                    "search",
                    moduleId,
                    "word",
                    searchWord
                )
                finish()
            }
        }
    }

    /**
     * Adds a down arrow after the history tags. Tapping it switches between five lines with the
     * arrow turned 180 degrees and two lines with the arrow at 0. Each switch rebuilds the tags
     * from the current history LiveData value, using an empty list when that value is null. Each
     * call creates a new arrow view.
     */
    private fun showView() {
        val arrowView = ImageView(this).apply {
            loadInside(ResR.mipmap.icon_arrow_down)
            setPadding(7.dp.toInt())
            layoutParams =
                FlexboxLayout.LayoutParams(26.dp.toInt(), 30.dp.toInt()).apply { topMargin=8.dp.toInt() }
            setBackgroundResource(ResR.drawable.shape_model_search_arrow_layout)
        }
        arrowView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                isExpand = !isExpand
                if (isExpand) {
                    binding.searchHistory.hisFlexLayout.setCustomMaxLines(5)
                    binding.searchHistory.hisFlexLayout.createView(
                        searchVM.historyWordLiveData.value?.map { it.word }?.toMutableList()
                            ?: ArrayList(),
                        HistorySearchHandler(this@ModelSearchActivity)
                    )
                    binding.searchHistory.hisFlexLayout.expendView(arrowView, isExpand)
                    arrowView.rotation = 180f
                } else {
                    binding.searchHistory.hisFlexLayout.resetSize()
                    binding.searchHistory.hisFlexLayout.setCustomMaxLines(2)
                    binding.searchHistory.hisFlexLayout.createView(
                        searchVM.historyWordLiveData.value?.map { it.word }?.toMutableList()
                            ?: ArrayList(),
                        HistorySearchHandler(this@ModelSearchActivity)
                    )
                    arrowView.rotation = 0f
                    binding.searchHistory.hisFlexLayout.expendView(arrowView, isExpand)
                }
            }
        })
        binding.searchHistory.hisFlexLayout.expendView(arrowView, isExpand)
    }

    /**
     * The home and result modes ask for history, recommended words and the hot ranking each time
     * the screen becomes visible. This refreshes the start page, for example after a search from
     * it has saved a word.
     */
    override fun onResume() {
        super.onResume()
        if (fromType == BusinessRoute.SearchConst.SEARCH_FROM_TYPE_HOME || fromType == BusinessRoute.SearchConst.SEARCH_FROM_TYPE_RESULT) {
            searchVM.getHistoryWord(this, "")
            searchVM.getRecommendWord()
            searchVM.getHotRanking()
        }
    }

    override fun initConfig() {
        super.initConfig()
        // An empty or null history hides its title, tags and delete icon. Otherwise the tags are
        // rebuilt collapsed to two lines, their exposure is tracked, and the expand arrow is
        // added.
        searchVM.historyWordLiveData.observeKt { result ->
            if (result.isNullOrEmpty()) {
                binding.searchHistory.tvHistory.visibility = View.GONE
                binding.searchHistory.hisFlexLayout.visibility = View.GONE
                binding.searchHistory.ivDelete.visibility = View.GONE
            } else {
                binding.searchHistory.tvHistory.visibility = View.VISIBLE
                binding.searchHistory.ivDelete.visibility = View.VISIBLE
                binding.searchHistory.hisFlexLayout.visibility = View.VISIBLE
                isExpand = false
                binding.searchHistory.hisFlexLayout.setCustomMaxLines(2)
                val list = result.map { it.word }.toMutableList()
                binding.searchHistory.hisFlexLayout.createView(
                    list,
                    HistorySearchHandler(this@ModelSearchActivity)
                )
                SZTrackManager.instance.trackAction(
                    TrackEventName.EVENT_NAME_EXPOSE,"search", "history","word", list.toIds()
                )
                showView()
            }
        }

        // Null recommended words become "" before they reach the tag adapter. Exposure is tracked
        // with the current request id.
        searchVM.recommendWordLiveData.observeKt { result ->
            if (result.isNullOrEmpty()) {
                binding.searchHistory.tvRecommend.visibility = View.GONE
                binding.searchHistory.recRecyclerView.visibility = View.GONE
                binding.searchHistory.ivRefresh.visibility = View.GONE
            } else {
                binding.searchHistory.tvRecommend.visibility = View.VISIBLE
                binding.searchHistory.ivRefresh.visibility = View.VISIBLE
                val list = result.map { it.word?:"" }.toMutableList()
                recommendAdapter.setList(list)
                SZTrackManager.instance.trackAction(
                    TrackEventName.EVENT_NAME_EXPOSE,"search", "maysearch","word", list.toIds(), reqId = SZUtil.getCurReqId()
                )
            }
        }

        // Exposure is tracked only when at least two ranking groups arrive: group 0 as "hotsearch"
        // and group 1 as "hotprint". A group is tracked only if it has words, so a result with one
        // group sets the list but tracks nothing.
        searchVM.hotRankingLiveData.observeKt { result ->
            if (result.isNullOrEmpty()) {
                binding.searchHistory.hotRecyclerView.visibility = View.GONE
            } else {
                binding.searchHistory.hotRecyclerView.visibility = View.VISIBLE
                rankAdapter.setList(result.toMutableList())
                if (result.size > 1) {
                    if (result[0].words?.isNotEmpty() == true) {
                        SZTrackManager.instance.trackAction(
                            TrackEventName.EVENT_NAME_EXPOSE,
                            "search",
                            "hotsearch",
                            "word",
                            result[0].words?.toIds()?:"",
                        )
                    }
                    if (result[1].words.isNullOrEmpty()  == false) {
                        SZTrackManager.instance.trackAction(
                            TrackEventName.EVENT_NAME_EXPOSE,
                            "search",
                            "hotprint",
                            "word",
                            result[1].words?.toIds()?:"",
                        )
                    }
                }
            }
        }

        // A non-empty completion list replaces the rows. A null or empty one clears them. Both
        // cases pass the prefix the list belongs to.
        searchVM.completeWordLiveData.observeKt {
            it?.takeIf { it.isNotEmpty() }?.let {
                relationAdapter.setList(it.toMutableList(), completeWord)
            }?:let {
                relationAdapter.clear(completeWord)
            }
        }

        /********************* 模型列表 **************************/

        browsingVM.historyLiveData.observeKt { result ->
            val binding: PrintManifestContentViewLayoutBinding =
                binding.multiStatusView.contentBinding as PrintManifestContentViewLayoutBinding
            // A missing cursor becomes "". Load more stays on unless the response says it has
            // reached the end, so a null result leaves it on.
            nextId = result?.nextId ?: ""
            binding.refreshLayout.setEnableLoadMore(result?.end != true)

            val items = result?.items
            // A null response or a null item list shows the generic API tip and the empty view,
            // ends the refresh with no more data, and clears the list.
            if(result == null || items == null){
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "apiTip1"
                    )
                )
                this@ModelSearchActivity.binding.multiStatusView.showContent()
                binding.emptyLayout.root.visibility = View.VISIBLE
                binding.emptyLayout.tvEmpty.text =
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "flashmaker_me_view_history_page_empty"
                    )
                binding.refreshLayout.finishRefreshWithNoMoreData()
                binding.refreshLayout.finishRefresh()
                modelAdapter.setList(ArrayList())
                return@observeKt
            }else{
                this@ModelSearchActivity.binding.multiStatusView.showContent()
            }

            // A load-more appends the items. An empty page or a last page finishes the footer with
            // no more data.
            if (loadMore) {
                if (items.isEmpty()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    if (result.end) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore(true)
                    }
                    if (items.isNotEmpty()) {
                        modelAdapter.addList(items.toMutableList())
                    }
                }
            } else {
                // A first page that is empty shows the empty view. Otherwise its items replace the
                // list, and a last page marks the footer as having no more data.
                if (items.isEmpty()) {
                    binding.emptyLayout.root.visibility = View.VISIBLE
                    binding.emptyLayout.tvEmpty.text =
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "flashmaker_me_view_history_page_empty"
                        )
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    binding.emptyLayout.root.visibility = View.GONE
                    binding.refreshLayout.finishRefresh(true)
                    if (result.end) {
                        binding.refreshLayout.setNoMoreData(true)
                    }
                    modelAdapter.setList(items.toMutableList())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entering the page is tracked with "recommend" as the previous page id.
        SZTrackManager.instance.trackPage(TrackEventName.EVENT_NAME_ENTER,"search",extend = mapOf("last_page_id" to "recommend"))
    }

    override fun onDestroy() {
        super.onDestroy()
        SZTrackManager.instance.trackPage(TrackEventName.EVENT_NAME_LEAVE,"search")
    }

    /**
     * Receives SearchWordEvent through EventBus, since useEventBus returns true. The screen takes
     * the event's word, switches to the result mode and lays itself out again.
     */
    @Subscribe
    fun searchWordEvent(word: SearchWordEvent) {
        this.searchWord = word.searchWord
        fromType = BusinessRoute.SearchConst.SEARCH_FROM_TYPE_RESULT
        showPageByType()
    }

    override fun useEventBus() = true

    /*********************** like *****************************/
    fun modelLike(
        isLike: Boolean,
        picModel: SZModelEntity,
        adapter: HomeModelAdapter,
        p: Int
    ) {
        // Sends the like request and collects its result. On success the card is updated in place:
        // for example, a count of 10 becomes 11 for a like and 9 for an unlike. The position is
        // redrawn, and the new liked state is posted as a ModelRefreshEvent for other subscribers.
        lifecycleScope.launch {
            recommendVM.modelLike(ModelLikeParam(isLike, picModel.modelId)).collect { success ->
                // A failed request leaves the card unchanged; on success the count moves one step.
                if (!success) return@collect
                picModel.liked = isLike
                picModel.likeCount = if (isLike) picModel.likeCount + 1 else picModel.likeCount - 1
                adapter.notifyItemChanged(p)
                EventBus.getDefault().post(ModelRefreshEvent(picModel.modelId, null, picModel.liked))
            }
        }
    }

    /** The "guess you want" words of the start page, laid out as tags. */
    private fun createRecommendAdapter() = ModelSearchHistoryAdapter(ArrayList())

    /**
     * History and recommended tags are spaced 8.dp in both directions. The ranking list below uses
     * 8.dp and 0.
     */
    private fun createHisItemDecoration() = HistorySearchItemDecoration(8.dp.toInt(), 8.dp.toInt())

    private fun hotRankingItemDecoration() = HistorySearchItemDecoration(8.dp.toInt(), 0)

    /** A word of ranking group 0 is a hot search, of group 1 a hot print. */
    private fun rankAdapterCallback(activity: ModelSearchActivity): (String, Int) -> Unit = { word, pos ->
        activity.searchWord(word, if (pos == 0) "hotsearch" else "hotprint")
    }

    /**
     * A completion row submits its word under the "relation" module id.
     */
    private fun relationAdapterCallback(activity: ModelSearchActivity): (String) -> Unit = { word ->
        activity.searchWord(word, "relation")
    }

    /**
     * In the list and history modes the shown list follows the typed text; the start and result
     * modes ask for completions of any text, as showPageByType does (onTextChanged shows them).
     */
    private fun afterTextSearch(s: Editable?, activity: ModelSearchActivity) {
        if (activity.fromType == BusinessRoute.SearchConst.SEARCH_FROM_TYPE_HOME || activity.fromType == BusinessRoute.SearchConst.SEARCH_FROM_TYPE_RESULT) {
            // An empty trimmed text sends no completion request. onTextChanged hides the
            // completion list in that case.
            activity.completeWord = s?.toString()?.trim().orEmpty()
            if (activity.completeWord.isNotEmpty()) activity.searchVM.getCompleteWord(prefix = activity.completeWord)
        }
        if (activity.fromType != BusinessRoute.SearchConst.SEARCH_FROM_TYPE_LIST &&
            activity.fromType != BusinessRoute.SearchConst.SEARCH_FROM_TYPE_HISTORY) return
        // The trimmed text becomes the query and paging starts over. An empty text makes
        // refreshAction return without a request.
        activity.searchWord = s?.toString()?.trim().orEmpty()
        activity.refreshAction()
    }

    /** The empty list's browse button leads back to the home page. */
    private fun debounceClickOtherBrowse() = object : ClickUtils.OnDebouncingClickListener(300) {
        override fun onDebouncingClick(v: View) {
            BusinessRoute.routeRetainMain()
        }
    }

    /**
     * Shows one page of the print list search: load more appends, otherwise the page replaces the
     * list; a failed page only ends the refresh.
     */
    private fun getDataCollector(activity: ModelSearchActivity, binding: PrintManifestContentViewLayoutBinding) =
        FlowCollector<Result> { result ->
            activity.binding.multiStatusView.showContent()
            if (!result.success) {
                binding.refreshLayout.finishRefresh(false)
                binding.refreshLayout.finishLoadMore(false)
                return@FlowCollector
            }
            // Stores the cursor for the next load-more. Load more stays enabled unless the page
            // says it is the last.
            activity.nextId = result.nextId
            binding.refreshLayout.setEnableLoadMore(result.end != true)
            if (activity.loadMore) {
                // A load-more ends with no more data when the page is empty or has no next cursor.
                // For example, five items with nextId null are still appended, but the footer
                // stops. An empty first page shows the empty view and clears the list.
                if (result.list.isEmpty() || result.nextId == null) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore(true)
                }
                if (result.list.isNotEmpty()) activity.modelAdapter.addList(result.list.toMutableList())
            } else if (result.list.isEmpty()) {
                binding.emptyLayout.root.visibility = View.VISIBLE
                binding.refreshLayout.finishRefreshWithNoMoreData()
                activity.modelAdapter.setList(mutableListOf())
            } else {
                binding.emptyLayout.root.visibility = View.GONE
                binding.refreshLayout.finishRefresh(true)
                activity.modelAdapter.setList(result.list.toMutableList())
            }
        }
}
