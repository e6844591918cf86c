/*
 * A bottom popup that shows weekly issues in a two-column grid, loaded page by page through the
 * caller's onLoadPage, and reports the tapped issue through onSelect before closing. onCreate
 * binds the views, sets the localized texts and starts the first load. The load-more listener
 * marks the popup as appending and calls getData again. getData uses the loading flag to avoid
 * overlapping requests, replaces the list on a first load, appends on later loads, and moves to
 * the next page only after a page that returned items. The selected issue number is pushed back to
 * the adapter after every load, so the highlight survives when the list is replaced.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.WeekPeriodAdapter
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_service.http.resp.WeeklyItem
import com.garrivik.lib_service.http.resp.WeeklyPickArchivesResp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

class WeekPeriodPopup(
    context: Context,
    private var selectedIssueNo: Int,
    private val onRuleClick: (Int) -> Unit = {},
    private val onSelect: (WeeklyItem) -> Unit,
    private val onLoadPage: suspend (Int) -> WeeklyPickArchivesResp?
) : BottomPopupView(context) {

    private var page = 1
    private var loading = false
    // Once the load-more listener sets this to true, nothing sets it back, so every later getData
    // call appends instead of reloading.
    private var loadMore = false

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var emptyLayout: View
    private lateinit var tvRule: TextView

    override fun getImplLayoutId(): Int = R.layout.popup_week_period

    override fun getPopupHeight(): Int = 420.dp.toInt()

    override fun onCreate() {
        super.onCreate()
        tvRule = findViewById(R.id.tvRule)
        progressBar = findViewById(R.id.progressBar)
        refreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        // Pull-to-refresh is off, so the only paging is load-more at the bottom, which each
        // response turns on or off from hasNext.
        refreshLayout.setEnableRefresh(false)
        page = 1
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(context, 2)
            // The first access here creates the lazy adapter, so its click callback is in place
            // before any data arrives.
            adapter = periodAdapter
            itemAnimator = null            // 关闭动画
        }
        emptyLayout = findViewById(R.id.emptyLayout)
        val tvText = emptyLayout.findViewById<TextView>(R.id.tvEmpty)
        tvText.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "workOrderTitle22"
        )
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "app_weekly_pick_popup_title"
        )
        tvRule.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "app_weekly_pick_popup_rules"
        )
        periodAdapter.selectedIssueNo = selectedIssueNo
        refreshLayout.setOnLoadMoreListener {
            loadMore = true
            getData()
        }
        getData()
    }

    private val periodAdapter by lazy {
        // A null issueNo is stored as 0. The popup then closes right after the caller gets the
        // item.
        WeekPeriodAdapter { item ->
            selectedIssueNo = item.issueNo ?: 0
            onSelect(item)
            dismiss()
        }
    }

    private fun getData() {
        if (loading) return
        loading = true
        if (!loadMore) {
            progressBar.visibility = VISIBLE
            emptyLayout.visibility = GONE
            // The grid is hidden only when it has no rows yet, so a reload keeps the rows already
            // shown visible behind the spinner.
            if (periodAdapter.itemCount == 0) {
                recyclerView.visibility = GONE
            }
        }
        lifecycleScope.launch {
            runCatching {
                onLoadPage(page)
            }.onSuccess { resp ->
                val items = resp?.items ?: emptyList()
                // A null response falls back to the current page, a size of 10 and a total of 0,
                // which makes hasNext false.
                val pageNumber = resp?.pageNumber ?: page
                val pageSize = resp?.pageSize ?: 10
                val total = resp?.total ?: 0
                // For example, page 2 of size 10 with a total of 25 gives 20 < 25, so there is
                // more to load. A total of 20 stops loading.
                val hasNext = pageNumber * pageSize < total
                // The listener is attached again after each successful load so it passes the
                // latest total. This code sets none before the first success.
                tvRule.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View) {
                        onRuleClick(total)
                        dismiss()
                    }
                })
                if (loadMore) {
                    if (items.isNotEmpty()) {
                        periodAdapter.addAll(items)
                    }
                } else {
                    if (items.isEmpty()) {
                        recyclerView.visibility = GONE
                        emptyLayout.visibility = VISIBLE
                        periodAdapter.submitList(ArrayList())
                    } else {
                        recyclerView.visibility = VISIBLE
                        emptyLayout.visibility = GONE
                        periodAdapter.submitList(items.toMutableList())
                    }
                }
                periodAdapter.selectedIssueNo = selectedIssueNo
                // After an empty page the number stays the same, so the next load asks for that
                // page again.
                if (items.isNotEmpty()) page++
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                refreshLayout.setEnableLoadMore(hasNext)
                if (!hasNext) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }.onFailure {
                // On failure the page number stays as it was. A failed first load shows the empty
                // view instead of the grid.
                if (!loadMore) {
                    recyclerView.visibility = GONE
                    emptyLayout.visibility = VISIBLE
                }
                refreshLayout.finishRefresh(false)
                refreshLayout.finishLoadMore(false)
            }
            // This runs after either branch and clears the guard so the next request can start.
            loading = false
            progressBar.visibility = View.GONE
        }
    }
}
