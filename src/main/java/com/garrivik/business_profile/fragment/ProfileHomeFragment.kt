/*
 * Displays a profile page as one two-column RecyclerView that stacks three sections through a
 * ConcatAdapter: pinned models, top models and featured collections. The isSelf and userId
 * arguments decide whether the page loads the signed-in user's data (by UserManager.uid) or
 * another creator's data, and which tracking page id is reported. refresh starts three independent
 * coroutines, each collecting a view-model Flow and pushing the results into its adapter. EventBus
 * events for login, pin changes and collection changes re-run all or part of that loading. When
 * the own profile is viewed while logged out, a single empty-state adapter replaces the three
 * section adapters, and isAddEmpty tracks that swap.
 */
package com.garrivik.business_profile.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.garrivik.business_profile.adapter.collection.ProfileCollectionAdapter
import com.garrivik.business_profile.adapter.profile.ProfileEmptyAdapter
import com.garrivik.business_profile.adapter.profile.ProfileHomeAdapter
import com.garrivik.business_profile.databinding.FragmentProfileHomeLayoutBinding
import com.garrivik.business_profile.view.ProfileHomeDecoration
import com.garrivik.business_profile.viewModel.CollectionSaveVM
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.event.CollectionEvent
import com.garrivik.lib_service.event.CollectionTopEvent
import com.garrivik.lib_service.event.LoginEvent
import com.garrivik.lib_service.event.ModelTopEvent
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute
import com.garrivik.router.HomeService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.track.SZTrack
import com.garrivik.track.TrackEventName
import com.garrivik.track.TrackEventType
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileHomeFragment : BaseFragment<FragmentProfileHomeLayoutBinding>() {

    companion object {
        /**
         * Builds the fragment with no arguments bundle, so isSelf reads false unless arguments are
         * set before first use.
         */
        fun newInstance(): ProfileHomeFragment {
            return ProfileHomeFragment()
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * True while emptyAdapter stands in for the three section adapters inside concatAdapter;
     * showEmptyAdapter reads it so that each swap happens once and no adapter is added twice.
     */
    private var isAddEmpty = false

    /**
     * Read once on first access; a missing bundle or key yields false, which selects the
     * other-creator branches throughout.
     */
    internal val isSelf by lazy {
        arguments?.getBoolean("isSelf") ?: false
    }
    private val userId by lazy {
        arguments?.getString("userId") ?: ""
    }

    /**
     * These lateinit services are assigned by the inject method of
     * ProfileHomeFragment$$ARouter$$Autowired; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    lateinit var loginVMService: LoginVMService

    @Autowired
    lateinit var homeService: HomeService

    @Autowired
    lateinit var profileService: ProfileService

    internal val profileVM: ProfileVM by viewModel()

    private val collectVM: CollectionSaveVM by viewModel()

    /**
     * Holds the pinned-model section that getTopList fills; its like clicks pass type 0, so
     * modelLike notifies this adapter.
     */
    internal val profileHomeAdapter by lazy {
        ProfileHomeAdapter(mutableListOf(), loginAction = {
            loginVMService.toLogin()
        }, modelLikeClick = { pos, model ->
            modelLike(pos, model, 0)
        })
    }

    /**
     * Holds the top-model section that refresh fills; its like clicks pass type 1, so modelLike
     * updates this adapter instead.
     */
    internal val profileHome1Adapter by lazy {
        ProfileHomeAdapter(mutableListOf(), loginAction = {
            loginVMService.toLogin()
        }, modelLikeClick = { pos, model ->
            modelLike(pos, model, 1)
        })
    }

    /**
     * On a collection click, the own profile tracks an album action and opens the manage screen
     * with the whole item in a bundle. Another creator's profile tracks a widget event and opens
     * the detail page by id instead, and a null id is passed on as an empty string.
     */
    internal val collectionAdapter by lazy {
        ProfileCollectionAdapter(mutableListOf(), loginCallback = {
            loginVMService.toLogin()
        }, clickCallback = { pos, item ->
            if (isSelf) {
                SZTrackManager.instance.trackAction(
                    TrackEventName.EVENT_NAME_CLICK_ALBUM,
                    "mine",
                    "personal_page",
                    "album",
                    item.id ?: ""
                )
                BusinessRoute.routeWithBundle(
                    "/home/collectionManage",
                    bundleOf("collection" to item)
                )
            } else {
                SZTrackManager.instance.trackWidget(
                    TrackEventName.EVENT_NAME_CLICK_ALBUM,
                    "creator_detail",
                    "personal_page",
                    "album",
                    item.id ?: ""
                )
                BusinessRoute.routeWithString(
                    "/profile/collection/detailOthers", item.id ?: ""
                )
            }
        }, isMine = isSelf)
    }

    /**
     * The order of the addAdapter calls sets the on-screen order of the sections, and both the
     * span lookup and the decoration resolve positions through this adapter.
     */
    private val concatAdapter by lazy {
        ConcatAdapter()
    }

    private val emptyAdapter by lazy {
        ProfileEmptyAdapter(isSelf, loginCallback = {
            loginVMService.toLogin()
        })
    }

    override fun initView() {
        binding.tvModel.visibility = View.GONE
        binding.tvPrint.visibility = View.GONE
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        // Items of view type 1 take one column, everything else spans the full row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Resolves the global position through concatAdapter, because only the child adapter
            // knows the view type at its own local index.
            override fun getSpanSize(position: Int): Int {
                val wrappedAdapterAndPosition =
                    concatAdapter.getWrappedAdapterAndPosition(position)
                val localPosition = wrappedAdapterAndPosition.second
                val itemViewType =
                    wrappedAdapterAndPosition.first.getItemViewType(localPosition!!)
                return if (itemViewType == 1) 1 else 2
            }
        }

        binding.recyclerView.layoutManager = gridLayoutManager
        concatAdapter.addAdapter(profileHomeAdapter)
        concatAdapter.addAdapter(profileHome1Adapter)
        concatAdapter.addAdapter(collectionAdapter)
        // With item animations switched off, adapter swaps and notify calls redraw without
        // animating.
        binding.recyclerView.itemAnimator = null
        // The decoration gets the same span count of 2, a 10dp spacing converted to pixels, and
        // concatAdapter, so it can resolve positions the same way the span lookup does.
        binding.recyclerView.addItemDecoration(
            ProfileHomeDecoration(
                2,
                10.getDp().toInt(),
                true,
                concatAdapter
            )
        )

        binding.recyclerView.adapter = concatAdapter
    }

    override fun initData() {
        super.initData()
        // First load of all three sections; refresh itself returns early if the fragment is not
        // attached.
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModelRefreshEvent(event: ModelTopEvent) {
        // Only the pinned section reloads when a pin change is posted.
        getTopList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRefreshEvent(event: CollectionTopEvent) {
        // Only the featured-collections section reloads.
        getCollectionList()
    }

    /**
     * Swaps between the empty state and the three sections. Calling it twice with the same value
     * changes nothing, because isAddEmpty is checked first, and re-adding restores the pinned,
     * top, collection order.
     */
    private fun showEmptyAdapter(isShowed: Boolean) {
        if (isShowed) {
            if (!isAddEmpty) {
                concatAdapter.removeAdapter(profileHomeAdapter)
                concatAdapter.removeAdapter(profileHome1Adapter)
                concatAdapter.removeAdapter(collectionAdapter)
                concatAdapter.addAdapter(emptyAdapter)
                isAddEmpty = true
            }
        } else if (isAddEmpty) {
            concatAdapter.removeAdapter(emptyAdapter)

            concatAdapter.addAdapter(profileHomeAdapter)
            concatAdapter.addAdapter(profileHome1Adapter)
            concatAdapter.addAdapter(collectionAdapter)
            isAddEmpty = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        // For the own profile, a logout shows the empty state and a login removes it; another
        // creator's page keeps its sections either way.
        if (isSelf) {
            showEmptyAdapter(!loginEvent.isLogin)
        }
        if (loginEvent.isLogin) {
            refresh()
        } else {
            // On logout the own profile also hides all three section lists, while another
            // creator's page leaves them untouched.
            if (isSelf) {
                profileHomeAdapter.hideList()
                profileHome1Adapter.hideList()
                collectionAdapter.hideList()
            }
        }
    }

    fun refresh() {
        // Skips loading while the fragment is detached, since the work below uses lifecycleScope
        // and binding.
        if (!isAdded) return
        if (isSelf) {
            // The empty state is decided from the current login before any request starts.
            showEmptyAdapter(!UserManager.isLogin())
        }
        getTopList()
        lifecycleScope.launch {
            // The own profile queries by the signed-in uid and any other profile by the userId
            // argument; an empty result clears this section with type 1.
            profileVM.getOtherCreatorTopModelList(if (isSelf) UserManager.uid else userId).collect {
                if (it.isEmpty()) {
                    profileHome1Adapter.clearList(isSelf,1)
                    return@collect
                }
                // Tags each model with type 1 and modelType 1 before handing the list over, which
                // sets these entries apart from pinned ones tagged modelType 0.
                for (model in it) {
                    model.type = 1
                    model.modelType = 1
                }
                profileHome1Adapter.setList(isSelf,it,1)
                // One exposure event lists every shown model id; expIds comes from the first
                // model, which exists because an empty list returned earlier.
                SZTrack.instance
                    .Builder()
                    .track()
                    .eventType(TrackEventType.EVENT_TYPE_ACTION)
                    .eventName(TrackEventName.EVENT_NAME_EXPOSE)
                    .pageId(if (isSelf) "mine" else "creator_detail")
                    .moduleId("personal_page")
                    .objectType("model")
                    .objectId(it.map { s ->
                        s.modelId
                    })
                    .expIds(it.first().expIds ?: "")
                    .reqId(SZUtil.getCurReqId())
                    .emit()
            }
        }
        // Runs alongside the two launched loads rather than after them, so the three sections can
        // arrive in any order.
        getCollectionList()
    }

    private fun getTopList() {
        lifecycleScope.launch {
            if (isSelf) {
                // Own profile: an empty or null pin list clears the section through clearList.
                profileVM.getPinList(UserManager.uid).collect {
                    if (it != null) {
                        if (it.items.isEmpty()) {
                            profileHomeAdapter.clearList(isSelf, 0)
                        } else {
                            for (model in it.items) {
                                model.type = 1
                                model.modelType = 0
                            }
                            profileHomeAdapter.setList(isSelf, it.items, 0)
                            SZTrack.instance
                                .Builder()
                                .track()
                                .eventType(TrackEventType.EVENT_TYPE_ACTION)
                                .eventName(TrackEventName.EVENT_NAME_EXPOSE)
                                .pageId("mine")
                                .moduleId("personal_page")
                                .objectType("model")
                                .objectId(it.items.map { s ->
                                    s.modelId
                                })
                                .expIds(it.items.first().expIds ?: "")
                                .reqId(SZUtil.getCurReqId())
                                .emit()
                        }
                    } else {
                        profileHomeAdapter.clearList(isSelf,0)
                    }
                }
            } else {
                // Other creator: an empty or null pin list hides the section instead of clearing
                // it.
                profileVM.getOtherPinList(if (isSelf) UserManager.uid else userId).collect {
                    if (it != null) {
                        if (it.items.isEmpty()) {
                            profileHomeAdapter.hideList()
                        } else {
                            for (model in it.items) {
                                model.type = 1
                                model.modelType = 0
                            }
                            profileHomeAdapter.setList(isSelf,it.items, 0)
                            SZTrack.instance
                                .Builder()
                                .track()
                                .eventType(TrackEventType.EVENT_TYPE_ACTION)
                                .eventName(TrackEventName.EVENT_NAME_EXPOSE)
                                .pageId("creator_detail")
                                .moduleId("personal_page")
                                .objectType("model")
                                .objectId(it.items.map { s ->
                                    s.modelId
                                })
                                .expIds(it.items.first().expIds ?: "")
                                .reqId(SZUtil.getCurReqId())
                                .emit()
                        }
                    } else {
                        profileHomeAdapter.hideList()
                    }
                }
            }
        }
    }

    private fun getCollectionList() {
        lifecycleScope.launch {
            collectVM.getCollectionFeaturedList(if (isSelf) UserManager.uid else userId).collect {
                // A null response and null or empty items both take this branch, because the safe
                // call makes it?.items null when the response is null.
                if (it?.items.isNullOrEmpty()) {
                    collectionAdapter.clearList()
                    // Forces a full redraw of every section after the clear.
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                } else {
                    // Sets vType to 1 on each collection item in place; map runs here only to set
                    // that field.
                    it?.items?.map { ite ->
                        ite.vType = 1
                    }
                    collectionAdapter.setList(it?.items ?: mutableListOf())
                }

            }
        }
    }

    /**
     * When not logged in, opens login and changes nothing. Otherwise realLike captures the state
     * before the click, so the request asks for the opposite state and the count moves to match.
     * For example, liked false with likeCount 5 sends like=true, and when the flow emits, liked
     * becomes true and likeCount becomes 6.
     */
    fun modelLike(pos: Int, item: ModelEntity, type: Int) {
        if (!loginVMService.isLogin()) {
            loginVMService.toLogin()
            return
        }
        lifecycleScope.launch {
            val realLike = item.liked
            // type selects which adapter is notified; the type-1 path also calls hideLoading, and
            // any other type sends no request.
            if (type == 0) {
                profileVM.modelLike(ModelLikeParam(!realLike, item.modelId)).collect {
                    item.liked = !item.liked
                    item.likeCount = if (!realLike) item.likeCount + 1 else item.likeCount - 1
                    // The row is found with indexOf on the adapter's list; the clicked pos is not
                    // used.
                    profileHomeAdapter.notifyItemChanged(profileHomeAdapter.list.indexOf(item))
                }
            } else if (type == 1) {
                profileVM.modelLike(ModelLikeParam(!realLike, item.modelId)).collect {
                    hideLoading()
                    item.liked = !item.liked
                    item.likeCount = if (!realLike) item.likeCount + 1 else item.likeCount - 1
                    profileHome1Adapter.notifyItemChanged(profileHome1Adapter.list.indexOf(item))
                }
            }
        }
        // Runs right after the launch, without waiting for the request. While the response has not
        // yet flipped item.liked, an unliked item reports a like event and a liked one reports a
        // cancel event.
        SZTrackManager.instance.trackAction(
            if (!item.liked) {
                TrackEventName.EVENT_NAME_LIKE_MODEL
            } else {
                TrackEventName.EVENT_NAME_CANCEL_LIKE_MODEL
            },
            if (isSelf) "mine" else "creator_detail",
            "personal_page",
            "model",
            item.modelId
        )
    }

    @Subscribe
    fun onCollectionEvent(collectionEvent: CollectionEvent) {
        refresh()
    }
}
