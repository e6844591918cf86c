/*
 * Searches the current user's collections page by page and lets the user choose up to four of them
 * to pin. initView sets up the list, refresh and load-more, the search box and the confirm button,
 * and initData starts the first load through getData. getData and its callers share page,
 * searchWord and isLoadMore to decide which page to fetch and whether the response replaces or
 * extends the list. modelIds holds the ids pinned on entry: they pre-select matching rows and are
 * merged with the current selection when confirming, and a successful update posts a
 * CollectionTopEvent and closes the screen.
 */
package com.garrivik.business_profile.activity.collection

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.adapter.collection.CollectionTopAdapter
import com.garrivik.business_profile.databinding.ActivityTopModelSearchBinding
import com.garrivik.business_profile.viewModel.CollectionSaveVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.CollectionTopEvent
import com.garrivik.lib_service.http.req.CollectionListParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectionTopSearchActivity : BaseActivity<ActivityTopModelSearchBinding>() {

    /**
     * Injected through Koin's viewModel delegate and created on first access.
     */
    private val profileVM: CollectionSaveVM by viewModel()

    /**
     * Only updated while typing; a request uses whatever text is here when the search icon,
     * pull-to-refresh or load-more triggers getData.
     */
    private var searchWord: String = ""
    /**
     * Next page to request: reset to 1 for refresh or search and advanced after each non-empty
     * response, so after the first page it is 2.
     */
    private var page = 1
    /**
     * Ids pinned on entry, read from the "modelIds" extra; an absent extra gives an empty list.
     */
    private var modelIds = mutableListOf<String>()
    /**
     * Set before every getData call to choose whether the response is appended or replaces the
     * list.
     */
    private var isLoadMore = false

    /**
     * The callback gets true when the adapter reports a selection, giving the confirm button the
     * active background and white text, and false gives the other background with color_999999
     * text.
     */
    private val adapter: CollectionTopAdapter by lazy {
        CollectionTopAdapter(mutableListOf(), selectCallback = {
            binding.tvConfirm.setBackgroundResource(
                if (it) R.drawable.shape_rectangle_solid_328d_corner24
                else R.drawable.shape_rectangle_solid_f2f3f5_corner24
            )
            binding.tvConfirm.setTextColor(getColor(if (it) R.color.white else R.color.color_999999))
        })
    }

    override fun initView() {
        super.initView()
        modelIds = intent.extras?.getStringArrayList("modelIds") ?: mutableListOf()
        (binding.cl.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DisplayUtil.getStatusBarHeight() + 6.dp.toInt()
        binding.ivBack.visibility = View.VISIBLE
        binding.ivBack.setOnClickListener { finish() }
        // The {number} placeholder is filled with 4, the same limit the confirm handler enforces.
        binding.tvDesc.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_web_homepage_homepage_selected_collections_edit_limit"
        ).replace("{number}", 4.toString())
        binding.etSearch.hint = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_web_homepage_homepage_selected_collections_edit_search_default",
        )


        binding.recyclerView.let {
            it.layoutManager =  LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = adapter
            // No item animator, so selection changes redraw without the default change animation.
            it.itemAnimator = null
        }

        binding.refreshLayout.let {
            it.setEnableScrollContentWhenRefreshed(false)
            // Load-more may trigger even when the first page does not fill the screen.
            it.setEnableLoadMoreWhenContentNotFull(true)
            it.setEnableAutoLoadMore(true)
            it.setRefreshFooter(SZSmartFooter(it.context))
            // Refresh restarts from page 1 with isLoadMore false, so the response replaces the
            // list.
            it.setOnRefreshListener {
                isLoadMore = false
                page = 1
                getData()
            }

            it.setOnLoadMoreListener {
                // Load-more keeps page as is, because it already points at the next page.
                isLoadMore = true
                getData()
            }
        }


        binding.ivSearch.setOnClickListener {
            isLoadMore = false
            page = 1
            getData()
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                searchWord = s.toString()
                binding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else  View.VISIBLE
            }

        })

        binding.ivClear.setOnClickListener {
            // Clearing fires afterTextChanged, which empties searchWord and hides this button, but
            // does not reload the list.
            binding.etSearch.setText("")
        }

        // Taps within 300 ms of the previous one are ignored.
        binding.tvCancel.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                finish()
            }
        })


        binding.tvConfirm.setOnClickListener(object: ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {

                // This local list shadows the field and starts as a copy of the ids pinned on
                // entry.
                val modelIds = mutableListOf<String>()
                modelIds.addAll(this@CollectionTopSearchActivity.modelIds)
                // Ids selected among the rows loaded so far, including pinned ones that are still
                // selected.
                val ids = adapter.list.filter { it.selected }.map { it.id }
                // Drop previously pinned ids that were deselected in the list
                this@CollectionTopSearchActivity.modelIds.forEach {
                    // A pinned id whose row is not loaded is never removed, so it stays pinned.
                    adapter.list.forEach {  collection ->
                        if (collection.id == it && !collection.selected) {
                            modelIds.remove(it)
                        }
                    }
                }

                // With nothing selected in the loaded rows, confirming does nothing and sends no
                // request.
                if (ids.isEmpty()) {
                    return
                }

                // The limit counts the items selected in the loaded list together with the pinned
                // ones kept that it does not show, and matches the 4 shown in the description text.
                if ((modelIds + ids).distinct().size > 4) {
                    // Example: pinned a, b, c; the loaded rows have a, d, e selected; kept a, b, c
                    // plus a, d, e gives five distinct ids, so the toast shows and nothing is
                    // sent.
                    ToastUtil.show(I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_homepage_homepage_selected_collections_edit_limit",
                    ).replace("{number}", 4.toString()))
                    return
                }

                // Duplicates from adding ids already kept are removed by distinct() when the
                // request is built.
                modelIds.addAll(ids)

                lifecycleScope.launch {
                    // Only a true emission notifies listeners and closes the screen; false leaves
                    // the screen open.
                    profileVM.updateCollectionFeatured(modelIds.distinct()).collect {
                        if (it) {
                            EventBus.getDefault().post(CollectionTopEvent(refresh = true))
                            finish()
                        }
                    }
                }

                // Tracked as soon as the request is launched, whatever its result.
                SZTrackManager.getInstance().trackWidget(
                    eventName = TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    pageId = "mine",
                    objectId = "update_pin"
                )
            }

        })
    }


    override fun initData() {
        super.initData()
        // The first load uses page 1 and an empty keyword.
        getData()
    }


    override fun initConfig() {
        super.initConfig()
    }


    /**
     * Requests 20 items of the current page for the current user with the current keyword, then
     * updates the list and the refresh layout from each emission.
     */
    private fun getData()  {
        lifecycleScope.launch {
            profileVM.collectionList(
                CollectionListParam(
                    requestId = SZUtil.getRequestId(),
                    did = SZUtil.getDeviceId(),
                    pageNumber = page,
                    pageSize = 20,
                    keyword = searchWord,
                    userId = UserManager.uid,
                    privateFlag = 0)
            ).collect {
                // An empty load-more page keeps the shown rows and ends with no more data; an empty
                // refresh or search, or an empty list, is cleared and load-more disabled.
                if (it?.items?.isEmpty() == true) {

                    // On an empty refresh, or when nothing is shown yet, the list is cleared, the
                    // bottom bar hidden and load-more turned off.
                    if (adapter.list.isEmpty() || !isLoadMore) {
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                        binding.refreshLayout.setEnableLoadMore(false)
                        adapter.setList(mutableListOf())
                        binding.clBottom.isGone = true
                    }



                    // Closes whichever of refresh or load-more is pending.
                    if (isLoadMore) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishRefresh()
                    }
                    return@collect
                } else {
                    // A null response or null items skips this increment and is handled below as a
                    // page with no rows: load-more adds nothing, and refresh clears the list while
                    // keeping load-more on.
                    if (!it?.items.isNullOrEmpty()) {
                        page ++
                    }
                }


                if (isLoadMore) {
                    if (it?.items?.isEmpty() == true) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore(true)
                        // Every row gets its selection control, and rows whose id was pinned on
                        // entry start selected.
                        it?.items?.forEach {  collection ->
                            collection.showSelect = true
                            modelIds.forEach { id ->
                                if (collection.id == id) {
                                    collection.selected = true
                                }
                            }

                        }

                        // Rows with status 2 are dropped after the page was counted, so a page may
                        // add fewer than 20 rows.
                        val list = it?.items?.filter { collection -> collection.status != 2 }
                        adapter.addList(list?.toMutableList() ?: mutableListOf())
                    }
                } else {
                    if (it?.items?.isEmpty() == true) {
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                        binding.refreshLayout.setEnableLoadMore(false)
                        binding.clBottom.isGone = true
                    } else {
                        binding.clBottom.isGone = false
                        binding.refreshLayout.finishRefresh()
                        // Clears any no-more-data state left by an earlier empty page, so
                        // load-more works again for the new results.
                        binding.refreshLayout.setNoMoreData(false)
                        binding.refreshLayout.setEnableLoadMore(true)
                        it?.items?.forEach {  collection ->
                            collection.showSelect = true
                            modelIds.forEach { id ->
                                if (collection.id == id) {
                                    collection.selected = true
                                }
                            }
                        }
                        // The button reflects whether ids were pinned on entry, not the current
                        // selection; the adapter callback updates it after the user changes a
                        // selection.
                        binding.tvConfirm.setBackgroundResource(
                            if (modelIds.isEmpty()) R.drawable.shape_rectangle_solid_f2f3f5_corner24
                            else R.drawable.shape_rectangle_solid_328d_corner24
                        )
                        binding.tvConfirm.setTextColor(getColor(if (modelIds.isEmpty()) R.color.color_999999 else R.color.white))


                        val list = it?.items?.filter { collection -> collection.status != 2 }
                        adapter.setList(list?.toMutableList() ?: mutableListOf())
                    }
                }
            }
        }
    }

}
