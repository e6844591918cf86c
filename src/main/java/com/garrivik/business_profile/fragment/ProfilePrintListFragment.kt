/*
 * Shows another user's public collections in a two-column grid and fetches them in pages of 20
 * from CollectionSaveVM. initData calls refresh, which requests page 1 and replaces the list;
 * scrolling to the end calls loadMore, which appends the next page. Both methods advance the
 * shared page counter after each non-null result. hasLoaded keeps the scroll listener from
 * starting a second loadMore while one is pending. userId is read from the host, so the fragment
 * must sit in OtherProfileActivity.
 */
package com.garrivik.business_profile.fragment

import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.activity.OtherProfileActivity
import com.garrivik.business_profile.adapter.collection.MyCollectionAdapter
import com.garrivik.business_profile.databinding.FragmentProfilePrintListBinding
import com.garrivik.business_profile.view.MyGridSpaceItemDecoration
import com.garrivik.business_profile.viewModel.CollectionSaveVM
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_service.http.req.CollectionListParam
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfilePrintListFragment :
    BaseFragment<FragmentProfilePrintListBinding>() {
    /**
     * True from the moment a loadMore is started until its flow emits a result.
     */
    @Volatile
    var hasLoaded = false
    /**
     * The first read casts the host activity; it throws if the fragment is detached or hosted by
     * another activity.
     */
    private val userId by lazy {
        (requireActivity() as OtherProfileActivity).userId
    }
    private val collectionVm by viewModel<CollectionSaveVM>()

    companion object {
        fun newInstance() = ProfilePrintListFragment()
    }

    private var page = 1
    private val collectionAdapter by lazy {
        // A tap sends a click event with the item id, using an empty string when the id is null,
        // then routes to that item's detail page.
        MyCollectionAdapter(ArrayList()) { index, item ->
            SZTrackManager.getInstance().trackAction(TrackEventName.EVENT_NAME_CLICK_ALBUM,
                "creator_detail",
                "print_list",
                "album",
                item.id?:"")
            BusinessRoute.routeWithString("/profile/collection/detailOthers", item.id)
        }
    }

    override fun initView() {
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object :GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // Items of view type 0 fill both columns as a full-width row; every other item
                // takes one of the 2 columns.
                return if (collectionAdapter.getItemViewType(position) == 0) 2 else 1
            }
        }
        binding.recyclerView.layoutManager =layoutManager
        binding.recyclerView.addItemDecoration(
            MyGridSpaceItemDecoration(
                spanCount = 2,
                margin = 10.dp.toInt(),
                withTopEdge = true
            )
        )
        binding.recyclerView.adapter = collectionAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only dragging and settling states are checked, so a list that is already at rest
                // never triggers a load.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    // 当 RecyclerView 滚动到底部时
                    if (collectionAdapter.list.isNotEmpty() && lastVisibleItemPosition >= collectionAdapter.itemCount - 1) {
                        // 这里可以加载更多数据
                        if (!hasLoaded){
                            loadMore()
                            hasLoaded = true
                        }
                    }
                }
            }
        })
        binding.recyclerView.doOnPreDraw{
            // Runs once before the first draw and sets the list's height to the current height of
            // cl.
            binding.recyclerView.layoutParams.height =  binding.cl.height
        }
    }

    fun  loadMore(){
        lifecycleScope.launch {
            collectionVm.collectionList(
                CollectionListParam(SZUtil.getRequestId(),SZUtil.getDeviceId(),
                    page,20,"",
                    userId = userId, privateFlag = 0)
            ).collect{
                // page grows only on a non-null result, so a failed page is requested again on the
                // next scroll; a null result still clears hasLoaded and appends an empty list.
                if (it != null) page++
                hasLoaded = false
                collectionAdapter.addList(it?.items?: arrayListOf())
            }
        }
    }
    fun refresh(){
        // Starts again from page 1; on success page becomes 2 and the adapter's list is replaced;
        // a null result leaves the list unchanged.
        page = 1
        lifecycleScope.launch {
            collectionVm.collectionList(
                CollectionListParam(SZUtil.getRequestId(),SZUtil.getDeviceId(),
                    page,20,"",
                    userId = userId, privateFlag = 0)
            ).collect{
                it?.let {
                    page++
                    collectionAdapter.setList(it.items)
                }

            }
        }
    }

    override fun initData() {
        // The first load goes through refresh, so page numbering begins at 1.
        refresh()
    }
}
