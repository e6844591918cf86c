/*
 * Lets the user search their own models and pick which ones to pin, then submits the resulting id
 * list. Ids already pinned arrive in the "modelIds" extra. getData pages through
 * ProfileVM.getSelfCreatorModelList using the shared page and searchWord fields. The refresh,
 * load-more and search-icon handlers set isLoadMore and page before each call. Confirm merges the
 * adapter's selections with the earlier pins and calls updatePinList. The observer in initConfig
 * then posts ModelTopEvent and closes the page when the update reports true.
 */
package com.garrivik.business_profile.activity.top

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.adapter.ModelTopAdapter
import com.garrivik.business_profile.databinding.ActivityTopModelSearchBinding
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.ModelTopEvent
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 置顶模型搜索页面
 */
class ModelTopSearchActivity : BaseActivity<ActivityTopModelSearchBinding>() {

    private val profileVM: ProfileVM by viewModel()
    /**
     * Tells getData whether to append the batch and finish a load-more (true) or replace the list
     * and finish a refresh (false).
     */
    private var isLoadMore = false
    /**
     * Updated on every keystroke but sent only when a fetch is triggered, so typing alone never
     * reloads the list.
     */
    private var searchWord = ""
    /**
     * Next page to request: new searches reset it to 1 and getData increments it after each
     * non-empty batch, so after page 1 loads a load-more asks for page 2.
     */
    private var page = 1
    /**
     * Ids pinned before opening; used to preselect fetched items and as the base of the list
     * submitted on confirm.
     */
    private var modelIds: MutableList<String> = ArrayList()

    private val adapter: ModelTopAdapter by lazy {
        // The callback's Boolean only restyles the confirm button, coloured with white text when
        // true and grey when false; the click handler does its own checks.
        ModelTopAdapter(mutableListOf(), selectCallback = { selectNum ->
            binding.tvConfirm.setBackgroundResource(if (selectNum) R.drawable.shape_rectangle_solid_328d_corner24 else R.drawable.shape_rectangle_solid_f2f3f5_corner24)
            binding.tvConfirm.setTextColor(
                this.getColor(
                    if (selectNum) {
                        R.color.white
                    } else {
                        R.color.color_999999
                    }
                )
            )
        })
    }

    override fun initView() {
        super.initView()
        val list = intent.extras?.getStringArrayList("modelIds")
        modelIds = list ?: ArrayList()
        val params = binding.cl.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the header below the status bar with an extra 6dp gap.
        params.topMargin = DisplayUtil.getStatusBarHeight() + 6.dp.toInt()
        binding.ivBack.visibility = View.VISIBLE
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The limit of 8 shown here matches the selection cap enforced in the confirm handler.
        binding.tvDesc.text =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_pinned_edit_most_tips").replace("{number}", "8")
        binding.etSearch.hint =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_pinned_edit_search_tips")
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        binding.refreshLayout.setEnableScrollContentWhenRefreshed(false)
        // Lets load-more fire even when the first page does not fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setRefreshFooter(SZSmartFooter(binding.refreshLayout.context))
        binding.refreshLayout.setOnRefreshListener {
            isLoadMore = false
            page = 1
            getData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            isLoadMore = true
            getData()
        }
        binding.ivSearch.setOnClickListener {
            isLoadMore = false
            page = 1
            getData()
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                searchWord = s.toString()
                binding.ivClear.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })
        binding.ivClear.setOnClickListener {
            // Setting empty text fires afterTextChanged, which resets searchWord to empty and
            // hides this clear icon.
            binding.etSearch.setText("")
        }
        binding.tvCancel.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                finish()
            }
        })
        binding.tvConfirm.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                // Starts from all earlier pins, including ones not present in the currently loaded
                // results.
                val idList = arrayListOf<String>()
                idList.addAll(modelIds)
                val selectList = adapter.list.filter { it.isSelect }.map { it.modelId }
                // Drops an earlier pin only if it is loaded and unselected; e.g. modelIds [a,b]
                // with a loaded unselected and c selected gives idList [b] and selectList [c].
                modelIds.forEach { mId ->
                    adapter.list.forEach {
                        if (it.modelId == mId && !it.isSelect) {
                            idList.remove(mId)
                        }
                    }
                }
                // With nothing selected among the loaded items the tap does nothing, even if the
                // user deselected earlier pins.
                if (selectList.isEmpty()) {
                    return
                }
                // The cap counts only selections in the loaded list, so earlier pins kept from
                // outside it are added on top; in the example, b plus up to 8 selections.
                if (selectList.size > 8) {
                    ToastUtil.show(
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "app_web_homepage_pinned_edit_most_tips"
                        ).replace("{number}", "8")
                    )
                    return
                }
                idList.addAll(selectList)
                // distinct() removes duplicates, because an earlier pin that is still selected
                // sits in both idList and selectList; the example submits [b,c].
                profileVM.updatePinList(idList.distinct())

                SZTrackManager.instance.trackWidget(
                    eventName = TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    page = "mine",
                    widgetName = "update_pin",
                    immediately = true
                )
            }
        })

    }

    override fun initData() {
        super.initData()
        getData()
    }

    override fun initConfig() {
        super.initConfig()
        // 更新置顶
        profileVM.updatePinLiveData.observe(this) {
            // The event is posted for every emission, including false, but the page only closes on
            // true.
            EventBus.getDefault().post(ModelTopEvent(true))
            if (it == true) finish()
        }
    }

    private fun getData() {
        // Each trigger launches its own collector, and the refresh and load-more footers are
        // finished from whichever result arrives.
        lifecycleScope.launch {
            profileVM.getSelfCreatorModelList(page, searchWord).collect {
                // A null emission is treated as a failed request: a toast is shown, and when
                // nothing was loaded yet the empty state is shown and load-more is turned off.
                if (it == null) {
                    if (adapter.list.isEmpty()) {
                        ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "apiTip1"))
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                        binding.refreshLayout.setEnableLoadMore(false)
                        adapter.setList(ArrayList())
                        binding.clBottom.visibility = View.GONE
                    } else {
                        ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "apiTip1"))
                    }
                    if (isLoadMore) {
                        binding.refreshLayout.finishLoadMore(true)
                    } else {
                        binding.refreshLayout.finishRefresh()
                    }
                } else {
                    // An empty batch leaves page unchanged, and the branches below treat it as the
                    // end of the data.
                    if (it.isNotEmpty()) {
                        page++
                    }
                    if (isLoadMore) {
                        if (it.isEmpty()) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore(true)
                            // Marks items as selectable with type 1 and preselects any whose id is
                            // in modelIds, so earlier pins show as checked.
                            it.forEach { item ->
                                item.showSelect = true
                                item.type = 1
                                modelIds.forEach { mId ->
                                    if (item.modelId == mId) {
                                        item.isSelect = true
                                    }
                                }
                            }
                            adapter.addList(it.toMutableList())
                        }
                    } else {
                        if (it.isEmpty()) {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                            // An empty first page shows the empty state: load-more is disabled and
                            // the bottom bar with confirm is hidden.
                            binding.refreshLayout.setEnableLoadMore(false)
                            adapter.setList(ArrayList())
                            binding.clBottom.visibility = View.GONE
                        } else {
                            binding.clBottom.visibility = View.VISIBLE
                            binding.refreshLayout.finishRefresh()
                            // Clears a no-more-data flag left over from a previous search, so the
                            // new result can page again.
                            binding.refreshLayout.setNoMoreData(false)
                            binding.refreshLayout.setEnableLoadMore(true)
                            it.forEach { item ->
                                item.showSelect = true
                                item.type = 1
                                modelIds.forEach { mId ->
                                    if (item.modelId == mId) {
                                        item.isSelect = true
                                    }
                                }
                            }
                            // The initial button style comes from whether earlier pins exist, not
                            // from the fresh items; later toggles restyle it through
                            // selectCallback.
                            binding.tvConfirm.setBackgroundResource(if (modelIds.isEmpty()) R.drawable.shape_rectangle_solid_f2f3f5_corner24 else R.drawable.shape_rectangle_solid_328d_corner24)
                            binding.tvConfirm.setTextColor(
                                this@ModelTopSearchActivity.getColor(
                                    if (modelIds.isEmpty()) {
                                        R.color.color_999999
                                    } else {
                                        R.color.white
                                    }
                                )
                            )
                            // Replaces the list, so results from a previous search word are
                            // discarded.
                            adapter.setList(it.toMutableList())
                        }
                    }
                }

            }
        }
    }
}
