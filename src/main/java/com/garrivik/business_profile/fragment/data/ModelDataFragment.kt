/*
 * Shows model statistics as one scrolling list: a ConcatAdapter stacks summary cards, a daily
 * chart and a paged model list. A shared date range drives both the summary request and the list
 * request. It defaults to the seven days ending yesterday and is changed through the calendar
 * popup. Summary results arrive through observed LiveData, and each one triggers a daily stats
 * request whose points feed the chart. List pages are collected from a flow, and pageNumber and
 * loadMore must be reset before each fresh request so the next result replaces the list instead of
 * being appended.
 */
package com.garrivik.business_profile.fragment.data

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.garrivik.business_profile.adapter.data.ChartAdapter
import com.garrivik.business_profile.adapter.data.ModelCoreDataAdapter
import com.garrivik.business_profile.adapter.data.ModelListAdapter
import com.garrivik.business_profile.databinding.FragmentListLayoutBinding
import com.garrivik.business_profile.viewModel.DataCenterVM
import com.garrivik.business_profile.xpopup.CalendarPopup
import com.garrivik.lib_common.base.BaseFragment
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class ModelDataFragment : BaseFragment<FragmentListLayoutBinding>() {

    private val pageSize = 20
    /**
     * Next page to request; it advances only after a page that returned items, so every reset puts
     * it back to 1.
     */
    private var pageNumber = 1
    /**
     * When true, the next list result is appended to the adapter; when false, it replaces the
     * list.
     */
    private var loadMore = false
    private var search = ""
    private var status = ""
    private var startDay = ""
    private var endDay = ""
    /**
     * Set only when the picked range is a single day; getStartDay reads it in that case.
     */
    private var start7day = ""
    private var lastStartDate: Calendar? = null
    private var lastEndDate: Calendar? = null
    /**
     * Round-trips through CalendarPopup and is also copied into modelListAdapter.
     */
    private var index = 1
    private val dataCenterVM : DataCenterVM by viewModel()
    private val concatAdapter by lazy {
        ConcatAdapter()
    }
    private val coreDataAdapter by lazy {
        // A tap clears every card's select flag, marks the tapped card, and asks for daily stats
        // of its type so the chart follows the selection.
        ModelCoreDataAdapter(list = arrayListOf(),
            onItemClick = { item, position,list,adapter->
                list.forEach { it.select = false }
                item.select = true
                adapter.notifyDataSetChanged()
                dataCenterVM.getModelStatsDaily(item.type, getStartDay(), endDay)
            },
            onDateClick = { showCalendar() })
    }
    private val chartAdapter by lazy {
        ChartAdapter()
    }
    private val modelListAdapter by lazy {
        ModelListAdapter(statusCallback = {
            status = it
            loadMore = false
            pageNumber = 1
            getModelList()
        }, searchCallback = {
            search = it
            loadMore = false
            pageNumber = 1
            getModelList()
        })
    }

    /**
     * The popup opens on the last picked dates; its callback stores the new range, refetches the
     * summary and reloads the list from page 1.
     */
    fun showCalendar() {
        XPopup.Builder(requireContext())
            .hasNavigationBar(false)
            .asCustom(
                CalendarPopup(
                    requireContext(),
                    index,
                    lastStartDate,
                    lastEndDate,
                    callback = { startDate, endDate, index ->
                        this@ModelDataFragment.index = index
                        startDay = TimeUtils.date2String(startDate.time, "yyyy-MM-dd")
                        endDay = TimeUtils.date2String(endDate.time, "yyyy-MM-dd")
                        if (TextUtils.equals(startDay, endDay)) {
                            // The clone keeps endDate, which is stored as lastEndDate, unshifted;
                            // a single day on the 10th gives a chart start of the 4th.
                            val weekStart = endDate.clone() as Calendar
                            weekStart.add(Calendar.DATE, -6)
                            start7day = TimeUtils.date2String(weekStart.time, "yyyy-MM-dd")
                        }
                        modelListAdapter.index = index
                        lastStartDate = startDate
                        lastEndDate = endDate
                        getModelStatsAll()
                        pageNumber = 1
                        loadMore = false
                        getModelList()
                    })
            ).show()
    }

    override fun initView() {
        binding.apply {
            refreshLayout.setEnableAutoLoadMore(true)
            // Pull to refresh reloads both the summary and the list from the first page.
            refreshLayout.setOnRefreshListener { getData() }
            refreshLayout.setOnLoadMoreListener {
                loadMore = true
                getModelList()
            }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = concatAdapter
            // The order the adapters are added fixes the section order: cards, chart, list.
            concatAdapter.addAdapter(coreDataAdapter)
            concatAdapter.addAdapter(chartAdapter)
            concatAdapter.addAdapter(modelListAdapter)
        }
    }

    override fun initData() {
        // The default range ends yesterday and starts six days earlier; if today is the 15th, it
        // covers the 8th to the 14th.
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.DATE, -1)
        val startdate = endDate.clone() as Calendar
        startdate.add(Calendar.DATE, -6)
        endDay = TimeUtils.date2String(endDate.time, "yyyy-MM-dd")
        startDay = TimeUtils.date2String(startdate.time, "yyyy-MM-dd")
        getModelStatsAll()
        loadMore = false
        pageNumber = 1
        getModelList()
    }

    private fun getData() {
        getModelStatsAll()
        loadMore = false
        pageNumber = 1
        getModelList()
    }

    private fun getModelStatsAll() {
        dataCenterVM.getModelStatsAll(startDay, endDay)
    }

    fun getModelList() {
        // The loading indicator is hidden on every emission, including a null one.
        showLoading()
        lifecycleScope.launch {
            dataCenterVM.getStatsModelList(
                mapOf<String, String>(
                    "search" to search,
                    "startDay" to startDay,
                    "endDay" to endDay,
                    "status" to status,
                    "pageNumber" to pageNumber.toString(),
                    "pageSize" to pageSize.toString()
                )
            ).collect {
                hideLoading()
                // A null result leaves the refresh or load-more indicator unfinished.
                if (it == null) return@collect
                this@ModelDataFragment.modelListAdapter.startDay = startDay
                this@ModelDataFragment.modelListAdapter.endDay = endDay
                if (loadMore) {
                    // This uses the page numbers echoed in the response: pageSize 20, pageNumber 3
                    // and total 50 give 60 > 50, so loading more is turned off.
                    val noMoreData = it.pageSize * it.pageNumber > it.total
                    binding.refreshLayout.setEnableLoadMore(noMoreData.not())
                    binding.refreshLayout.finishLoadMore()
                    if (it.items.isNotEmpty()) {
                        // The page number moves on only when items came back, so an empty page is
                        // requested again on the next load more.
                        pageNumber++
                        this@ModelDataFragment.modelListAdapter.addData(it.items)
                    }
                } else {
                    // A fresh load clears any earlier no-more-data state before the new first page
                    // is shown.
                    binding.refreshLayout.setEnableLoadMore(true)
                    binding.refreshLayout.setNoMoreData(false)
                    this@ModelDataFragment.modelListAdapter.setData(it.items)
                    // An empty first page ends the refresh with no more data and leaves pageNumber
                    // at 1.
                    if (it.items.isEmpty()) {
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        pageNumber++
                        binding.refreshLayout.finishRefresh()
                    }
                }
            }
        }
    }

    override fun initConfig() {
        dataCenterVM.modelStatsLv.observeKt {
            if (it == null) return@observeKt
            // The cards get the range they were loaded for before their data is set.
            coreDataAdapter.startDay = startDay
            coreDataAdapter.endDay = endDay
            coreDataAdapter.setData(it)
            // The chart starts on the first summary item's type, and it uses the seven-day start
            // when the range is a single day.
            dataCenterVM.getModelStatsDaily(it.first().type, getStartDay(), endDay)
        }
        dataCenterVM.statsPointsLv.observeKt {
            if (it == null) return@observeKt
            chartAdapter.setData(it)
        }
    }

    // A single selected day is charted over the seven days ending on it
    private fun getStartDay() : String{
        return if (TextUtils.equals(startDay, endDay)) start7day
        else startDay
    }
}
