/*
 * Shows a detail screen for either a model or a print configuration, chosen by fromType, as one
 * list that stacks a top summary, a core-data selector and a chart. initView reads the ids and
 * date range from the intent and builds the list, initConfig observes the view model, and initData
 * passes the range to the core-data adapter and requests the summary. When stats arrive, the first
 * stat type is selected and its daily points are fetched. Tapping a stat refetches points for that
 * type, and a calendar pick refetches both the summary and the points.
 */
package com.garrivik.business_profile.activity.data

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.garrivik.business_profile.adapter.data.ChartAdapter
import com.garrivik.business_profile.adapter.data.ModelCoreDataAdapter
import com.garrivik.business_profile.adapter.data.ModelDetailTopAdapter
import com.garrivik.business_profile.databinding.ActivityModelDetailDataLayoutBinding
import com.garrivik.business_profile.viewModel.DataCenterVM
import com.garrivik.business_profile.xpopup.CalendarPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_resource.R
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Calendar

/**
 * 模型数据中心 --》 详情
 */
class ModelDetailDataActivity : BaseActivity<ActivityModelDetailDataLayoutBinding>() {
    private val dataCenterVM: DataCenterVM by viewModel()
    private val concatAdapter by lazy { ConcatAdapter() }
    private val modelDetailTopAdapter by lazy { ModelDetailTopAdapter() }  //model 的详情
    /**
     * Overwritten in initView from the "index" extra, whose fallback is 0, and again by each
     * calendar callback; it is passed to the popup as the selected time option.
     */
    private var index = 1 //当前选中的时间控件
    private var modelId = ""
    private var printCfgId = ""
    private var startDay = ""
    private var endDay = ""
    //核心数据 -- 适配器
    private val coreDataAdapter: ModelCoreDataAdapter by lazy {
        // The first callback clears select on every item, marks the tapped one and fetches chart
        // points for its type. The second callback opens the calendar.
        ModelCoreDataAdapter(ArrayList(), { item, position, list, adapter ->
            list.forEach { it.select = false }
            item.select = true
            adapter.notifyDataSetChanged()
            // Stored so that a later getDataDaily() with no argument, as after a calendar pick,
            // keeps charting the selected type.
            type = item.type
            getDataDaily(item.type)
        }, {
            showCalendar()
        })
    }
    private val chartAdapter by lazy { ChartAdapter() }
    /**
     * 用于判断详情类型 ：0 ：model ; 其他 : 打印配置
     */
    private var fromType: Int = 0
    var type = ""  //核心数据类型
    private var lastStartDate: Calendar? = null
    private var lastEndDate: Calendar? = null
    private var start7day = ""

    override fun initData() {
        coreDataAdapter.startDay = startDay
        coreDataAdapter.endDay = endDay
        getModelData()
    }

    override fun initView() {
        super.initView()
        modelId = intent.getStringExtra("modelId").orEmpty()
        printCfgId = intent.getStringExtra("printCfgId").orEmpty()
        startDay = intent.getStringExtra("startDay").orEmpty()
        endDay = intent.getStringExtra("endDay").orEmpty()
        fromType = intent.getIntExtra("fromType", 0)
        index = intent.getIntExtra("index", 0)
        val string = getString(
            if (fromType == 0) {
                R.string.app_web_analytics_Modelsdetail
            } else {
                R.string.app_web_analytics_profiledetail
            }
        )
        setTitleName(string)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = concatAdapter.apply {
            addAdapter(modelDetailTopAdapter)
            addAdapter(coreDataAdapter)
            addAdapter(chartAdapter)
        }
    }

    override fun initConfig() {
        dataCenterVM.modelDetailLv.observe(this) {
            if (it != null) {
                modelDetailTopAdapter.model = it
            }
        }
        dataCenterVM.modelDetailStatsLv.observe(this) {
            if (it != null) {
                coreDataAdapter.setData(it)
                // With an empty list nothing is selected and no point request is made, so the
                // chart keeps whatever it showed before.
                if (it.isNotEmpty()) {
                    type = it.first().type
                    getDataDaily(it.first().type)
                }
            }
        }
        dataCenterVM.statsModelDetailPointsLv.observe(this) {
            if (it != null) {
                chartAdapter.setData(it)
            }
        }
    }
    //显示日历组件
    fun showCalendar() {
        XPopup.Builder(this)
            .hasNavigationBar(false)
            .asCustom(
                CalendarPopup(this@ModelDetailDataActivity, index, lastStartDate, lastEndDate) { start, end, index ->
                    this.index = index
                    // The popup's start and end are formatted as day strings, which getStartDay
                    // and TextUtils.equals compare to detect a single-day pick.
                    startDay = TimeUtils.date2String(start.time, "yyyy-MM-dd")
                    endDay = TimeUtils.date2String(end.time, "yyyy-MM-dd")
                    // For a single-day pick, a copy of end is moved six days back to refresh
                    // start7day, and end itself is kept as lastEndDate.
                    if (TextUtils.equals(startDay, endDay)) {
                        val weekStart = end.clone() as Calendar
                        weekStart.add(Calendar.DATE, -6)
                        start7day = TimeUtils.date2String(weekStart.time, "yyyy-MM-dd")
                    }
                    // Kept so the next popup opens with the last chosen range preselected.
                    lastStartDate = start
                    lastEndDate = end
                    coreDataAdapter.startDay = startDay
                    coreDataAdapter.endDay = endDay
                    coreDataAdapter.notifyDataSetChanged()
                    // The no-argument call falls back to the stored type. The summary uses the
                    // exact range, while the chart may use a widened start.
                    getDataDaily(); getModelData()
                }
            )
            .show()
    }

    /**
     * 获取核心数据点阵图
     */
    fun getDataDaily(dataType: String? = null) {
        lifecycleScope.launch {
            if (fromType == 0) {
                // An explicit dataType wins over the stored type. The chart start comes from
                // getStartDay, but the end is always endDay.
                dataCenterVM.getModelDetailStatsDaily(dataType ?: type, getStartDay(), endDay, modelId)
            } else {
                dataCenterVM.getPrintCfgStatsDetailDaily(dataType ?: type, getStartDay(), endDay, printCfgId)
            }
        }
    }

    /**
     * 获取详情数据
     */
    private fun getModelData() {
        lifecycleScope.launch {
            if (fromType == 0) {
                dataCenterVM.getModelDetailTop(startDay, endDay, modelId)
            } else {
                dataCenterVM.getPrintCfgStatsDetail(printCfgId, startDay, endDay)
            }
        }
    }

    //获取左端时间日
    private fun getStartDay(): String {
        // start7day is computed from startDay only while it is still empty; after that, only
        // single-day calendar picks refresh it. For a single day D this gives D minus six days, so
        // the chart spans seven days ending on D.
        if (start7day.isEmpty()) { //尚未计算时，从 startDay 向前推 6 天
            val string2Date = TimeUtils.string2Date(startDay, "yyyy-MM-dd")
            val calendar = Calendar.getInstance()
            calendar.time = string2Date
            calendar.add(Calendar.DATE, -6)
            start7day = TimeUtils.date2String(calendar.time, "yyyy-MM-dd")
        }
        // Only a single-day range is widened. For a range D1 to D2 with D1 before D2, startDay is
        // returned unchanged and start7day is ignored.
        if (TextUtils.equals(startDay, endDay)) {
            return start7day
        }
        return startDay
    }

}
