/*
 * Shows a three-tab list screen: tab 0 lists models, tab 1 the user's own collections, and tab 2
 * followed collections. Tabs 1 and 2 share one collection adapter. The selected tab lives in
 * lastIndex; the refresh layout's refresh and load-more listeners read it through getDataByTab to
 * choose which view-model request to run. Paging state (page, nextId, loadMore), searchWord and
 * filterParam are reset before a reload and are read when each request is built. An edit mode adds
 * checkboxes and a bottom delete bar, and turns off refresh and paging until it is left again.
 */
package com.garrivik.business_home.activity

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.adapter.AdapterType
import com.garrivik.business_home.adapter.MyCollectionAdapter
import com.garrivik.business_home.adapter.PrintModelAdapter
import com.garrivik.business_home.databinding.ActivityPrintManifestBinding
import com.garrivik.business_home.popup.CollectionDeletePopup
import com.garrivik.business_home.popup.CollectionFilterPopup
import com.garrivik.business_home.popup.PrintHelpPopup
import com.garrivik.business_home.popup.ModelRemoveActionPopup
import com.garrivik.business_home.view.PrintManifestGridDecoration
import com.garrivik.business_home.viewmodel.PrintManifestVM
import com.garrivik.business_home.viewmodel.RecommendVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.CollectionEvent
import com.garrivik.lib_service.http.req.CollectionFListParam
import com.garrivik.lib_service.http.req.CollectionListParam
import com.garrivik.lib_service.http.req.CollectionModelListParam
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.lib_service.util.titleViewMargin
import com.garrivik.router.LoginVMService
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrintManifestActivity : BaseActivity<ActivityPrintManifestBinding>() {
    /**
     * Used only for the like/unlike request in modelLike; every list and delete request goes
     * through printManifestVM.
     */
    private val recommendVM: RecommendVM by viewModel()
    internal val printManifestVM: PrintManifestVM by viewModel()

    /**
     * One-based page number sent with each list request. Refresh, search, tab switch and filter
     * change set it back to 1, and each load-more adds one. For example, a refresh followed by two
     * load-mores requests page 3.
     */
    internal var page = 1
    private var pageSize = 20
    private var searchWord = ""
    /**
     * Starts as null, and every reset in this class sets it to an empty string. It is never read
     * when this class builds its own requests.
     */
    internal var nextId: String? = null
    /**
     * False for a refresh and true for a load-more, so whatever handles the result can tell the
     * two apart. This class only writes it.
     */
    internal var loadMore: Boolean = false
    /**
     * Tracks the select-all toggle on tvAll. showEditMode sets it back to false, so each edit
     * session starts with nothing selected.
     */
    private var selectAll = false

    /**
     * The three tab labels, looked up once when the activity is built. Their order fixes the
     * meaning of lastIndex: 0 models, 1 own collections, 2 followed collections.
     */
    internal var titles = arrayOf(
        I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "all_homepage_collection_tab_model_title"
        ),
        I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "all_homepage_collection_tab_collections"
        ),
        I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "all_homepage_collection_tab_followed"
        )
    )
    /**
     * The index of the selected tab. It drives the data request, the span lookup, the delete
     * target and edit-mode visibility.
     */
    internal var lastIndex = 0
    /**
     * Used only by the followed tab. An empty string sends no sort, and any other value is sent as
     * one Sort entry in getFollowData.
     */
    internal var filterParam = ""

    /**
     * Filled by ARouter field injection. It is lateinit, so clicking the help icon before
     * injection would throw.
     */
    @Autowired
    lateinit var loginVMService: LoginVMService

    /**
     * Created lazily on first use. It gets handler objects wrapping this activity for selection
     * count, like, more-menu and login clicks.
     */
    internal val modelAdapter: PrintModelAdapter by lazy {
        PrintModelAdapter(
            this,
            mutableListOf(),
            ModelSelectionCountListener(this),
            ModelLikeClickHandler(this),
            ModelMoreClickHandler(this),
            ModelLoginRedirect(this),
            AdapterType.MODEL_PRINT_LIST
        )
    }

    /**
     * Builds the tab strip. Normal and selected colours are both black, so the indicator line is
     * the only sign of which tab is selected.
     */
    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = titles[index]
                colorTransitionPagerTitleView.selectedColor =
                    Color.BLACK
                colorTransitionPagerTitleView.normalColor =
                    Color.BLACK
                // Tapping the current tab does nothing. Otherwise lastIndex is set first, so
                // switchTab and the refresh it starts both act on the new tab.
                // notifyDataSetChanged then redraws the titles and indicator.
                colorTransitionPagerTitleView.setOnClickListener {
                    if (index == lastIndex) {
                        return@setOnClickListener
                    }
                    lastIndex = index
                    page = 1
                    nextId = ""
                    switchTab(lastIndex)
                    notifyDataSetChanged()
                    // The refresh listener resets paging again and calls getDataByTab, which loads
                    // the newly selected tab.
                    binding.refreshLayout.autoRefresh()
                }
                return colorTransitionPagerTitleView
            }

            override fun getCount(): Int = titles.size

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // The wrap-content mode sizes the line to the title text. The radius of 20dp
                // rounds its ends, and the offset of 0 keeps it on the bottom edge.
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                linePagerIndicator.yOffset = UIUtil.dip2px(context, 0.toDouble()).toFloat()
                linePagerIndicator.roundRadius = UIUtil.dip2px(context, 20.toDouble()).toFloat()
                return linePagerIndicator
            }
        }
    }

    /**
     * One adapter serves both collection tabs, so switching between tabs 1 and 2 keeps the same
     * instance, and the refresh that follows reloads it.
     */
    internal val collectAdapter by lazy {
        MyCollectionAdapter(
            arrayListOf(),
            PrintManifestActivityCollectClick(this),
            PrintManifestActivityCollectDeleteText(this)
        )
    }

    /**
     * Deletes only the collections the user has checked. With none checked it returns without a
     * request. After success it leaves edit mode, notifies other screens and reloads.
     */
    internal fun deleteCollection() {
        val list = collectAdapter.list.filter { it.selected }
        if (list.isEmpty()) {
            return
        }
        // Only the ids of the checked collections are sent.
        val ids = list.map { it.id }
        lifecycleScope.launch {
            // The block runs for each value the delete flow emits. Edit mode is left before the
            // reload starts, so refresh is enabled again when autoRefresh runs.
            printManifestVM.getCollectionDelete(
                ids
            ).collect {
                // 重置状态
                showEditMode(false)
                // Tells other subscribers that collections changed; true is passed as the event's
                // argument.
                EventBus.getDefault().post(CollectionEvent(true))
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * Built once and reused for every delete. When the user confirms, the action goes to the
     * current tab: tab 0 removes models from the print list, and tabs 1 and 2 delete collections.
     */
    private val deletePopup by lazy {
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .hasNavigationBar(false)
            .asCustom(CollectionDeletePopup(this) {
                // 确认删除了
                when (lastIndex) {
                    0 -> {
                        deletePrint()
                    }

                    else -> {
                        deleteCollection()
                    }
                }
            })
    }

    /**
     * Opens the per-model action popup. Only the second callback does anything; it removes this
     * one model from the print list.
     */
    internal fun showMoreActionPopup(entity: SZModelEntity, pos: Int) {
        XPopup.Builder(this)
            .hasNavigationBar(false)
            .asCustom(ModelRemoveActionPopup(
                this@PrintManifestActivity,
                entity,
                {

                },
                {
                    // 删除
                    lifecycleScope.launch {
                        // An empty string is passed as the first argument, together with this
                        // model's id.
                        printManifestVM.getCollectionRemove("", listOf(entity.modelId)).collect {
                            // The position is looked up again when the result arrives, because the
                            // list can change while the request runs. If the model is already
                            // gone, indexOf returns -1 and nothing is removed.
                            val position = modelAdapter.list.indexOf(entity)
                            if (position >= 0) {
                                modelAdapter.list.removeAt(position)
                                modelAdapter.notifyItemRemoved(position)
                            }
                        }
                    }
                    // The tracking call runs as soon as the remove option is chosen, because
                    // launch does not wait for the request to finish.
                    SZTrackManager.getInstance().trackWidget(
                        TrackEventName.EVENT_NAME_WIDGET_CLICK,
                        "print_list",
                        "",
                        "",
                        "del_printlist",
                        null,
                        null,
                        null,
                        true
                    )
                }
            )).show()
    }

    /**
     * Removes the checked models from the print list. With none checked it returns without a
     * request.
     */
    internal fun deletePrint() {
        val list = modelAdapter.list.filter { it.isSelect }
        if (list.isEmpty()) {
            return
        }
        val ids = list.map { it.modelId }
        lifecycleScope.launch {
            printManifestVM.getCollectionRemove("", ids).collect {
                // Removes the same entity objects that were sent. The removed rows need not be
                // next to each other, so the whole list is redrawn. Unlike deleteCollection, this
                // posts no event and starts no reload.
                modelAdapter.list.removeAll(list)
                modelAdapter.notifyDataSetChanged()
                // 重置状态
                showEditMode(false)
            }
        }
    }

    /**
     * The popup is anchored under the tab strip and built on first use. Only the followed tab
     * shows the filter icon that opens it.
     */
    private val filterPopup by lazy {
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .atView(binding.magicIndicator)
            .asCustom(CollectionFilterPopup(this) {
                // An empty choice is ignored. A new sort calls getFollowData directly instead of
                // autoRefresh, because the refresh listener would clear filterParam before the
                // request was built.
                if (it.isNotEmpty()) {
                    // 切换了改变内容
                    filterParam = it
                    nextId = ""
                    page = 1
                    getFollowData()
                }
            })
    }

    internal val printHelpPopup by lazy {
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(PrintHelpPopup(this))
    }

    /**
     * Any CollectionEvent reloads the current tab from page 1 through the refresh listener.
     */
    @Subscribe
    fun onCollectionEvent(collectionEvent: CollectionEvent) {
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Returning true asks the base activity to use the event bus, which lets onCollectionEvent
     * receive events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        setTitleName(
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "all_printlist_page_title"
            )
        )
        binding.viewTitle.flTitle.paddingTopStatusBarHeight()
        // The help icon is hidden, but its listener stays in place. It asks loginVMService for
        // config, and the callback object gets this activity.
        binding.viewTitle.ivHelp.visibility = View.GONE
        binding.viewTitle.ivHelp.setOnClickListener {
            loginVMService.getConfig(this@PrintManifestActivity, PrintManifestActivityInitViewClick(this@PrintManifestActivity))

        }

        // adjustMode false lets titles keep their natural width instead of stretching to fill the
        // strip.
        binding.magicIndicator.navigator = CommonNavigator(this).apply {
            adjustMode = false
            adapter = navigatorAdapter
        }

        binding.magicIndicator.titleViewMargin(0, getDp(10).toInt())

        binding.viewTitle.tvRight.text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "cancel")

        binding.etSearch.hint = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "all_home_search_btn_empty_tips"
        )

        // Every edit only updates searchWord; no request is sent here. The next refresh or search
        // action sends whatever text is current.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                searchWord = s.toString()
            }

        })

        // A search runs only for the unspecified or search IME action, and, when a key event is
        // delivered, only on its ACTION_DOWN, so one key press does not start two searches.
        // Returning true consumes the event; anything else falls through as false.
        binding.etSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (
                (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH)
                &&
                (keyEvent == null || keyEvent.action == KeyEvent.ACTION_DOWN)
            ) {
                // Searching always starts again from the first page.
                nextId = ""
                page = 1
                binding.refreshLayout.autoRefresh()
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    "print_list",
                    "",
                    "",
                    "search",
                    null,
                    null,
                    null,
                    true
                )
                return@setOnEditorActionListener true
            }
            false
        }

        // The cancel text leaves edit mode. The 300 ms debounce ignores quick repeat taps.
        binding.viewTitle.tvRight.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                showEditMode(false)
            }
        })

        // The edit icon shows only on tab 0, so edit mode can be entered only from the models tab.
        binding.viewTitle.ivRight.setOnClickListener {
            showEditMode(true)
        }

        // The confirm popup opens only when at least one item on the current tab is checked.
        // Otherwise the tap does nothing.
        binding.tvDel.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                when (lastIndex) {
                    0 -> {
                        val list = modelAdapter.list.filter { it.isSelect }
                        if(list.isEmpty()){
                            return
                        }
                    }

                    else -> {
                        val list = collectAdapter.list.filter { it.selected }
                        if(list.isEmpty()){
                            return
                        }
                    }
                }
                // If the popup is already open, it is dismissed before show is called again.
                if (deletePopup.isShow) {
                    deletePopup.dismiss()
                }
                deletePopup.show()
            }

        })

        binding.tvAll.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // Each tap flips every item on the current tab to the new state, including items
                // checked one by one. The label then names the opposite action.
                selectAll = !selectAll
                when (lastIndex) {
                    0 -> {
                        modelAdapter.list.forEach {
                            it.isSelect = selectAll
                        }
                        // Rebinds every row so the checkbox state redraws. The count is the
                        // adapter's itemCount, which can include rows that are not list entries.
                        modelAdapter.notifyItemRangeChanged(0, modelAdapter.itemCount)
                    }

                    else -> {
                        collectAdapter.list.forEach {
                            it.selected = selectAll
                        }
                        collectAdapter.notifyItemRangeChanged(0, collectAdapter.itemCount)
                    }
                }
                binding.tvAll.text = if (selectAll)
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "deselect_all")
                else I18nTextFinder.findText(BaseApplication.getInstance()!!, "select_all")
            }
        })

        // Two columns. On either adapter, rows of view type 1 take one span, so two sit side by
        // side. Any other view type takes both spans and fills a full row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    when (lastIndex) {
                        0 -> {
                            if (modelAdapter.getItemViewType(position) == 1) {
                                return 1
                            }
                        }

                        else -> {
                            if (collectAdapter.getItemViewType(position) == 1) {
                                return 1
                            }
                        }
                    }
                    return 2
                }

            }
        }
        // With no item animator, the range-change notifications used for selection redraw at once.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(PrintManifestGridDecoration(
            2,
            this.resources.getDimension(com.garrivik.lib_resource.R.dimen.normal_button_radius).toInt(),
            true
        ))
        binding.recyclerView.adapter = modelAdapter
        // Auto load-more is on, and it still works when the first page does not fill the screen. A
        // short first page can therefore ask for page 2 right away.
        binding.refreshLayout.setEnableScrollContentWhenRefreshed(false)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setRefreshFooter(SZSmartFooter(this))
        binding.refreshLayout.setEnableAutoLoadMore(true)
        // A pull or autoRefresh resets paging and clears filterParam, so a refresh drops any sort
        // chosen on the followed tab.
        binding.refreshLayout.setOnRefreshListener {
            loadMore = false
            nextId = ""
            page = 1
            filterParam = ""
            getDataByTab()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMore = true
            page++
            getDataByTab()
        }
        // Starts the first load. lastIndex is still 0, so the models tab loads.
        binding.refreshLayout.autoRefresh()

        binding.rlCreate.setOnClickListener(PrintManifestActivityCreateClickListener())

        binding.ivFilter.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                if (!filterPopup.isShow) {
                    filterPopup.show()
                }
            }

        })
    }

    /**
     * Sends the request for the selected tab. An index outside 0 to 2 sends nothing.
     */
    private fun getDataByTab(){
        when (lastIndex) {
            0 -> {
                getData()
            }

            1 -> {
                getMyData()
            }

            2 -> {
                getFollowData()
            }
        }
    }

    internal fun switchTab(index: Int) {
        // Clearing the text runs the TextWatcher, which sets searchWord to empty before the
        // caller's refresh builds its request.
        binding.etSearch.setText("")
        // The adapter is detached first. An index outside 0 to 2 leaves the list with no adapter.
        binding.recyclerView.adapter = null
        var panelName = ""
        when (index) {
            0 -> {
                panelName = "models"
                hideRlCreate()
                binding.ivFilter.visibility = View.INVISIBLE
                binding.viewTitle.ivRight.visibility = View.VISIBLE
                binding.recyclerView.adapter = modelAdapter
                binding.etSearch.hint =
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "all_home_search_btn_empty_tips"
                    )
            }

            1 -> {
                panelName = "my_album"
                showRlCreate()
                binding.ivFilter.visibility = View.INVISIBLE
                binding.viewTitle.ivRight.visibility = View.GONE
                binding.recyclerView.adapter = collectAdapter
                binding.etSearch.hint = I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "all_homepage_collection_tab_collections_search_default"
                )
            }

            2 -> {
                panelName = "following_album"
                hideRlCreate()
                binding.ivFilter.visibility = View.VISIBLE
                binding.viewTitle.ivRight.visibility = View.GONE
                binding.recyclerView.adapter = collectAdapter
                binding.etSearch.hint = I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "all_homepage_collection_tab_collections_search_default"
                )
            }
        }
        // One tracking event per tab switch, carrying the panel name set above. An unknown index
        // sends an empty name.
        SZTrackManager.getInstance().trackWidget(
            TrackEventName.EVENT_NAME_WIDGET_CLICK,
            "print_list",
            "",
            "",
            panelName,
            null,
            null,
            null,
            true
        )
    }

    /**
     * Switches the selection UI on or off for the current tab's adapter only. Every item's checked
     * flag is cleared either way, so no selection carries over.
     */
    internal fun showEditMode(show: Boolean) {
        selectAll = false
        binding.tvAll.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "select_all")
        if (show) {
            // 显示底部删除
            showClBottom()
            binding.clEdit.visibility = View.GONE
            binding.viewTitle.tvRight.visibility = View.VISIBLE
            binding.viewTitle.ivRight.visibility = View.GONE
            binding.tvDel.text = I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "delete",
            )
            hideRlCreate()
            when (lastIndex) {
                0 -> {
                    modelAdapter.list.forEach {
                        it.showSelect = true
                        it.isSelect = false
                    }
                    modelAdapter.notifyItemRangeChanged(0, modelAdapter.itemCount)
                }

                else -> {
                    collectAdapter.list.forEach {
                        it.showSelect = true
                        it.selected = false
                    }
                    collectAdapter.notifyItemRangeChanged(0, collectAdapter.itemCount)
                }
            }
            // While editing, refresh and load-more are off, so the list cannot be replaced while
            // items are selected.
            binding.refreshLayout.setEnableLoadMore(false)
            binding.refreshLayout.setEnableRefresh(false)
        } else {
            // 不显示底部
            hideClBottom()
            binding.clEdit.visibility = View.VISIBLE
            // Restores the edit icon only on tab 0 and the create row only on tab 1, matching what
            // switchTab shows for that tab.
            binding.viewTitle.ivRight.visibility = if (lastIndex == 0) View.VISIBLE else View.GONE
            binding.viewTitle.tvRight.visibility = View.GONE
            binding.tvDel.text = I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "delete",
            )
            // Closes any open confirm popup so it cannot act on a list that is no longer in edit
            // mode.
            if (deletePopup.isShow) {
                deletePopup.dismiss()
            }
            if (lastIndex == 1) {
                showRlCreate()
            } else {
                hideRlCreate()
            }
            when (lastIndex) {
                0 -> {
                    modelAdapter.list.forEach {
                        it.showSelect = false
                        it.isSelect = false
                    }
                    modelAdapter.notifyItemRangeChanged(0, modelAdapter.itemCount)
                }

                else -> {
                    collectAdapter.list.forEach {
                        it.showSelect = false
                        it.selected = false
                    }
                    collectAdapter.notifyItemRangeChanged(0, collectAdapter.itemCount)
                }
            }
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.setEnableRefresh(true)
        }
    }

    /**
     * Requests one page of the models tab. The result goes to a collector given both the coroutine
     * scope and this activity.
     */
    fun getData() {
        lifecycleScope.launch {
            // The request sends the current page, the page size of 20, the search keyword and the
            // current user id. The collection id is an empty string.
            printManifestVM
                .getCMList(
                    CollectionModelListParam(
                        requestId = SZUtil.getRequestId(),
                        did = SZUtil.getDeviceId(),
                        pageNumber = page,
                        pageSize = pageSize,
                        keyword = searchWord,
                        userId = UserManager.getUid(),
                        collectionId = ""
                    )
                )
                .collect(PrintManifestActivityGetDataCollector(this, this@PrintManifestActivity))
        }
    }

    /**
     * Requests one page of the user's own collections, using the same paging and keyword as the
     * models tab.
     */
    fun getMyData() {
        val collectionListParam =
            CollectionListParam(
                requestId = SZUtil.getRequestId(),
                did = SZUtil.getDeviceId(),
                pageNumber = page,
                pageSize = pageSize,
                keyword = searchWord,
                userId = UserManager.getUid()
            )
        lifecycleScope.launch {
            printManifestVM.collectionList(
                collectionListParam
            ).collect(PrintManifestActivityGetMyDataCollector(this, this@PrintManifestActivity))
        }
    }

    /**
     * Requests one page of followed collections. Unlike the other two requests, it sends no user
     * id.
     */
    fun getFollowData() {
        // The Sort entry is added only when filterParam is not empty.
        val collectionFListParam = if (TextUtils.isEmpty(filterParam)) {
            CollectionFListParam(
                requestId = SZUtil.getRequestId(),
                did = SZUtil.getDeviceId(),
                pageNumber = page,
                pageSize = pageSize,
                keyword = searchWord,
            )
        } else {
            CollectionFListParam(
                requestId = SZUtil.getRequestId(),
                did = SZUtil.getDeviceId(),
                pageNumber = page,
                pageSize = pageSize,
                keyword = searchWord,
                sorts = mutableListOf(CollectionFListParam.Sort(filterParam))
            )
        }
        lifecycleScope.launch {
            printManifestVM.getCFList(
                collectionFListParam
            ).collect(PrintManifestActivityGetFollowDataCollector(this, this@PrintManifestActivity))
        }
    }

    /**
     * Starts fully transparent and moved down by its own height, then slides up and fades in over
     * 200 ms. If the view has not been laid out, its height is 0, so it only fades.
     */
    private fun showClBottom() {
        binding.clBottom.apply {
            alpha = 0f
            translationY = height.toFloat()
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(200)
                .start()
        }
    }

    private fun hideClBottom() {
        binding.clBottom.apply {
            animate()
                .alpha(0f)
                .translationY(height.toFloat())
                .setDuration(200)
                .withEndAction {
                    // GONE is set only when the animation ends, so the bar stays visible while it
                    // slides out.
                    this.visibility = View.GONE
                }
                .start()
        }
    }

    /**
     * Mirrors showClBottom, but comes in from above because the offset is negative.
     */
    private fun showRlCreate() {
        binding.rlCreate.apply {
            alpha = 0f
            translationY = -height.toFloat()
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(200)
                .start()
        }
    }

    /**
     * Slides up and fades out, then becomes GONE at the end, so it takes no space after hiding.
     */
    private fun hideRlCreate() {
        binding.rlCreate.apply {
            animate()
                .alpha(0f)
                .translationY(-height.toFloat())
                .setDuration(200)
                .withEndAction {
                    this.visibility = View.GONE
                }
                .start()
        }
    }

    /**
     * Sends a like or unlike for one model. The local item changes only if the request reports
     * true, so a failure leaves the row unchanged.
     */
    internal fun modelLike(
        isLike: Boolean,
        picModel: SZModelEntity,
        adapter: PrintModelAdapter,
        p: Int
    ) {
        lifecycleScope.launch {
            recommendVM.modelLike(
                ModelLikeParam(isLike, picModel.modelId)
            ).collect {
                if (it) {
                    picModel.liked = isLike
                    // For example, liking a model with 5 likes gives 6, and unliking it gives 4.
                    picModel.likeCount = picModel.likeCount + if (isLike) 1 else -1
                    // Stores the same object at index p and rebinds that row, which assumes p is
                    // still a valid index when the result arrives.
                    adapter.list[p] = picModel
                    adapter.notifyItemChanged(p)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes both lazy popups when the activity is destroyed. Reading a popup that was never
        // shown builds it first.
        filterPopup.dismiss()
        deletePopup.dismiss()
    }
}
