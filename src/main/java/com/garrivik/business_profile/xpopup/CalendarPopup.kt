/*
 * Bottom sheet for choosing an analytics date range. The user picks one of three presets (one day,
 * 7 days or 30 days), or taps a day in the calendar to get a window of the preset's length that
 * ends on that day. `index` records the active preset; `startDate` and `endDate` hold the current
 * range. Confirming hands the range and `index` to `callback`. `lastStartDate` and `lastEndDate`
 * let a reopened sheet restore the previous range for the same preset.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_profile.R
import com.garrivik.calendardaterangepicker.customviews.CalendarListener
import com.garrivik.calendardaterangepicker.customviews.VerticalCalendarView
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView
import java.util.Calendar
import com.garrivik.lib_resource.R as ResR

/**
 * `index` is 0 for one day, 1 for 7 days and 2 for 30 days, and it changes as presets are clicked.
 * `callback` fires only from the confirm button, with the earlier day first.
 */
class CalendarPopup(
    context: Context, var index: Int, var lastStartDate: Calendar? = null, var lastEndDate: Calendar? = null,
    val callback: (startDate: Calendar, endDate: Calendar, index: Int) -> Unit
) : BottomPopupView(context) {
    private lateinit var calendarView: VerticalCalendarView
    /**
     * The range that will be confirmed. Both are null until a preset or a date tap fills them, and
     * confirming is ignored while either is null.
     */
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    override fun getImplLayoutId(): Int {
        return R.layout.popup_calendar_layout
    }

    override fun getPopupHeight(): Int {
        // Fixed height, independent of the calendar's content.
        return 504.dp.toInt()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_analytics_list_date")
        findViewById<TextView>(R.id.tvDay).text =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_day")
        findViewById<TextView>(R.id.tv7Day).text =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_7days")
        findViewById<TextView>(R.id.tv30Day).text =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_30days")
        findViewById<TextView>(R.id.tvSure).text =
            I18nTextFinder.findText(BaseApplication.instance!!, "sure")

        calendarView = findViewById(R.id.calendarView)

        // The view shows months from the fixed first month below through the current one, and it
        // opens on the current month.
        val curMonthCalendar = Calendar.getInstance()// 获取当前月份的日历对象
        val lastMonthCalendar = Calendar.getInstance()
        lastMonthCalendar.set(Calendar.YEAR, 2026)
        lastMonthCalendar.set(Calendar.MONTH, 0)
        lastMonthCalendar.set(Calendar.DAY_OF_MONTH, 1)
        calendarView.setVisibleMonthRange(lastMonthCalendar, curMonthCalendar)
        calendarView.setCurrentMonth(curMonthCalendar)

        // `todayCM` ends up one day back, so the selectable range stops at yesterday, and today or
        // any later day cannot be picked.
        val yesterdayCalendar = Calendar.getInstance()
        val todayCM = yesterdayCalendar.clone() as Calendar
        val sevenDayBeforeTodayCM = yesterdayCalendar.clone() as Calendar
        sevenDayBeforeTodayCM.add(Calendar.DATE, -30)
        todayCM.add(Calendar.DATE, -1)
        calendarView.setSelectableDateRange(lastMonthCalendar, todayCM)

        calendarView.setCalendarListener(object : CalendarListener {
            // A single tap is turned straight into a full range: the tapped day becomes the end,
            // and the start moves back by the active preset's length minus one. With index 1,
            // tapping the 10th selects the 4th through the 10th, which is 7 days inclusive.
            override fun onFirstDateSelected(startDate: Calendar) {
                try {
                    val startCM = startDate.clone() as Calendar
                    val endCM = startDate.clone() as Calendar
                    if (index == 1) {
                        endCM.add(Calendar.DATE, -6)
                        calendarView.setSelectedDateRange(endCM, startCM)
                    } else if (index == 2) {
                        endCM.add(Calendar.DATE, -29)
                        calendarView.setSelectedDateRange(endCM, startCM)
                    } else if (index == 0) {
                        endCM.add(Calendar.DATE, 0)
                        calendarView.setSelectedDateRange(endCM, endCM)
                    }
                    // The range is stored only after `setSelectedDateRange` returns. If that call
                    // throws, `startDate` and `endDate` keep their earlier values.
                    this@CalendarPopup.startDate = endCM
                    this@CalendarPopup.endDate = startCM
                } catch (e: Exception) {
                    LogUtils.e(e)
                    ToastUtil.show(context.getString(ResR.string.app_out_of_selectable_range))
                    calendarView.resetAllSelectedViews()
                }
            }

            // Range selection is handled entirely in `onFirstDateSelected`, so this callback does
            // nothing.
            override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {}
        })

        val tv1: TextView = findViewById(R.id.tvDay)
        val tv2: TextView = findViewById(R.id.tv7Day)
        val tv3: TextView = findViewById(R.id.tv30Day)
        // The one-day preset highlights its own chip, resets the other two and clears the calendar
        // before selecting anything new.
        tv1.setOnClickListener {
            tv1.setBackgroundResource(ResR.drawable.shape_rectangle_solid_main_alpha5_stroke_main_corner8)
            tv1.setTextColor(context.getColor(ResR.color.colorPrimary))
            tv2.setBackgroundResource(ResR.drawable.shape_rectangle_solid_white_stroke_ebebeb_corner8)
            tv2.setTextColor(context.getColor(ResR.color.black))
            tv3.setBackgroundResource(ResR.drawable.shape_rectangle_solid_white_stroke_ebebeb_corner8)
            tv3.setTextColor(context.getColor(ResR.color.black))
            calendarView.resetAllSelectedViews()
            // The saved range is restored only while `index` still equals this preset's number,
            // which happens on the first automatic click and on repeat clicks of the same chip.
            // Switching from another preset selects yesterday alone. For one day, only
            // `lastStartDate` is used, for both ends.
            if (lastStartDate != null && lastEndDate != null && index == 0) {
                startDate = lastStartDate
                endDate = lastStartDate
                calendarView.setSelectedDateRange(lastStartDate!!, lastStartDate!!)
            } else {
                val date = Calendar.getInstance()
                date.add(Calendar.DATE, -1)
                val yesterdayCalendar = date.clone() as Calendar
                startDate = date
                endDate = yesterdayCalendar
                calendarView.setSelectedDateRange(date, yesterdayCalendar)
            }
            // `index` is updated last so that the restore check above sees the preset that was
            // active before the click.
            index = 0
        }
        tv2.setOnClickListener {
            tv1.setBackgroundResource(ResR.drawable.shape_rectangle_solid_white_stroke_ebebeb_corner8)
            tv1.setTextColor(context.getColor(ResR.color.black))
            tv2.setBackgroundResource(ResR.drawable.shape_rectangle_solid_main_alpha5_stroke_main_corner8)
            tv2.setTextColor(context.getColor(ResR.color.colorPrimary))
            tv3.setBackgroundResource(ResR.drawable.shape_rectangle_solid_white_stroke_ebebeb_corner8)
            tv3.setTextColor(context.getColor(ResR.color.black))
            calendarView.resetAllSelectedViews()
            // Same restore rule as the one-day preset, but both saved ends are used.
            if (lastStartDate != null && lastEndDate != null && index == 1) {
                startDate = lastStartDate
                endDate = lastEndDate
                calendarView.setSelectedDateRange(lastStartDate!!, lastEndDate!!)
            } else {
                // Default 7-day window: it starts 7 days back and ends yesterday, so if today is
                // the 10th it covers the 3rd through the 9th.
                val date = Calendar.getInstance()
                val yesterdayCalendar = date.clone() as Calendar
                date.add(Calendar.DATE, -7)
                yesterdayCalendar.add(Calendar.DATE, -1)
                startDate = date
                endDate = yesterdayCalendar
                calendarView.setSelectedDateRange(date, yesterdayCalendar)
            }
            index = 1
        }
        tv3.setOnClickListener {
            tv1.setBackgroundResource(ResR.drawable.shape_rectangle_solid_white_stroke_ebebeb_corner8)
            tv1.setTextColor(context.getColor(ResR.color.black))
            tv2.setBackgroundResource(ResR.drawable.shape_rectangle_solid_white_stroke_ebebeb_corner8)
            tv2.setTextColor(context.getColor(ResR.color.black))
            tv3.setBackgroundResource(ResR.drawable.shape_rectangle_solid_main_alpha5_stroke_main_corner8)
            tv3.setTextColor(context.getColor(ResR.color.colorPrimary))
            calendarView.resetAllSelectedViews()
            if (lastStartDate != null && lastEndDate != null && index == 2) {
                startDate = lastStartDate
                endDate = lastEndDate
                calendarView.setSelectedDateRange(lastStartDate!!, lastEndDate!!)
            } else {
                // Default 30-day window, built the same way: it starts 30 days back and ends
                // yesterday.
                val date = Calendar.getInstance()
                val yesterdayCalendar = date.clone() as Calendar
                date.add(Calendar.DATE, -30)
                yesterdayCalendar.add(Calendar.DATE, -1)
                startDate = date
                endDate = yesterdayCalendar
                calendarView.setSelectedDateRange(date, yesterdayCalendar)
            }
            index = 2
        }
        // Runs the handler of the preset passed in, so the matching chip is highlighted and a
        // range is preselected. This only works because the listeners above are already attached.
        // An index outside 0 to 2 selects nothing, and confirm stays inert until a date is tapped.
        when (index) {
            0 -> {
                tv1.performClick()
            }

            1 -> {
                tv2.performClick()
            }

            2 -> {
                tv3.performClick()
            }
        }

        findViewById<View>(R.id.tvSure).setOnClickListener {
            if (startDate == null || endDate == null) {
                return@setOnClickListener
            }
            // `index` reports the last preset chosen, even when the range came from a date tap.
            callback(startDate!!, endDate!!, index)
            dismiss()
        }
        findViewById<View>(R.id.ivCancel).setOnClickListener {
            dismiss()
        }
    }

}
