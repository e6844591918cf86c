/*
 * Shows a bottom sheet where the user picks which collections a set of models belongs to, then
 * sends the additions and removals in one request. Opening the sheet starts an automatic refresh,
 * whose listener calls getData to load a page of collections, preselect items and store the
 * selected ids as a baseline. The confirm button compares the adapter's current selection with
 * that baseline to build the add and remove lists. EventBus is registered in onCreate and
 * unregistered in onDestroy, and any CollectionEvent reloads the list from page 1.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_profile.R
import com.garrivik.business_profile.adapter.collection.CollectionItemAdapter
import com.garrivik.business_profile.databinding.HeaderAddCollectionLayoutBinding
import com.garrivik.business_profile.viewModel.CollectionSaveVM
import com.garrivik.lib_common.adapter.RecyclerWrapper
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.event.CollectionEvent
import com.garrivik.lib_service.http.req.AddModelsToCollectionsParam
import com.garrivik.lib_service.http.req.CollectionListParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute
import com.garrivik.track.SZTrack
import com.garrivik.track.TrackEventName
import com.garrivik.track.TrackEventType
import com.lxj.xpopup.core.BottomPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * hasModelIds are the models being filed, and callback receives the selected collections only
 * after a successful save. A fromType of 1 sets the tracking page id to "model_detail"; any other
 * value, including null, gives "album_detail".
 */
class AddCollectionPopup(
    val mContext: Context,
    val collectionVM: CollectionSaveVM,
    val hasModelIds: List<String>,
    val collectionId: String?,//不为空时只选中该收藏夹
    val callback: (List<Collection>) -> Unit,
    val fromType: Int?,//1来自详情,其他来自相册
) : BottomPopupView(mContext) {

    private lateinit var tvPopupTitle: TextView

    private lateinit var refreshLayout: SmartRefreshLayout

    private lateinit var recyclerView: RecyclerWrapper
    /**
     * The adapter reports the number of selected items and the title is rebuilt from it. A count
     * of 0 shows the bare title, and a count of 3 shows the title followed by "(3)".
     */
    private val collectionItemAdapter: CollectionItemAdapter by lazy {
        CollectionItemAdapter { chooseCount ->
            tvPopupTitle.text = if (chooseCount == 0) I18nTextFinder.findText(
                BaseApplication.instance!!,
                "all_homepage_collection_tab_collections_detail_collect"
            ) else String.format(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "all_homepage_collection_tab_collections_detail_collect"
                ) + "(%s)", chooseCount
            )
        }
    }
    /**
     * Inflated with recyclerView as parent only for layout params and not attached. It must first
     * be read after recyclerView is assigned in onCreate, or the lateinit access throws.
     */
    private val headerViewBinding: HeaderAddCollectionLayoutBinding by lazy {
        HeaderAddCollectionLayoutBinding.inflate(
            LayoutInflater.from(context),
            recyclerView,
            false
        )
    }

    /**
     * When true, getData appends the response to the list; when false, it replaces the list.
     */
    private var loadMore: Boolean = false
    /**
     * Holds the next page to request. getData increments it after each non-null response, and a
     * refresh resets it to 1.
     */
    private var page: Int = 1
    private var keyword: String = ""

    /**
     * Ids selected after the last load, used as the baseline when the confirm button computes what
     * was removed and what was added.
     */
    private var currSelCollectionIds = mutableListOf<String>()

    override fun getImplLayoutId(): Int {
        return R.layout.popup_add_collection
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Sheet height is 83% of the app screen height, so a 2000 px screen gives 1660 px.
     */
    override fun getPopupHeight(): Int {
        return (ScreenUtils.getAppScreenHeight() * 0.83f).toInt()
    }


    override fun onCreate() {
        super.onCreate()

        EventBus.getDefault().register(this)

        tvPopupTitle = findViewById(R.id.tvPopupTitle)
        tvPopupTitle.text =
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "all_homepage_collection_tab_collections_detail_collect"
            )

        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        val et = findViewById<EditText>(R.id.et)
        et.hint =
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "all_homepage_collection_tab_collections_search_default"
            )

        val tvAdd = findViewById<TextView>(R.id.tvAdd)
        tvAdd.text =
            I18nTextFinder.findText(BaseApplication.instance!!, "sure")


        refreshLayout = findViewById(R.id.refreshLayout)
        // A refresh resets to replace mode and page 1. Load more leaves page as getData last
        // advanced it, so it fetches the following page.
        refreshLayout.setOnRefreshListener {
            loadMore = false
            page = 1
            getData()
        }
        refreshLayout.setOnLoadMoreListener {
            loadMore = true
            getData()
        }
        // Triggers the refresh listener, so the first load goes through getData with page 1 and
        // the empty keyword.
        refreshLayout.autoRefresh()

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = collectionItemAdapter
        recyclerView.addHeaderView(headerViewBinding.root)

        headerViewBinding.ll.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                BusinessRoute.route("/profile/collection/createEdit")
            }
        })

        et.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only ACTION_DOWN is handled, so a hardware Enter is not handled twice. An editor
                // action that arrives without a KeyEvent, as from the soft keyboard, also searches.
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    // The trimmed text becomes the search keyword, and autoRefresh reloads from
                    // page 1 with it through the refresh listener.
                    this.keyword = et.text.toString().trim()
                    refreshLayout.autoRefresh()
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        findViewById<View>(R.id.tvAdd).setOnClickListener {
            lifecycleScope.launch {
                //选中的值
                val choosedDatas = collectionItemAdapter.list.filter { it.selected }
                // Ids of all loaded items currently ticked, whether they were preselected or
                // ticked by the user.
                val selIds = choosedDatas.map { it.id }
                //取消选中的值
                val unSelIds = currSelCollectionIds.filter { !selIds.contains(it) }

                // Only newly ticked ids are added. For example, a baseline of [A, B] with [B, C]
                // now ticked gives an add set of {C} and a remove list of [A].
                val tmpAddCollection = selIds.filter { !currSelCollectionIds.contains(it) }
                    .toMutableSet()
                // A ticked default collection is always put in the add set, even when it was
                // already in the baseline. The set keeps it from appearing twice if it was also
                // newly ticked.
                val defaultCollection = collectionItemAdapter.list.firstOrNull { it.defaultFlag && it.selected }
                if (defaultCollection != null) {
                    tmpAddCollection.add(defaultCollection.id)
                }

                collectionVM.addModelsToCollections(
                    AddModelsToCollectionsParam(
                        hasModelIds, tmpAddCollection.toMutableList(), unSelIds
                    )
                ).collect {
                    // Only a true result closes the sheet, calls back and emits tracking. A false
                    // result leaves the sheet open with the user's choices intact.
                    if (it) {
                        callback(collectionItemAdapter.list.filter { it.selected })
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "operate_success"
                            )
                        )
                        dismiss()

                        // An add event is emitted only when something was added, with the added
                        // collection ids as object ids.
                        if (tmpAddCollection.isNotEmpty()) {
                            SZTrack.instance.Builder()
                                .track()
                                .eventType(TrackEventType.EVENT_TYPE_ACTION)
                                .eventName(TrackEventName.EVENT_NAME_ADD_PRINT)
                                .pageId(if (fromType == 1) "model_detail" else "album_detail")
                                .moduleId("")
                                .objectType("model")
                                .objectId(tmpAddCollection.toMutableList())
                                .reqId(SZUtil.curReqId)
                                .emit()
                        }

                        // A delete event is emitted only when a baseline collection was unticked,
                        // with those ids as object ids.
                        if (unSelIds.isNotEmpty()) {
                            SZTrack.instance.Builder()
                                .track()
                                .eventType(TrackEventType.EVENT_TYPE_ACTION)
                                .eventName(TrackEventName.EVENT_NAME_DEL_PRINT)
                                .pageId(if (fromType == 1) "model_detail" else "album_detail")
                                .moduleId("")
                                .objectType("model")
                                .objectId(unSelIds)
                                .reqId(SZUtil.curReqId)
                                .emit()
                        }

                    }
                }
            }
        }
    }

    /**
     * Any CollectionEvent starts a refresh, which discards loaded pages and reloads from page 1
     * with the current keyword.
     */
    @Subscribe
    fun onCollectionEvent(event: CollectionEvent) {
        refreshLayout.autoRefresh()
    }

    /**
     * Requests 20 items of the current page for the current keyword and user. It then updates
     * paging, selection, the baseline and the title from the response.
     */
    fun getData() {
        lifecycleScope.launch {
            val param = CollectionListParam(
                SZUtil.getRequestId(),
                SZUtil.getDeviceId(),
                page,
                20,
                keyword,
                UserManager.uid
            )
            // hasModelId is set only when exactly one model is being filed; with several models it
            // is not set.
            if (hasModelIds.size == 1) {
                param.hasModelId = hasModelIds.first()
            }

            collectionVM.collectionList(param).collect {
                if (it != null) {
                    // page is advanced on every non-null response, before the items are processed.
                    page++
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    // Load more stays enabled while items remain beyond the pages fetched. With
                    // total 45 and page size 20, page 2 gives 45 > 40 and stays enabled, while
                    // page 3 gives 45 > 60 and disables it.
                    refreshLayout.setEnableLoadMore(it.total > it.pageSize * it.pageNumber)
                    for (item in it.items) {
                        // With a collectionId, only the matching item is selected and every other
                        // item is cleared. Otherwise default items are selected and the rest keep
                        // their selected value from the response.
                        if (collectionId != null) {
                            item.selected = item.id == collectionId
                        } else if (item.defaultFlag) {
                            item.selected = true
                        }
                    }
                    // Items with status 2 are dropped only after selection is preset, so they
                    // never reach the adapter.
                    val data = it.items.filter { it.status != 2 }
                    if (loadMore) {
                        collectionItemAdapter.addData(data.toMutableList())
                    } else {
                        collectionItemAdapter.setData(data.toMutableList())
                    }
                    // The baseline is recomputed from the whole adapter list, including earlier
                    // pages, after each load.
                    currSelCollectionIds =
                        collectionItemAdapter.list.filter { it.selected }.map { it.id } as MutableList<String>
                    recyclerView.adapter?.notifyDataSetChanged()
                    // An empty list shows the bare title; otherwise the count of selected items is
                    // appended.
                    tvPopupTitle.text =
                        if (collectionItemAdapter.list.isEmpty()) I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "all_homepage_collection_tab_collections_detail_collect"
                        ) else String.format(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "all_homepage_collection_tab_collections_detail_collect"
                            ) + "(%s)", collectionItemAdapter.list.count { it.selected })
                } else {
                    // On a null response both indicators are stopped, and page and the list stay
                    // unchanged.
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }
            }
        }


    }

    override fun doAfterShow() {
        super.doAfterShow()
        val decorView = hostWindow?.decorView
        if (decorView != null) {
            // Pads the sheet left, right and bottom by the system bar insets, with no top padding.
            // The insets are returned unconsumed so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
                val typeMask = WindowInsetsCompat.Type.systemBars()
                val systemBars = insets.getInsets(typeMask)

                setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
                return@setOnApplyWindowInsetsListener insets
            }
            // Requests an inset dispatch so the padding is applied right away instead of waiting
            // for the next inset change.
            decorView.requestApplyInsets()
        }
    }
}
