/*
 * Shows the signed-in user's liked models in a two-column grid, loads them page by page from
 * ProfileVM, and lets each item's like be toggled. initView sets up the grid, adapter and scroll
 * paging; initData or a LoginEvent then calls refresh, which restarts at page 1, while loadMore
 * appends the page held in pageNumber. The scroll listener, refresh and loadMore share pageNumber
 * and hasLoaded. A like change that succeeds updates the entity, removes rows that are no longer
 * liked, and posts a ModelRefreshEvent.
 */
package com.garrivik.business_profile.fragment

import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.garrivik.business_profile.adapter.profile.ProfilePraiseAdapter
import com.garrivik.business_profile.databinding.FragmentProfilePraiseBinding
import com.garrivik.business_profile.view.MyGridSpaceItemDecoration
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.event.LoginEvent
import com.garrivik.lib_service.event.ModelRefreshEvent
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.LoginVMService
import com.garrivik.track.SZTrack
import com.garrivik.track.TrackEventName
import com.garrivik.track.TrackEventType
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfilePraiseFragment : BaseFragment<FragmentProfilePraiseBinding>() {

    private val profileVM: ProfileVM by viewModel()
    /**
     * Next page to request. refresh resets it to 1 and each non-empty page adds one, so an empty
     * page leaves it unchanged and the same page is asked for again.
     */
    private var pageNumber = 1
    /**
     * Set when the scroll listener starts a page load and cleared when that page's result is
     * collected, so repeated scrolls at the bottom do not start overlapping loadMore calls.
     */
    @Volatile
    private var hasLoaded = false
    /**
     * Filled in by the ARouter syringe class; initView and initData read it, so it must be set
     * before they run.
     */
    @Autowired
    lateinit var loginVMService: LoginVMService

    private val profilePraiseAdapter by lazy {
        ProfilePraiseAdapter { adapter, position, modelEntity ->
            lifecycleScope.launch {
                profileVM.modelLike(
                    ModelLikeParam(
                        !modelEntity.liked,
                        modelEntity.modelId
                    )
                ).collect {
                    // Local state changes only when the request reports success; on false the item
                    // stays as it was.
                    if (it) {
                        modelEntity.liked = !modelEntity.liked
                        modelEntity.likeCount =
                            if (modelEntity.liked) modelEntity.likeCount + 1 else modelEntity.likeCount - 1
                        // Looked up again because the list may have changed while the request was
                        // pending; a missing entity gives -1, and then nothing is removed.
                        val currentIndex = adapter.list.indexOf(modelEntity)
                        // Only an unlike removes the row: a liked entity with likeCount 5 becomes
                        // not liked with 4 and leaves the list, while a like only updates the
                        // count.
                        if (!modelEntity.liked && currentIndex >= 0) {
                            adapter.list.removeAt(currentIndex)
                            adapter.notifyDataSetChanged()
                        }
                        //刷新模型数据变化
                        EventBus.getDefault().post(ModelRefreshEvent(modelEntity.modelId, null, modelEntity.liked))
                        SZTrackManager.instance.trackAction(
                            if (modelEntity.liked) TrackEventName.EVENT_NAME_LIKE_MODEL else TrackEventName.EVENT_NAME_CANCEL_LIKE_MODEL,
                            "mine",
                            "like_history",
                            "model",
                            objectId = modelEntity.modelId,
                            expIds = modelEntity.expIds ?: "",
                        )
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance() = ProfilePraiseFragment()
    }

    override fun initView() {
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 0 fills both columns as a full-width row; any other type takes one
                // column, giving two per row.
                return if (profilePraiseAdapter.getItemViewType(position) == 0) 2 else 1
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(
            MyGridSpaceItemDecoration(
                2,
                10.getDp().toInt(), true
            )
        )
        binding.recyclerView.adapter = profilePraiseAdapter.apply { service = loginVMService }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked while dragging or settling. With itemCount 10, reaching fully visible
                // position 9 starts the next page.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    val lastPos = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (profilePraiseAdapter.list.isNotEmpty() && lastPos >= profilePraiseAdapter.itemCount - 1 && !hasLoaded) {
                        loadMore()
                        hasLoaded = true
                    }
                }
            }
        })
        // Before the first draw, the list's height is set to that of binding.cl.
        OneShotPreDrawListener.add(binding.recyclerView) {
            val layoutParams =
                binding.recyclerView.layoutParams
            layoutParams.height = binding.cl.height
        }
    }

    override fun initData() {
        // When signed out, the adapter is told so and no request is made; a later LoginEvent
        // starts the load.
        if (!loginVMService.isLogin()) {
            profilePraiseAdapter.isLogin = false
            return
        }else {
            profilePraiseAdapter.isLogin = true
            refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        profilePraiseAdapter.isLogin = loginEvent.isLogin
        if (loginEvent.isLogin) {
            refresh()
        }else{
            // On logout the previous user's likes are cleared.
            profilePraiseAdapter.setList(mutableListOf())
        }
    }

    fun refresh() {
        if (isDetached || !isAdded) return
        pageNumber = 1
        lifecycleScope.launch {
            profileVM.getLikeList(pageNumber).collect {
                // Exposure is tracked only for non-empty pages, using the first entity's expIds
                // for the whole batch.
                if (it.isNotEmpty()) {
                    pageNumber++
                    SZTrack.instance.Builder().track()
                        .eventType(TrackEventType.EVENT_TYPE_ACTION)
                        .eventName(TrackEventName.EVENT_NAME_EXPOSE)
                        .pageId("mine")
                        .moduleId("like_history")
                        .objectType("model")
                        .objectId(it.map { x -> x.modelId })
                        .expIds(it.first().expIds ?: "")
                        .reqId(SZUtil.getCurReqId())
                        .emit()
                }
                // Replaces the whole list, so an empty first page clears it.
                profilePraiseAdapter.setList(it as MutableList<ModelEntity>)
            }
        }
    }

    fun loadMore() {
        if (isDetached || !isAdded || hasLoaded) return
        lifecycleScope.launch {
            profileVM.getLikeList(pageNumber).collect {
                // Cleared on any result, empty or not, so the next scroll to the bottom can retry.
                hasLoaded = false
                if (it.isNotEmpty()) {
                    pageNumber++
                    SZTrack.instance.Builder().track()
                        .eventType(TrackEventType.EVENT_TYPE_ACTION)
                        .eventName(TrackEventName.EVENT_NAME_EXPOSE)
                        .pageId("mine")
                        .moduleId("like_history")
                        .objectType("model")
                        .objectId(it.map { x -> x.modelId })
                        .expIds(it.first().expIds ?: "")
                        .reqId(SZUtil.getCurReqId())
                        .emit()
                }
                // Appends after the existing items instead of replacing them.
                profilePraiseAdapter.addList(it as MutableList<ModelEntity>)
            }
        }
    }

    /**
     * Opts in to EventBus delivery, which onLoginEvent relies on.
     */
    override fun useEventBus(): Boolean = true
}
