/*
 * Shows another user's collection: the collection detail is loaded by id, the header is filled in,
 * and the viewer can follow, unfollow or share it and browse a paged, searchable two-column grid
 * of its models. Control runs from initData, which requests the detail, to the detailLv observer,
 * which fills the header and calls autoRefresh. The refresh listener then resets paging and calls
 * getList. Because getList reads the creator's userId from detailLv, the list only loads properly
 * once the detail has arrived. Follow results and like results update the shared entities in place
 * and are broadcast over EventBus.
 */
package com.garrivik.business_profile.activity.collection

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.adapter.collection.PrintModelAdapter
import com.garrivik.business_profile.databinding.ActivityOthersCollectionDetailBinding
import com.garrivik.business_profile.util.GridListExploreUtil
import com.garrivik.business_profile.view.GridSpaceItemDecoration
import com.garrivik.business_profile.viewModel.CollectionSaveVM
import com.garrivik.business_profile.xpopup.ModelActionPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.CollectionEvent
import com.garrivik.lib_service.event.ModelRefreshEvent
import com.garrivik.lib_service.http.req.CollectionModelListParam
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.share.ShareHelper
import com.garrivik.share.data.ShareData
import com.garrivik.share.data.ShareSource
import com.garrivik.share.data.ShareTrackInfo
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 别人的收藏夹详情
 */
class OthersCollectionDetailActivity :
    BaseActivity<ActivityOthersCollectionDetailBinding>() {
    /**
     * Shared view model; its detailLv value is the one collection entity that the header observer,
     * the follow-result observer and getList all read and mutate.
     */
    private val collectionVm: CollectionSaveVM by viewModel()
    /**
     * Set only when a search is submitted, and reused by every later page request until the next
     * search.
     */
    private var keyword = ""
    /**
     * Next page number to request: reset to 1 on refresh and advanced after each non-null list
     * response.
     */
    private var page = 1
    private var pageSize = 20
    /**
     * Picks whether the next response is appended to the adapter (load more) or replaces its list
     * (refresh); set by whichever listener fired.
     */
    private var loadMore = false

    /**
     * Filled from the "param" extra by the ARouter injector and left empty when that extra is
     * absent; used for the detail request, the list's collectionId and tracking.
     */
    @Autowired(name = "param")
    var id: String = ""

    /**
     * Resolved by ARouter service lookup during injection; being lateinit, any use before
     * injection throws.
     */
    @Autowired
    lateinit var loginVMService: LoginVMService

    @Autowired
    lateinit var profileVMService: ProfileService


    /**
     * Created lazily so that its callbacks can reach the activity's services. Both callbacks index
     * into the adapter's list at click time.
     */
    private val modelAdapter: PrintModelAdapter by lazy {
        PrintModelAdapter(
            this,
            likeCallback = { i: Int, itemListT: MutableList<SZModelEntity>, it: PrintModelAdapter ->
                if (loginVMService.isLogin()) {
                    // The liked state is read before the request, so the tracked event and the
                    // requested state both come from the current value.
                    val picModel = itemListT[i]
                    val event =
                        if (!picModel.liked) TrackEventName.EVENT_NAME_LIKE_MODEL else TrackEventName.EVENT_NAME_CANCEL_LIKE_MODEL
                    SZTrackManager.instance.trackAction(
                        event,
                        "album_detail",
                        "",
                        "model",
                        picModel.modelId,
                        immediately = true
                    )
                    // Asks for the opposite state; the local model only changes after the server
                    // confirms, in modelLike.
                    modelLike(!picModel.liked, picModel, it, i)
                } else {
                    loginVMService.toLogin()
                }
            },
            moreActionCallback = { i: Int, itemListT: MutableList<SZModelEntity>, _: PrintModelAdapter ->
                showMoreActionPopup(itemListT[i], i)
            }
        )
    }

    override fun initView() {
        super.initView()
        // Search is submitted from the keyboard's search or unspecified action.
        binding.et.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only a key-down event starts a search, so a hardware enter press (down, then up)
                // searches once; a null event from the soft keyboard also starts a search.
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    // The keyword is trimmed, and autoRefresh goes through the refresh listener,
                    // so every search starts again from page 1 and replaces the list.
                    keyword = binding.et.text.toString().trim()
                    binding.refreshLayout.autoRefresh()
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        // A pull or autoRefresh resets paging and switches to replace mode before loading.
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadMore = false
            getList()
            // Each refresh also restarts GridListExploreUtil on this adapter and recycler view
            // under the "album_detail" page name.
            GridListExploreUtil.startExplore(
                this,
                modelAdapter,
                binding.recyclerView,
                0.6666667f,
                500L,
                "album_detail"
            )
        }
        // Load more keeps the page number as it was advanced by the previous successful response.
        binding.refreshLayout.setOnLoadMoreListener {
            loadMore = true
            getList()
        }
        // Rows whose view type is 0 take both columns, and all other items share a row in pairs; a
        // type-0 item at position 0 fills the first row alone.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (modelAdapter.getItemViewType(position) == 0) {
                        return 2
                    }
                    return 1
                }
            }
        }
        // With no item animator, the notifyItemChanged calls after a like redraw the cell without
        // a change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                2,
                resources.getDimension(R.dimen.normal_button_radius)
                    .toInt(),
                true
            )
        )
        binding.recyclerView.adapter = modelAdapter
    }

    override fun initData() {
        // Only the detail is requested here; the first page follows from the detail observer's
        // autoRefresh.
        collectionVm.collectionDetail(id)
    }

    override fun initConfig() {
        // A true result means a follow or unfollow request succeeded. The state is flipped locally
        // instead of reloading: collected false with a count of 5 becomes collected true with 6.
        collectionVm.resultLV.observe(this) {
            if (it == true) {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "operate_success"
                    )
                )
                collectionVm.detailLv.value?.let { collectionEntity ->
                    collectionEntity.collected = !collectionEntity.collected
                    if (collectionEntity.collected) {
                        collectionEntity.collectCount++
                    } else {
                        collectionEntity.collectCount--
                    }
                    // Rebuilds the header text in the same
                    // "<models>·itemCount\t\t<fans>·collectCount" format that the detail observer
                    // uses.
                    binding.tvCount.text =
                        "${
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_web_homepage_model_list_model_tab"
                            )
                        }·${collectionEntity.itemCount}" +
                                "\t\t${
                                    I18nTextFinder.findText(
                                        BaseApplication.instance!!,
                                        "app_web_homepage_fans_title"
                                    )
                                }·${collectionEntity.collectCount}"
                    binding.tvFollow.setTextColor(
                        getColor(
                            if (collectionEntity.collected) R.color.black333 else R.color.white
                        )
                    )
                    binding.tvFollow.text = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        if (collectionEntity.collected) "all_model_detail_following_btn" else "all_model_detail_follow_btn"
                    )
                    binding.tvFollow.setBackgroundResource(
                        if (collectionEntity.collected) R.drawable.shape_rectangle_solid_white_stoke_888_corner24
                        else R.drawable.selector_common_btn_radius30_enable
                    )
                    // Broadcasts the updated entity with a false flag so that other screens
                    // holding this collection can update.
                    EventBus.getDefault().post(
                        CollectionEvent(
                            false,
                            collectionEntity
                        )
                    )
                }
            }
        }

        collectionVm.isLoading.observe(this) {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // Runs on each new detail value and skips null. Click listeners are re-bound on every
        // emission, so they always capture the latest entity.
        collectionVm.detailLv.observe(this) { collectionEntity ->
            collectionEntity?.let {
                // Covers come from coverUrls, or an empty list when that is null; the count shown
                // is itemCount.
                binding.miv.showAllCorner(false)
                    .display(
                        collectionEntity.coverUrls?.map { it.url } ?: emptyList(),

                        count = collectionEntity.itemCount
                    )
                binding.tvName.text = collectionEntity.name
                binding.tvNickname.text = collectionEntity.creator?.nickname ?: ""
                binding.siv.load(collectionEntity.creator?.avatar ?: "")
                binding.tvCount.text =
                    "${
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "app_web_homepage_model_list_model_tab"
                        )
                    }·${collectionEntity.itemCount}" +
                            "\t\t${
                                I18nTextFinder.findText(
                                    BaseApplication.instance!!,
                                    "app_web_homepage_fans_title"
                                )
                            }·${collectionEntity.collectCount}"
                binding.tvFollow.setTextColor(
                    getColor(
                        if (collectionEntity.collected) R.color.black333 else R.color.white
                    )
                )
                binding.tvFollow.text = I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    if (collectionEntity.collected) "all_model_detail_following_btn" else "all_model_detail_follow_btn"
                )
                binding.tvFollow.setBackgroundResource(
                    if (collectionEntity.collected) R.drawable.shape_rectangle_solid_white_stoke_888_corner24
                    else R.drawable.selector_common_btn_radius30_enable
                )
                // The follow button is hidden only when the viewer is logged in and is the
                // collection's creator.
                binding.tvFollow.visibility =
                    if (collectionEntity.creator?.id == UserManager.uid && loginVMService.isLogin()
                    ) View.GONE else View.VISIBLE
                // The description is shown only when the source equals "voxelshare", ignoring
                // case.
                binding.tvDes.visibility =
                    if (collectionEntity.source.lowercase() == "voxelshare") View.VISIBLE else View.GONE
                binding.tvDes.text = collectionEntity.description ?: ""
                // A resource id of 0 marks a collection with no shareable url; the share icon is
                // hidden in that case.
                val iconResId =
                    if ((collectionEntity.url ?: "").isBlank()) 0 else R.mipmap.icon_collection_share

                // iv_right is a lib_common view found through the activity's whole view tree, not
                // through this screen's binding.
                findViewById<ImageView>(com.garrivik.lib_common.R.id.iv_right).apply {
                    if (iconResId == 0) visibility = View.GONE
                    else {
                        setImageResource(iconResId)
                        visibility = View.VISIBLE
                        // The touch area is enlarged by 15dp, and clicks within 300 ms of the
                        // previous one are ignored.
                        ClickUtils.expandClickArea(this, 15.getDp().toInt())
                        setOnClickListener(object :
                            ClickUtils.OnDebouncingClickListener(300L) {
                            override fun onDebouncingClick(v: View) {
                                SZTrackManager.instance.trackAction(
                                    TrackEventName.EVENT_NAME_SHARE_COLLECTION,
                                    "my_album_detail",
                                    "",
                                    "album",
                                    this@OthersCollectionDetailActivity.id,
                                    immediately = true
                                )
                                // The share sheet is built from the entity captured in this
                                // emission, with empty strings or an empty list for missing url,
                                // creator or covers.
                                ShareHelper.show(
                                    this@OthersCollectionDetailActivity,
                                    ShareData(
                                        shareUrl = collectionEntity.url ?: "",
                                        title = collectionEntity.name,
                                        author = collectionEntity.creator?.nickname
                                            ?: "",
                                        authorUrl = collectionEntity.creator?.avatar ?: "",
                                        coverUrls = collectionEntity.coverUrls?.map { it.url }
                                            ?: emptyList(),
                                        shareSource = ShareSource.COLLECTION,
                                        trackInfo = ShareTrackInfo()
                                    )
                                )
                            }
                        })
                    }
                }
                // The resultLV handler flips collected on this same detailLv object, so later
                // clicks see the toggled state without a new emission.
                binding.tvFollow.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (loginVMService.isLogin()) {
                            // Unfollowing needs confirmation: the request with 0 is sent only from
                            // the dialog's sure action, while the unfollow event is tracked as
                            // soon as the dialog is shown. Following sends 1 at once.
                            if (collectionEntity.collected) {
                                AlertViewUtil.createAlertView(
                                    this@OthersCollectionDetailActivity,
                                    content = I18nTextFinder.findText(
                                        BaseApplication.instance!!,
                                        "app_web_collection_follow_comfire"
                                    ),
                                    sureAction = { collectionVm.collectCollection(collectionEntity.id, 0) }
                                ).show()
                                SZTrackManager.instance.trackAction(
                                    TrackEventName.EVENT_NAME_UNFOLLOW_COLLECTION,
                                    "my_album_detail",
                                    "",
                                    "album",
                                    this@OthersCollectionDetailActivity.id,
                                    immediately = true
                                )
                            } else {
                                SZTrackManager.instance.trackAction(
                                    TrackEventName.EVENT_NAME_FOLLOW_COLLECTION,
                                    "my_album_detail",
                                    "",
                                    "album",
                                    this@OthersCollectionDetailActivity.id,
                                    immediately = true
                                )
                                collectionVm.collectCollection(collectionEntity.id, 1)
                            }
                        } else {
                            loginVMService.toLogin()
                        }
                    }
                })
                // Loads the first page now that detailLv holds the creator's userId.
                binding.refreshLayout.autoRefresh()
            }
        }

    }


    /**
     * Builds the request from the current page, pageSize, keyword and collection id, plus the
     * creator's userId (an empty string if the detail is not loaded), then collects the flow on
     * the lifecycle scope.
     */
    private fun getList() {
        lifecycleScope.launch {
            collectionVm.collectionModelList(
                CollectionModelListParam(
                    requestId = SZUtil.getRequestId(),
                    did = SZUtil.getDeviceId(),
                    pageNumber = page,
                    pageSize = pageSize,
                    keyword = keyword,
                    userId = collectionVm.detailLv.value?.userId ?: "",
                    collectionId = id
                )
            ).collect {
                // Load more stays enabled while total exceeds pageSize × pageNumber. With a total
                // of 45 and a page size of 20, page 2 gives 40 < 45, so more is allowed; page 3
                // gives 60, so it is disabled.
                it?.let {
                    page++
                    binding.refreshLayout.setEnableLoadMore(
                        it.total > it.pageSize * it.pageNumber
                    )
                    // Both indicators are finished whichever one started the request.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (loadMore) {
                        modelAdapter.addList(it.items)
                    } else {
                        modelAdapter.setList(it.items)
                    }
                } ?: run {
                    // A null response stops the indicators but leaves the list and the page number
                    // unchanged, so the same page is requested again next time.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }

    }

    /**
     * 更多操作
     */
    private fun showMoreActionPopup(picModel: SZModelEntity, p: Int) {
        // Logged-out users are sent to login instead of seeing the popup.
        if (!loginVMService.isLogin()) {
            loginVMService.toLogin()
            return
        }
        // Report tracks a feedback event and routes to the report page with the model id. Collect
        // adds this model to a collection through ProfileService, passing this screen's id and an
        // empty completion callback.
        XPopup.Builder(this)
            .hasNavigationBar(false)
            .asCustom(
                ModelActionPopup(
                    this,
                    picModel,
                    reportCallback = {
                        SZTrackManager.instance.trackAction(
                            TrackEventName.EVENT_NAME_FEED_BACK,
                            "album_detail",
                            "",
                            "model",
                            picModel.modelId,
                            immediately = true
                        )
                        BusinessRoute.routeWithString("/home/modelReport", picModel.modelId)
                    },
                    collectCallback = {
                        profileVMService.addCollection(
                            this,
                            listOf(picModel.modelId),
                            id,
                            { }
                        )
                    }
                )
            ).show()
    }

    /**
     * Sends the like or unlike request, and only on a true result sets liked, moves likeCount by
     * one (10 becomes 11 on a like, 9 on an unlike), redraws row p and posts ModelRefreshEvent. A
     * false or null result changes nothing.
     */
    private fun modelLike(
        isLike: Boolean,
        picModel: SZModelEntity,
        adapter: PrintModelAdapter,
        p: Int
    ) {
        lifecycleScope.launch {
            collectionVm.modelLike(ModelLikeParam(isLike, picModel.modelId)).collect {
                if (it == true) {
                    picModel.liked = isLike
                    picModel.likeCount =
                        if (isLike) picModel.likeCount + 1 else picModel.likeCount - 1
                    // Relies on p still being the item's adapter position when the response
                    // arrives.
                    adapter.notifyItemChanged(p)
                    EventBus.getDefault()
                        .post(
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
