/*
 * Builds a print-configuration data page inside one RecyclerView by stacking three adapters in a
 * ConcatAdapter: summary cards, a daily chart and a paged model list. The date range starts as the
 * seven days ending yesterday, and picking a new range in the calendar popup reloads the totals
 * and the first list page. Totals and chart points come back through DataCenterVM LiveData
 * observers, and each totals update asks for the first card's daily points. List pages are
 * collected from a flow in lifecycleScope, and the shared fields pageNumber and loadMore decide
 * whether a page replaces the list or is appended to it.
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
import com.garrivik.business_profile.viewModel.DataCenterVM
import com.garrivik.business_profile.xpopup.CalendarPopup
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.business_profile.databinding.FragmentListLayoutBinding
import com.lxj.xpopup.XPopup
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import kotlinx.coroutines.launch

class PrintProfileDataFragment : BaseFragment<FragmentListLayoutBinding>() {
    private val pageSize: Int = 20
    /**
     * The next page to request; it only advances after a page with items arrives, so an empty page
     * never skips a number.
     */
    private var pageNumber: Int = 1
    /**
     * Every caller that starts over sets this false and pageNumber to 1 before calling
     * getPrintCfgList; only the load-more listener sets it true.
     */
    private var loadMore: Boolean = false
    private var status: String = ""
    private var search: String = ""
    private var startDay: String = ""
    private var endDay: String = ""
    /**
     * Only set when the chosen range is a single day; getStartDay then uses it so the chart still
     * covers seven days ending on that day.
     */
    private var start7day: String = ""
    /**
     * Kept so the calendar popup reopens with the last chosen range already selected.
     */
    private var lastStartDate: Calendar? = null
    private var lastEndDate: Calendar? = null
    private var index: Int = 1
    /**
     * Lets the very first list request run without the loading overlay; every later request shows
     * it.
     */
    private var isFirstLoad = true

    private val dataCenterVM: DataCenterVM by viewModel()

    private val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter()
    }

    /* 图表 */
    private val chartAdapter: ChartAdapter by lazy {
        ChartAdapter()
    }

    /* 模型列表 */
    private val modelListAdapter: ModelListAdapter by lazy {
        ModelListAdapter(type = 1, statusCallback = {
            status = it
            loadMore = false
            pageNumber = 1
            getPrintCfgList()
        }, searchCallback = {
            search = it
            loadMore = false
            pageNumber = 1
            getPrintCfgList()
        })
    }

    /* 核心数据 */
    private val coreDataAdapter by lazy {
        // Tapping a card clears every selection, marks that card, redraws all cards and reloads
        // the chart for that card's type over the current range.
        ModelCoreDataAdapter(mutableListOf(), { model, _, list, adapter ->
            list.forEach {
                it.select = false
            }
            model.select = true
            adapter.notifyItemRangeChanged(0, list.size)

            dataCenterVM.getPrintCfgStatsDaily(model.type, getStartDay(), endDay)
        }, {
            showCalendar()
        })
    }

    override fun initView() {
        super.initView()
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            getData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMore = true
            getPrintCfgList()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = concatAdapter
        /* 核心数据 */
        concatAdapter.addAdapter(coreDataAdapter)
        /* 图表 */
        concatAdapter.addAdapter(chartAdapter)
        /* 模型列表 */
        concatAdapter.addAdapter(modelListAdapter)
    }

    override fun initData() {
        val calendar = Calendar.getInstance() //得到日历
        // The range ends yesterday and the start is six days earlier, so it spans seven days; if
        // today is the 10th, the range is the 3rd to the 9th.
        calendar.add(Calendar.DATE, -1)
        val lastDay = calendar.clone() as Calendar
        lastDay.add(Calendar.DATE, -6)
        endDay = TimeUtils.date2String(calendar.time, "yyyy-MM-dd")
        startDay = TimeUtils.date2String(lastDay.time, "yyyy-MM-dd")

        getPrintCfgStatsAll()
        loadMore = false
        pageNumber = 1
        getPrintCfgList()
    }

    private fun getData() {
        getPrintCfgStatsAll()
        loadMore = false
        pageNumber = 1
        getPrintCfgList()
    }

    override fun initConfig() {
        super.initConfig()

        dataCenterVM.printCfgStatsLv.observeKt {
            it?.let {
                coreDataAdapter.startDay = startDay
                coreDataAdapter.endDay = endDay
                coreDataAdapter.setData(it)
                // After each totals reload the chart follows the first card's type, even if
                // another card was chosen before.
                dataCenterVM.getPrintCfgStatsDaily(it.first().type, getStartDay(), endDay)
            }
        }

        dataCenterVM.printCfgStatsPointsLv.observeKt {
            it?.let {
                chartAdapter.setData(it)
            }
        }
    }

    private fun showCalendar() {
        XPopup.Builder(requireContext()).asCustom(
            CalendarPopup(
                requireContext(), index, lastStartDate, lastEndDate
            ) { start, end, index ->
                this.index = index
                modelListAdapter.index = index

                startDay = TimeUtils.date2String(start.time, "yyyy-MM-dd")
                endDay = TimeUtils.date2String(end.time, "yyyy-MM-dd")

                // A one-day range would give the chart a single point, so a seven-day start ending
                // on that day is kept for the chart alone.
                if (TextUtils.equals(startDay, endDay)) {
                    val weekStart = end.clone() as Calendar
                    weekStart.add(Calendar.DATE, -6);
                    start7day = TimeUtils.date2String(weekStart.time, "yyyy-MM-dd");
                }
                lastStartDate = start
                lastEndDate = end

                getPrintCfgStatsAll()
                pageNumber = 1
                loadMore = false
                getPrintCfgList()

            }).show()
    }

    private fun getPrintCfgList() {
        if (isFirstLoad) {
            isFirstLoad = false
        } else {
            showLoading()
        }
        lifecycleScope.launch {
            // Filters, range and paging are all sent as strings in one map.
            dataCenterVM.getPrintCfgStatsList(
                mapOf(
                    "search" to search,
                    "startDay" to startDay,
                    "endDay" to endDay,
                    "status" to status,
                    "pageNumber" to pageNumber.toString(),
                    "pageSize" to pageSize.toString()
                )
            ).collect {
                hideLoading()
                it?.let {
                    modelListAdapter.startDay = startDay
                    modelListAdapter.endDay = endDay
                    if (loadMore) {
                        // Compares the page size with the page number from the response; with size
                        // 20, page 3 and total 50, 60 exceeds 50, so loading more is turned off.
                        val noMoreData = it.pageSize * it.pageNumber > it.total
                        binding.refreshLayout.setEnableLoadMore(!noMoreData)
                        binding.refreshLayout.finishLoadMore()
                        if (it.items.isNotEmpty()) {
                            pageNumber = pageNumber.plus(1)
                            modelListAdapter.addData(it.items)
                        }
                    } else {
                        modelListAdapter.setData(it.items)
                        binding.refreshLayout.setEnableLoadMore(true)
                        // An empty first page ends the refresh in the no-more-data state, so the
                        // footer stops offering to load more.
                        if (it.items.isEmpty()) {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            pageNumber = pageNumber.plus(1)
                            // Clears any no-more-data state left over from an earlier empty
                            // result.
                            binding.refreshLayout.setNoMoreData(false)
                            binding.refreshLayout.finishRefresh()
                        }
                    }
                }
            }
        }
    }

    private fun getPrintCfgStatsAll() {
        dataCenterVM.getPrintCfgStatsAll(startDay, endDay)
    }

    /* 起止为同一天时，取结束日前 6 天作为开始日 */
    private fun getStartDay(): String {
        // For example, when both days are the 9th, this returns the 3rd, which was set in
        // showCalendar.
        return if (TextUtils.equals(startDay, endDay)) {
            start7day
        } else {
            startDay
        }
    }

}
