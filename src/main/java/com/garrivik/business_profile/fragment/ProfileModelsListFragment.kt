/*
 * Shows a profile's list of either models or print configs in one RecyclerView. Models use a
 * two-column grid with ProfileModelAdapter, and configs use a linear list with
 * ProfilePrintConfigAdapter. The tab state lives in index, page, isLoadMore and hasLoaded, which
 * getData reads to pick one of four ProfileVM sources (own or other creator, models or configs)
 * and to decide whether to append to or replace the adapter list. Tab clicks, ProfileTabEvent,
 * login changes, refresh() and the scroll listener each adjust that state before calling getData.
 * Item actions from the adapters open ProfileModelActionPopup, whose callbacks toggle visibility,
 * report, delete or add to a collection and then update the matching row.
 */
package com.garrivik.business_profile.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.garrivik.business_profile.activity.OtherProfileActivity
import com.garrivik.business_profile.adapter.profile.ProfileModelAdapter
import com.garrivik.business_profile.adapter.profile.ProfilePrintConfigAdapter
import com.garrivik.business_profile.databinding.FragmentProfileModelsListBinding
import com.garrivik.business_profile.view.MyGridSpaceItemDecoration
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.business_profile.xpopup.ProfileModelActionPopup
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.expandClickArea
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.LoginEvent
import com.garrivik.lib_service.event.ProfileTabEvent
import com.garrivik.lib_service.http.req.ConfigVisibilityParam
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.req.ModelVisibilityParam
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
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
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileModelsListFragment : BaseFragment<FragmentProfileModelsListBinding>() {

    companion object {
        fun newInstance(): ProfileModelsListFragment {
            return ProfileModelsListFragment()
        }
    }

    private val profileVM by viewModel<ProfileVM>()
    /**
     * When true the next result is appended with addList; when false it replaces the list through
     * setList, so an empty first page clears the display.
     */
    private var isLoadMore = false
    /**
     * Current tab: 0 shows models, any other value shows print configs. It also chooses modelId or
     * id for reports and is passed as the search route's type.
     */
    private var index = 0
    /**
     * Page number sent with the next request. It starts at 1 and rises by one only after a
     * non-empty result, so after an empty page the same page is asked for again on the next load.
     */
    private var page = 1
    /**
     * Read once from the argument key isSelf, defaulting to false. It picks own-profile or
     * other-creator endpoints and tracking page ids, and decides whether the popup reports or
     * deletes.
     */
    private val isSelf by lazy { arguments?.getBoolean("isSelf", false)?:false }

    /**
     * Filled by ProfileModelsListFragment$$ARouter$$Autowired.inject. Both initView and the lazy
     * profilePrintAdapter read it, so injection has to happen before either runs.
     */
    @Autowired
    lateinit var loginVMService: LoginVMService

    @Autowired
    lateinit var homeService: HomeService

    /**
     * Used by addPrint to open the add-to-collection flow.
     */
    @Autowired
    lateinit var profileService: ProfileService

    override fun initConfig() {
    }

    /**
     * Model adapter. Its first callback opens the action popup with this adapter as the list to
     * delete from, and the second toggles the like.
     */
    private val profileHomeAdapter by lazy {
        ProfileModelAdapter(mutableListOf(), { item, model, pos ->
            showMoreActionPopup(model, item, null, pos)
        }, { _, model, pos ->
            modelLike(pos, model)
        })
    }

    /**
     * Print config adapter, created on first use with loginVMService. Its callback opens the
     * action popup with this adapter for deletion and no model adapter.
     */
    private val profilePrintAdapter by lazy {
        ProfilePrintConfigAdapter(mutableListOf(), loginVMService, { item, model, pos ->
            showMoreActionPopup(model, null, item, pos)
        })
    }

    /**
     * One shared grid spacing decoration built from 10 dp converted to pixels. It is removed
     * before each add so switching tabs never stacks copies, and it is removed for the linear
     * list.
     */
    private val girdItemDeclaration = MyGridSpaceItemDecoration(2, 10.getDp().toInt(), true)

    /**
     * Login state cached by initData and onLoginEvent. getData consults it only when the user's
     * own profile is shown.
     */
    private var isLogin = false

    /**
     * Sends the opposite of the current liked flag. Only on a successful result does it flip liked
     * and move likeCount by one, then redraw row pos in the model adapter. For example, an unliked
     * item with 5 likes becomes liked with 6.
     */
    fun modelLike(pos: Int, item: ModelEntity) {
        lifecycleScope.launch {
            // The value captured before the request decides the count change, because liked is
            // already flipped when the count is updated.
            val like = item.liked
            profileVM.modelLike(ModelLikeParam(!like, item.modelId)).collect { success ->
                if (success) {
                    item.liked = !item.liked
                    item.likeCount = if (!like) item.likeCount + 1 else item.likeCount - 1
                    profileHomeAdapter.notifyItemChanged(pos)
                }
            }
        }
        // Tracking here does not wait for the like result and is sent whether or not the request
        // succeeds. The event name is chosen from item.liked as read at this point.
        SZTrackManager.getInstance().trackAction(if (!item.liked) TrackEventName.EVENT_NAME_LIKE_MODEL else TrackEventName.EVENT_NAME_CANCEL_LIKE_MODEL, if (isSelf) "mine" else "creator_detail", "model_list", "model", item.modelId, expIds = item.expIds ?: "")

    }

    /**
     * Exactly one of adapter and configAdapter is non-null, depending on which list raised the
     * action, and position is the row in that list. The popup gets three callbacks: visibility
     * toggle, report or delete, and add to collection.
     */
    private fun showMoreActionPopup(
        modelEntity: ModelEntity,
        adapter: ProfileModelAdapter?,
        configAdapter: ProfilePrintConfigAdapter?, position: Int
    ) {
        XPopup.Builder(requireContext()).hasNavigationBar(false).asCustom(
            ProfileModelActionPopup(
                requireContext(),
                modelEntity,
                isSelf,
                {
                    lifecycleScope.launch {
                        // An empty id marks a model entry and uses the model visibility endpoint.
                        // A null or non-empty id takes the print config path, which sends an empty
                        // string when id is null.
                        if (modelEntity.id?.isEmpty() == true) {
                            profileVM.modelPrivate(
                                ModelVisibilityParam(
                                    modelEntity.modelId, !modelEntity.privateFlag
                                )
                            )
                                .collect {
                                    // On success the local privateFlag is flipped to the requested
                                    // value and the row is redrawn in the model adapter.
                                    if (it) {
                                        modelEntity.privateFlag = !modelEntity.privateFlag
                                        profileHomeAdapter.notifyItemChanged(position)
                                        SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK,if (isSelf) "mine" else "creator_detail", objectType = "", objectId = if(modelEntity.privateFlag)  "private_model" else "public_model", expIds = modelEntity.expIds?:"")
                                    }
                                }
                        } else {
                            profileVM.configPrivate(
                                ConfigVisibilityParam(
                                    modelEntity.id ?: "", !modelEntity.privateFlag
                                )
                            )
                                .collect {
                                    // Same as the model branch, but it redraws the print config
                                    // adapter's row and tracks the printset object ids.
                                    if (it) {
                                        modelEntity.privateFlag = !modelEntity.privateFlag
                                        profilePrintAdapter.notifyItemChanged(position)
                                        SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK,if (isSelf) "mine" else "creator_detail", objectType = "", objectId = if(modelEntity.privateFlag) "private_prinset" else "public_prinset", expIds = modelEntity.expIds?:"")
                                    }
                                }
                        }
                    }
                },
                {
                    lifecycleScope.launch {
                        // When viewing another creator, this callback reports instead of deleting.
                        // Index 0 reports the model by modelId, otherwise the print config by id,
                        // and then the callback returns so nothing is deleted.
                        if (!isSelf) {
                            BusinessRoute.routeWithBundle(
                                "/home/modelReport",
                                bundleOf(
                                    "param" to if (index == 0) modelEntity.modelId else modelEntity.id,
                                    "type" to if (index == 0) "model" else "print_config"
                                )
                            )
                            SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_REPORT,"creator_detail",objectId = if(index==0) modelEntity.modelId else modelEntity.id, moduleId = "model_list", objectType = "model", expIds = modelEntity.expIds?:"")
                            return@launch
                        }

                        // On the own profile, deletion uses the same empty-id test as the
                        // visibility toggle.
                        if (modelEntity.id?.isEmpty() == true) {
                            profileVM.modelDelete(modelEntity.modelId).collect {
                                if (it) {
                                    // The row is removed by position only after the server
                                    // confirms, and just that single removal is notified. The
                                    // adapter is null when the popup came from the config list, in
                                    // which case nothing changes here.
                                    adapter?.list?.removeAt(position)
                                    adapter?.notifyItemRemoved(position)
                                    SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK,if (isSelf) "mine" else "creator_detail", objectType = "", objectId =  "del_model", expIds = modelEntity.expIds?:"")
                                }
                            }
                        } else {
                            profileVM.configDelete(modelEntity.id ?: "").collect {
                                if (it) {
                                    // Mirror of the model deletion, applied to the print config
                                    // list.
                                    configAdapter?.list?.removeAt(position)
                                    configAdapter?.notifyItemRemoved(position)
                                    SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK,if (isSelf) "mine" else "creator_detail", objectType = "", objectId = "del_prinset", expIds = modelEntity.expIds?:"")
                                }
                            }
                        }
                    }
                }, {
                    addPrint(position, modelEntity)
                }
            )
        ).show()
    }

    /**
     * Opens the collection flow for a single model id through profileService. The callback sets
     * printAdded to whether the returned list is non-empty and moves collectCount by one. For
     * example, 3 becomes 4 when the list is non-empty and 2 when it is empty.
     */
    fun addPrint(pos: Int, item: ModelEntity) {
        profileService.addCollection(
            requireActivity() as AppCompatActivity,
            listOf(item.modelId),
            null,
            {
                item.printAdded = it.isNotEmpty()
                item.collectCount = if (it.isNotEmpty()) item.collectCount + 1 else item.collectCount - 1
                profileHomeAdapter.notifyItemChanged(pos)
            }
        )
    }

    /**
     * Sets up the initial model grid, the paging scroll listener and the tab and search clicks. It
     * does not load any data itself.
     */
    override fun initView() {
        binding.recyclerView.let {
            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            // View type 1 takes one of the two spans, so those items sit two per row. Every other
            // type spans the full width.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (profileHomeAdapter.getItemViewType(position)) {
                        1 -> {
                            1
                        }

                        else -> {
                            2
                        }
                    }
                }
            }
            it.layoutManager = gridLayoutManager
            it.removeItemDecoration(girdItemDeclaration)
            it.addItemDecoration(girdItemDeclaration)
            // Hands loginVMService to the model adapter before attaching it.
            it.adapter = profileHomeAdapter.apply {
                this.loginVMService = this@ProfileModelsListFragment.loginVMService
            }

            // Loads the next page once the last item is fully visible
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Paging is checked while the list is being dragged or is settling, not when
                    // it comes to rest.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        // The layout manager in use tells which tab is showing: a grid means
                        // models, and anything else is the linear print config list.
                        if (it.layoutManager is GridLayoutManager) {
                            val lastVisibleItemPosition =
                                (it.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
                            // With an empty list the last-visible position is -1, and an empty
                            // adapter's itemCount - 1 is also -1. This return stops a load from
                            // firing on an empty tab.
                            if (profileHomeAdapter.list.isEmpty()) return
                            // Example: with 20 items and item 19 fully visible, 19 >= 19 holds.
                            // The next page is then requested in append mode, and hasLoaded blocks
                            // repeats until the result arrives.
                            if (lastVisibleItemPosition >= profileHomeAdapter.itemCount - 1 && !hasLoaded) {
                                isLoadMore = true
                                getData()
                                hasLoaded = true
                            }
                        } else {
                            val lastVisibleItemPosition =
                                (it.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                            // Same end-of-list check, made against the print config adapter.
                            if (profilePrintAdapter.list.isEmpty()) return
                            if (lastVisibleItemPosition >= profilePrintAdapter.itemCount - 1 && !hasLoaded) {
                                isLoadMore = true
                                getData()
                                hasLoaded = true
                            }
                        }
                    }
                }
            })
        }
        binding.tvModel.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "app_web_homepage_model_list_model_tab"
        )
        // The model tab starts highlighted to match the grid set up above.
        binding.tvModel.setBackgroundResource(R.drawable.shape_rectangle_solid_328d_corner2)
        binding.tvPrint.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "app_web_homepage_model_list_printprofile_tab"
        )
        binding.tvModel.setOnClickListener {
            showModelTab()
            SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK,if (isSelf) "mine" else "creator_detail", objectType = "", objectId = "model")
        }
        binding.tvPrint.setOnClickListener {
            // Print tab: switches to the linear list, resets paging, cancels any pending load and
            // clears hasLoaded. The first config page therefore loads even if a model load was
            // still running.
            selectTab(1)
            index = 1
            page = 1
            isLoadMore = false
            loadJob?.cancel()
            hasLoaded = false
            getData()
            SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK,if (isSelf) "mine" else "creator_detail", objectType = "", objectId = "printset")
        }
        // Widens the search icon's touch area by 5 dp converted to pixels.
        binding.ivSearch.expandClickArea(5.getDp().toInt())
        binding.ivSearch.setOnClickListener {
            // Passes the current tab as type. For another creator it also passes the userId of the
            // hosting OtherProfileActivity, or an empty string if that is missing.
            BusinessRoute.routeWithBundle(
                "/profile/models/search",
                bundleOf(
                    "type" to index,
                    "isSelf" to isSelf,
                    "userId" to if (isSelf) UserManager.uid else ((requireActivity() as OtherProfileActivity?)?.userId?:"")
                )
            )
            SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK,if (isSelf) "mine" else "creator_detail", objectType = "", objectId = "search")
        }
        // The adapters are told once here whose profile is shown; isSelf is a lazy val and does
        // not change afterwards.
        profileHomeAdapter.isSelf = isSelf
        profilePrintAdapter.isSelf = isSelf
    }

    @Volatile
    private var hasLoaded = false

    /**
     * Handle to the latest getData coroutine. Tab switches cancel it so a late result from the old
     * tab cannot fill the new adapter.
     */
    private var loadJob: Job? = null

    /**
     * Restyles both tab labels and swaps the layout manager and adapter. It leaves paging state
     * alone and loads nothing; callers do that.
     */
    private fun selectTab(pos: Int) {
        if (pos == 0) {
            binding.tvModel.setTextColor(requireContext().getColor(R.color.colorPrimary))
            binding.tvModel.setBackgroundResource(R.drawable.shape_rectangle_solid_328d_corner2)
            binding.tvPrint.setTextColor(requireContext().getColor(R.color.color_777777))
            binding.tvPrint.setBackgroundResource(0)
            binding.recyclerView.let {
                val gridLayoutManager = GridLayoutManager(requireContext(), 2)
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (profileHomeAdapter.getItemViewType(position)) {
                            1 -> {
                                1
                            }

                            else -> {
                                2
                            }
                        }
                    }
                }
                it.layoutManager = gridLayoutManager
                it.removeItemDecoration(girdItemDeclaration)
                it.addItemDecoration(girdItemDeclaration)
                // Item animations are turned off whenever a tab is selected. Before the first
                // selectTab call they keep the default from initView.
                it.itemAnimator = null
                it.adapter = profileHomeAdapter
            }

        } else {
            binding.tvPrint.setTextColor(requireContext().getColor(R.color.colorPrimary))
            binding.tvPrint.setBackgroundResource(R.drawable.shape_rectangle_solid_328d_corner2)
            binding.tvModel.setTextColor(requireContext().getColor(R.color.color_777777))
            binding.tvModel.setBackgroundResource(0)
            binding.recyclerView.let {
                // Print configs use a single-column list without the grid spacing.
                it.layoutManager = LinearLayoutManager(requireContext())
                it.removeItemDecoration(girdItemDeclaration)
                it.adapter = profilePrintAdapter
                it.itemAnimator = null
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileTabEvent(event: ProfileTabEvent) {
        // Tab event 1 switches the display back to the model tab, reloading models from page 1
        // when print configs were showing.
        if (event.tabIndex == 1) {
            // When models are already shown, this only restyles and reattaches the grid without
            // reloading.
            if (index == 1) showModelTab() else selectTab(0)
        }
    }

    /**
     * Mirrors the print tab click: selects the grid, resets to page 1 in replace mode, cancels the
     * pending load and clears hasLoaded before fetching.
     */
    private fun showModelTab() {
        selectTab(0)
        index = 0
        page = 1
        isLoadMore = false
        loadJob?.cancel()
        hasLoaded = false
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Both adapters get the new login state so their rows can reflect it.
        isLogin = event.isLogin
        profileHomeAdapter.isLogin = isLogin
        profilePrintAdapter.isLogin = isLogin
        if (isLogin) {
            // Logging in reloads page 1 of the current tab and shows the tab row.
            initData()
            binding.llTab.visibility = View.VISIBLE
        } else {
            // Logging out hides the tab row only on the user's own profile, and both lists are
            // cleared either way.
            if (isSelf) {
                binding.llTab.visibility = View.GONE
            }
            profileHomeAdapter.setList(mutableListOf())
            profilePrintAdapter.setList(mutableListOf())
        }
    }

    /**
     * Reads login state from UserManager and loads page 1 of the current tab in replace mode.
     */
    override fun initData() {
        isLogin = UserManager.isLogin()
        if (isSelf) {
            binding.llTab.visibility = if (isLogin) View.VISIBLE else View.GONE
        }
        isLoadMore = false
        page = 1
        getData()
    }

    /**
     * Restarts the current tab from page 1 in replace mode. It keeps the current index and does
     * not cancel loadJob.
     */
    fun refresh() {
        page = 1
        isLoadMore = false
        hasLoaded = false
        getData()
    }

    private fun getData() {
        // Skips all work once the fragment is detached or not added, because the branches below
        // call requireActivity.
        if (isDetached || !isAdded) return
        // On the own profile while logged out, both lists are emptied and no request is made.
        // Another creator's list loads regardless of login.
        if (!isLogin && isSelf) {
            profileHomeAdapter.setList(mutableListOf())
            profileHomeAdapter.isLogin = false
            profilePrintAdapter.setList(mutableListOf())
            profilePrintAdapter.isLogin = false
            return
        }
        // Guards against overlapping page requests. The scroll listener sets this after starting a
        // load, and every result handler clears it. While it is set, calls from initData also do
        // nothing; refresh() and tab switches clear it first.
        if (hasLoaded) return
        profileHomeAdapter.isLogin = true
        profilePrintAdapter.isLogin = true
        // Each branch collects one ProfileVM flow. A non-empty result advances page and emits an
        // exposure event with the returned ids. Every emitted result then goes to the adapter and
        // clears hasLoaded.
        loadJob = lifecycleScope.launch {
            if (index == 0) {
                // Own models are requested by page only. Other creators pass the hosting
                // OtherProfileActivity's userId, or an empty string if the host is a different
                // activity.
                if(isSelf ) {
                    profileVM.getSelfCreatorModelList(page).collect {
                        if (it.isNotEmpty()) {
                            page++
                            SZTrack.getInstance().Builder().track()
                                .eventType(TrackEventType.EVENT_TYPE_ACTION)
                                .eventName(TrackEventName.EVENT_NAME_EXPOSE)
                                .pageId(if (isSelf) "mine" else "creator_detail")
                                .moduleId("model_list")
                                .objectType("model")
                                .objectId(it.map { entity -> entity.modelId })
                                .expIds(it.first().expIds ?: "")
                                .reqId(SZUtil.curReqId)
                                .emit()
                        }
                        if (isLoadMore) {
                            profileHomeAdapter.addList(it)
                        } else {
                            profileHomeAdapter.setList(it)
                        }
                        hasLoaded = false
                    }

                } else {
                    profileVM.getOtherCreatorModelList(((requireActivity() as? OtherProfileActivity)?.userId?:""), page).collect {
                        if (it.isNotEmpty()) {
                            page++
                            SZTrack.getInstance().Builder().track()
                                .eventType(TrackEventType.EVENT_TYPE_ACTION)
                                .eventName(TrackEventName.EVENT_NAME_EXPOSE)
                                .pageId(if (isSelf) "mine" else "creator_detail")
                                .moduleId("model_list")
                                .objectType("model")
                                .objectId(it.map { entity -> entity.modelId })
                                .expIds(it.first().expIds ?: "")
                                .reqId(SZUtil.curReqId)
                                .emit()
                        }
                        if (isLoadMore) {
                            profileHomeAdapter.addList(it)
                        } else {
                            profileHomeAdapter.setList(it)
                        }
                        hasLoaded = false
                    }

                }
            } else {
                if(isSelf ) {
                    // Own print configs are requested with the fixed arguments published and new,
                    // and exposure ids come from each entry's id, with null as an empty string.
                    profileVM.getPrintCfgList("published", "new", page).collect {
                        if(it.isNotEmpty()) {
                            page ++
                            SZTrack.getInstance().Builder().track()
                                .eventType(TrackEventType.EVENT_TYPE_ACTION)
                                .eventName(TrackEventName.EVENT_NAME_EXPOSE)
                                .pageId("mine")
                                .moduleId("model_list")
                                .objectType("model")
                                .objectId(it.map { entity -> entity.id ?: "" })
                                .expIds(it.first().expIds ?: "")
                                .reqId(SZUtil.curReqId)
                                .emit()
                        }
                        if (isLoadMore) {
                            profilePrintAdapter.addList(it)
                        } else {
                            profilePrintAdapter.setList(it)
                        }
                        hasLoaded = false
                    }
                } else {
                    // Another creator's configs pass the userId and new. Unlike the own-config
                    // branch, exposure ids come from modelId.
                    profileVM.getOtherPrintCfgList(((requireActivity() as? OtherProfileActivity)?.userId?:""), "new", page).collect {
                        if(it.isNotEmpty()) {
                            page ++
                            SZTrack.getInstance().Builder().track()
                                .eventType(TrackEventType.EVENT_TYPE_ACTION)
                                .eventName(TrackEventName.EVENT_NAME_EXPOSE)
                                .pageId("creator_detail")
                                .moduleId("model_list")
                                .objectType("model")
                                .objectId(it.map { entity -> entity.modelId })
                                .expIds(it.first().expIds ?: "")
                                .reqId(SZUtil.curReqId)
                                .emit()
                        }
                        if (isLoadMore) {
                            profilePrintAdapter.addList(it)
                        } else {
                            profilePrintAdapter.setList(it)
                        }
                        hasLoaded = false
                    }
                }

            }
        }
    }
}
