/*
 * Shows the signed-in user's featured collections in a draggable list, and lets the user search
 * for more or delete entries. Each resume or pull-to-refresh calls refreshAction, which collects
 * the featured list for UserManager.uid from CollectionSaveVM and fills the adapter. Both the
 * adapter's first callback and deleteModel send the adapter's ids, in list order, to
 * updateCollectionFeatured. They post a CollectionTopEvent for each value that call emits.
 */
package com.garrivik.business_profile.activity.collection

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.garrivik.business_profile.adapter.collection.CollectionTopAdapter
import com.garrivik.business_profile.databinding.ActivityTopModelBinding
import com.garrivik.business_profile.view.DragDropCallback
import com.garrivik.business_profile.viewModel.CollectionSaveVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.event.CollectionTopEvent
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectionTopActivity : BaseActivity<ActivityTopModelBinding>() {
    private val profileVM: CollectionSaveVM by viewModel()

    private var page = 1
    private var isLoadMore = false
    private var isMine = false
    /**
     * Lazily built so that the callbacks can capture the activity. The first callback gets a list
     * of items and saves their ids. The second callback asks for confirmation before deleting an
     * item.
     */
    private val adapter:CollectionTopAdapter by lazy {
        CollectionTopAdapter(ArrayList(),{
            lifecycleScope.launch {
                profileVM.updateCollectionFeatured(it.map { it.id }).collect{
                    EventBus.getDefault().post(CollectionTopEvent(true))
                }
            }
        },{
            val msg = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_homepage_homapage_pinned_delete_toast")
            val ok =  I18nTextFinder.findText(BaseApplication.instance!!,"delete")
            val cancel = I18nTextFinder.findText(BaseApplication.instance!!,"cancel")
            // Only the confirm button runs deleteModel with the tapped item. The cancel action is
            // an empty lambda, so the list stays unchanged.
            val alerView = AlertViewUtil.createAlertView(this,"",msg
                ,ok,cancel,false,{deleteModel(it)},{})
            alerView.show()
        })
    }

    override fun initView() {
        super.initView()
        binding.layoutTitle.flTitle.paddingTopStatusBarHeight()
        binding.layoutTitle.titleView.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_homepage_homepage_selected_collections_title")
        binding.layoutTitle.ivRight.load(R.mipmap.icon_search_black)
        binding.layoutTitle.ivRight.visibility = View.VISIBLE
        isMine = intent.extras?.getBoolean("isMine")?:false

        // Loads the same icon again through Glide at a fixed 20dp square, which replaces the image
        // set by the load call above.
        Glide.with(binding.layoutTitle.ivRight)
            .load(R.mipmap.icon_search_black)
            .override(20.dp.toInt(), 20.dp.toInt())
            .into(binding.layoutTitle.ivRight)

        binding.layoutTitle.ivRight.setOnClickListener {
            // Passes the ids currently shown, under the key modelIds, so the search screen
            // receives the present selection.
            BusinessRoute.routeWithBundle("/profile/collection/topSearch",
                bundleOf(Pair("modelIds", adapter.list.map { it.id })))
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        binding.refreshLayout.setEnableScrollContentWhenRefreshed(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableOverScrollBounce(false)
        binding.refreshLayout.setEnableOverScrollDrag(false)
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.finishRefresh()
        }

        // This listener replaces the one set just above, so a pull-to-refresh reloads the data
        // instead of only ending the refresh.
        binding.refreshLayout.setOnRefreshListener {
           refreshAction()
        }

        // Attaches drag handling to the list. The two drawables are handed to DragDropCallback
        // along with the adapter.
        val callback = DragDropCallback(adapter,
            R.drawable.shape_rectangle_solid_white_corners4,
            R.drawable.shape_rectangle_solid_328d_corner4)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.recyclerView)
    }

    override fun initConfig() {
        super.initConfig()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made on other screens, such as the search
        // screen, once the user returns here.
        refreshAction()
    }

    private fun refreshAction(){
        // Each call starts a new coroutine in the activity's lifecycle scope, so a refresh during
        // an earlier load runs alongside it.
        lifecycleScope.launch {
            profileVM.getCollectionFeaturedList(UserManager.uid)
                .collect {
                    // A null result clears the list only if it was already empty, and keeps any
                    // items shown before. It always ends the pending refresh or load-more so the
                    // spinner stops.
                    if (it == null) {
                        if (adapter.list.isEmpty()) {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                            binding.refreshLayout.setEnableLoadMore(false)
                            adapter.setList(ArrayList())
                        }
                        if (isLoadMore) {
                            binding.refreshLayout.finishLoadMore(true)
                        } else {
                            binding.refreshLayout.finishRefresh()
                        }

                        return@collect
                    }

                    if (!it.items.isNullOrEmpty()) {
                        page++
                    }
                    if (isLoadMore) {
                        if (it.items?.isEmpty() == true) {
                            //没有更多数据
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore(true)
                            val data =
                                it.items?.filter { it.status != 2 }?.toMutableList() ?: ArrayList()
                            adapter.addList(data)
                        }
                    } else {
                        // A null items list fails this check and takes the else branch. That
                        // branch sets an empty list through the elvis fallback but still enables
                        // load-more.
                        if (it.items?.isEmpty() == true) {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                            binding.refreshLayout.setEnableLoadMore(false)
                            adapter.setList(ArrayList())
                        } else {
                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.setNoMoreData(false)
                            binding.refreshLayout.setEnableLoadMore(true)
                            val data =
                                it.items?.filter { it.status != 2 }?.toMutableList() ?: ArrayList()
                            adapter.setList(data)
                        }
                    }
                }
        }
    }

    private fun deleteModel(it:Collection){
        // The item is removed locally before saving, so the list updates at once. remove matches
        // by equality, and notifyDataSetChanged redraws every row.
        adapter.list.remove(it)
        adapter.notifyDataSetChanged()
        lifecycleScope.launch {
            // Sends the remaining ids in their current order.
            profileVM.updateCollectionFeatured(adapter.list.map { it.id }).collect{
                EventBus.getDefault().post(CollectionTopEvent(true))
            }
        }
    }
}
