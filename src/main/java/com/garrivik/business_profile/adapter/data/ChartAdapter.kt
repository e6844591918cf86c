/*
 * Renders one RecyclerView row holding a line chart of per-day counts plus a localized title.
 * setData replaces the adapter's own statsPoints list and notifies, and onBindViewHolder then
 * rebuilds the whole chart from that list. Each point's position in the list is its X value and
 * also picks its day label, and its count is the Y value. The left axis always runs from 0 to the
 * largest count. Because getItemCount is fixed at 1, the row is bound and the chart drawn even
 * when the list is empty.
 */
package com.garrivik.business_profile.adapter.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemChartLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.StatsPoint
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter

class ChartAdapter(
    private val statsPoints: MutableList<StatsPoint> = arrayListOf()
) : RecyclerView.Adapter<ChartAdapter.ChartVh>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartVh {
        return ChartVh(
            ItemChartLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ChartVh, position: Int) {
        //X轴设置
        val xAxis = holder.binding.chart.xAxis
        // Each label keeps only the text after the first "-", with any further dashes turned into
        // dots, so a day string "Y-M-D" becomes "M.D".
        val dayList = statsPoints.map { it.day.substringAfter("-").replace("-", ".") }
        val itemMargin = 1f
        xAxis.valueFormatter = IndexAxisValueFormatter(dayList)
        xAxis.position = XAxis.XAxisPosition.BOTTOM//X轴显示在底边
        // A granularity of 1 stops the axis from placing ticks between whole indices, so each tick
        // gets exactly one label from dayList.
        xAxis.granularity = itemMargin
        xAxis.setDrawGridLines(false)
        xAxis.enableGridDashedLine(10f, 10f, 0f)
        xAxis.setDrawAxisLine(false)
        xAxis.setAvoidFirstLastClipping(true)
        //true 绘网格线
        //左侧Y轴设置
        holder.binding.chart.axisLeft.setDrawGridLines(true)
        holder.binding.chart.axisLeft.axisMinimum = 0f // 最小刻度是0
        holder.binding.chart.axisLeft.enableGridDashedLine(10f, 10f, 0f)
        holder.binding.chart.axisLeft.setDrawAxisLine(false)// 不绘制轴线
        holder.binding.chart.axisLeft.setDrawLabels(true) // 绘制label
        // An empty list yields 0, and a zero maximum is raised to 1 so the axis still has a
        // non-empty range. For example, counts 3, 7 and 2 give an axis from 0 to 7.
        val maxCnt = statsPoints.maxOfOrNull { it.cnt } ?: 0
        holder.binding.chart.axisLeft.axisMaximum =
            if (maxCnt == 0) 1f else maxCnt.toFloat()
        // Forcing exactly six evenly spaced labels splits 0..max into five equal steps, so labels
        // are often fractional: a maximum of 7 gives 0, 1.4, 2.8, 4.2, 5.6 and 7. The formatter
        // below handles such values.
        holder.binding.chart.axisLeft.setLabelCount(6, true)
        holder.binding.chart.axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                //格式化Y轴的value
                if (value == 0f) {
                    return "0"
                }
                // Whole values print with no decimals, so 5.0 gives "5", while other values keep
                // one decimal, so 1.4 gives "1.4".
                val intValue = value.toInt()
                return if (value == intValue.toFloat()) {
                    intValue.toString() // 整数保留到个位
                } else {
                    "%.1f".format(value) // 小数保留到小数点后一位
                }
            }
        }
        //右侧Y轴设置
        holder.binding.chart.isAutoScaleMinMaxEnabled = false
        holder.binding.chart.axisRight.isEnabled = false
        holder.binding.chart.description.isEnabled = false
        holder.binding.chart.legend.isEnabled = false
        // The X value is the list index rather than anything taken from the day, which keeps each
        // entry aligned with its label in dayList.
        val chartEntries = statsPoints.mapIndexed { index, statsPoint ->
            Entry(index.toFloat(), statsPoint.cnt.toFloat())
        }
        val chartDataSet = LineDataSet(chartEntries, "")
        chartDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        chartDataSet.setDrawCircles(false) // 设置不绘制圆形
        chartDataSet.lineWidth = 1f
        chartDataSet.color = holder.binding.chart.context.getColor(R.color.colorPrimary)
        chartDataSet.setDrawFilled(true)
        chartDataSet.fillDrawable = ContextCompat.getDrawable(
            holder.binding.chart.context,
            R.drawable.chart_gradient
        )

        chartDataSet.setDrawValues(false)

        holder.binding.chart.data = LineData(chartDataSet)
        // 设置X轴可见最大范围
        holder.binding.chart.setVisibleXRangeMaximum(8f)
        // The window always shows between 6 and 8 X units. When there are more points than fit,
        // the user pans by dragging, because pinch scaling is turned off below.
        holder.binding.chart.setVisibleXRangeMinimum(6f)
        holder.binding.chart.isDragEnabled = true
        holder.binding.chart.setScaleEnabled(false)
        // The Y animation replays on every bind, so it runs again after each setData.
        holder.binding.chart.animateY(1500)
        holder.binding.chart.invalidate()
        // This throws if BaseApplication.instance has not been set.
        holder.binding.tvChartTitle.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_analytics_main_IndicatorTrend")

    }

    override fun getItemCount() = 1

    /**
     * The incoming items are copied into the list the adapter already holds. If a list was passed
     * to the constructor, that same list object is cleared and refilled.
     */
    fun setData(it: List<StatsPoint>) {
        statsPoints.clear()
        statsPoints.addAll(it)
        notifyDataSetChanged()
    }

    class ChartVh(val binding: ItemChartLayoutBinding) : RecyclerView.ViewHolder(binding.root)

}
