/*
 * Shows a profile's pinned models, lets the list be reordered by dragging and entries removed
 * after a confirmation, and saves the result through ProfileVM. Each resume calls refreshAction.
 * It loads either the viewer's own pins or another user's pins, depending on the "isMine" extra,
 * and puts them into the adapter. Reorders reported by the adapter and deletions both send the
 * full list of model ids to updatePinList. Each emission of updatePinLiveData then posts a
 * ModelTopEvent(true) on the default EventBus.
 */
package com.garrivik.business_profile.activity.top

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.garrivik.business_profile.adapter.ModelTopAdapter
import com.garrivik.business_profile.databinding.ActivityTopModelBinding
import com.garrivik.business_profile.view.DragDropCallback
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.ModelTopEvent
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class ModelTopActivity : BaseActivity<ActivityTopModelBinding>() {
    /**
     * Shared by fetching (getPinList, getOtherPinList) and saving (updatePinList), so all list
     * traffic goes through this one instance.
     */
    private val profileVM by viewModel<ProfileVM>()

    /**
     * Set from the "isMine" extra in initView and false when the extra is absent, which selects
     * the other-user branch of refreshAction.
     */
    private var isMine = false//是否是我的置顶

    /**
     * Starts at 1 and rises by one each time a fetch of the viewer's own pins returns a non-empty
     * item list.
     */
    private var page = 1

    /**
     * Decides whether a result is closed with finishLoadMore and appended, or closed with
     * finishRefresh and used to replace the list.
     */
    private var isLoadMore = false

    /**
     * The first callback receives a list of models and saves their ids in that order. The second
     * receives one model, and only the confirm action of the dialog deletes it, while cancel does
     * nothing.
     */
    private val adapter by lazy {
        ModelTopAdapter(arrayListOf(), {
            profileVM.updatePinList(it.map { model->model.modelId })
        },{
            AlertViewUtil.createAlertView(this,"",I18nTextFinder.findText(BaseApplication.instance!!,"app_web_homepage_homapage_pinned_delete_toast"),I18nTextFinder.findText(BaseApplication.instance!!,"delete"),I18nTextFinder.findText(BaseApplication.instance!!,"cancel"),false,{
                deleteModel(it)
            },{}).show()
        })
    }

    override fun initView() {
        super.initView()

        paddingTopStatusBarHeight(binding.layoutTitle.flTitle)

        binding.layoutTitle.titleView.text =
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_web_homepage_homepage_mypinned_title"
            )

        load(binding.layoutTitle.ivRight, R.mipmap.icon_search_black)
        binding.layoutTitle.ivRight.visibility = View.VISIBLE

        isMine = intent.extras?.getBoolean("isMine") ?: false

        Glide.with(binding.layoutTitle.ivRight)
            .load(R.mipmap.icon_search_black)
            .override(20.getDp().toInt(), 20.getDp().toInt())
            .into(binding.layoutTitle.ivRight)

        binding.layoutTitle.ivRight.setOnClickListener {
            // Passes the ids of every model currently in the adapter to the search screen under
            // "modelIds".
            BusinessRoute.routeWithBundle(
                "/profile/modelTopSearch",
                bundleOf("modelIds" to adapter.list.map { it.modelId })
            )
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.recyclerView.adapter = adapter

        // With no animator, the whole-list notifyDataSetChanged in deleteModel and the drag moves
        // redraw without item animations.
        binding.recyclerView.itemAnimator = null

        binding.refreshLayout.setEnableScrollContentWhenRefreshed(false)

        // Load-more stays off until a refresh of the viewer's own pins returns at least one item.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableOverScrollBounce(false)
        binding.refreshLayout.setEnableOverScrollDrag(false)

        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.finishRefresh()
        }

        binding.refreshLayout.setOnRefreshListener {
            refreshAction()
        }

        // ItemTouchHelper sends drag gestures on the RecyclerView to DragDropCallback, which works
        // on the same adapter instance, so moves change adapter.list directly.
        var callback = DragDropCallback(adapter,R.drawable.shape_rectangle_stroke_dfdfdf_corner4,
            R.drawable.shape_rectangle_solid_328d_corner4)
        ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerView)
    }

    override fun initConfig() {
        super.initConfig()

        // The emitted value is ignored, so a ModelTopEvent(true) is posted for every emission.
        profileVM.updatePinLiveData.observe(this) {
            EventBus.getDefault().post(ModelTopEvent(true))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list each time the activity resumes, including after returning from a screen
        // opened on top of it.
        refreshAction()
    }

    private fun refreshAction() {
        // Collection runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            if (isMine) {
                profileVM.getPinList(UserManager.uid).collect {
                    // A null result shows the apiTip1 toast. If nothing was loaded yet, the list
                    // is set empty and load-more is turned off. Otherwise the existing items stay.
                    if (it == null) {
                        if (adapter.list.isEmpty()) {
                            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "apiTip1"))
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                            binding.refreshLayout.setEnableLoadMore(false)
                            adapter.setList(arrayListOf())
                        } else {
                            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "apiTip1"))
                        }
                        if (isLoadMore) {
                            binding.refreshLayout.finishLoadMore(true)
                        } else {
                            binding.refreshLayout.finishRefresh()
                        }
                    } else {
                        // Example: a refresh returning 3 items replaces the list, turns load-more
                        // on and moves page from 1 to 2. A later empty result marks that there is
                        // no more data.
                        val hasNext = it.items.isNotEmpty()
                        if (hasNext) {
                            page++
                        }
                        if (isLoadMore) {
                            if (!hasNext) {//没有更多
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {//还有更多数据
                                binding.refreshLayout.finishLoadMore(true)
                                it.items.forEach { item ->
                                    item.type = 1
                                }
                                adapter.addList(it.items)
                            }
                        } else {
                            if (!hasNext) {//没有更多
                                binding.refreshLayout.finishRefreshWithNoMoreData()
                                binding.refreshLayout.setEnableLoadMore(false)
                                adapter.setList(arrayListOf())
                            } else {//还有更多数据
                                binding.refreshLayout.finishRefresh()
                                binding.refreshLayout.setNoMoreData(false)
                                binding.refreshLayout.setEnableLoadMore(true)
                                // Each item gets type 1 before display, as in the load-more and
                                // other-user branches.
                                it.items.forEach { item ->
                                    item.type = 1
                                }
                                adapter.setList(it.items)
                            }
                        }
                    }
                }
            } else {
                // Another user's pins are not paged, and a null result leaves the current list
                // unchanged. The viewed user comes from the "userId" extra, and without it the
                // logged-in user's pins are shown.
                profileVM.getOtherPinList(intent.extras?.getString("userId") ?: UserManager.uid).collect {
                    // Runs before the null check, so the refresh indicator stops even when the
                    // fetch fails.
                    binding.refreshLayout.finishRefresh()
                    if (it != null) {
                        it.items.forEach { item ->
                            item.type = 1
                        }
                        adapter.setList(it.items)
                    }
                }
            }
        }
    }

    private fun deleteModel(item: ModelEntity) {
        // After the removal, the ids of all remaining models are saved in their current order.
        // Example: ids [5, 8, 9], deleting 8, sends [5, 9].
        adapter.list.remove(item)
        adapter.notifyDataSetChanged()
        profileVM.updatePinList(adapter.list.map { it.modelId })
    }
}
