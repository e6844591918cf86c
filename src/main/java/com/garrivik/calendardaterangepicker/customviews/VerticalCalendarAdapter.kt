/*
 * Rebuilds each month's views in code on every bind. Day colours and tap handling come from the
 * manager at bind time, so a change to its selection or to calendarStyleAttr shows only after a
 * refresh. A tap flows from a day cell to onDayTapped. There the new range is written into the
 * manager, every month is redrawn, and the listener gets the bounds read back from the manager,
 * already ordered.
 */
package com.garrivik.calendardaterangepicker.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.calendardaterangepicker.models.CalendarStyleAttributes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One row per month of the manager's list: a title and the month's weeks, seven day cells a
 * row. Selectable days take taps while the calendar is editable.
 */
class VerticalCalendarAdapter(
    private val context: Context,
    private val manager: CalendarDateRangeManagerImpl,
    private val calendarStyleAttr: CalendarStyleAttributes
) : RecyclerView.Adapter<VerticalCalendarAdapter.MonthVh>() {

    var isEditable = true
    private var calendarListener: CalendarListener? = null
    /**
     * The pattern is fixed, but the default locale is read once, when the adapter is created.
     */
    private val titleFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())

    class MonthVh(val root: LinearLayout) : RecyclerView.ViewHolder(root)

    fun setCalendarListener(calendarListener: CalendarListener) {
        this.calendarListener = calendarListener
    }

    /** Redraws every month, e.g. after a style attribute changed. */
    fun invalidateCalendar() {
        notifyDataSetChanged()
    }

    /** Redraws every month after the manager's selection was cleared. */
    fun resetAllSelectedViews() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = manager.monthCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthVh {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return MonthVh(root)
    }

    override fun onBindViewHolder(holder: MonthVh, position: Int) {
        val root = holder.root
        // Holders are reused across months, so the previous month's title and rows must go before
        // rebuilding.
        root.removeAllViews()
        val month = manager.getMonth(position)
        val pad = dp(8)

        val title = TextView(context)
        title.text = titleFormat.format(month.time)
        title.textSize = 16f
        title.setTextColor(Color.BLACK)
        title.setPadding(pad * 2, pad * 2, pad * 2, pad)
        calendarStyleAttr.fonts?.let { title.typeface = it }
        root.addView(title)

        // Empty cells before the 1st: days from the week's first column to the month's first day.
        val firstColumn = (Calendar.SUNDAY - 1 + calendarStyleAttr.weekOffset).mod(7)
        // firstColumn equals weekOffset mod 7, since Calendar.SUNDAY is 1. With weekOffset 1 and a
        // month starting on Wednesday (DAY_OF_WEEK 4), leading is (4 - 1 - 1).mod(7) = 2, so
        // Monday and Tuesday stay blank. With a Sunday 1st it is (1 - 1 - 1).mod(7) = 6.
        val leading = (month.get(Calendar.DAY_OF_WEEK) - 1 - firstColumn).mod(7)
        val daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH)
        var row: LinearLayout? = null
        for (cell in 0 until leading + daysInMonth) {
            // Rows start every seventh cell, counting the leading blanks. Cell 0 always starts
            // one, so row is set before the first addView below.
            if (cell % 7 == 0) {
                row = LinearLayout(context)
                row.orientation = LinearLayout.HORIZONTAL
                root.addView(row)
            }
            val tv = TextView(context)
            tv.gravity = Gravity.CENTER
            tv.setPadding(0, pad, 0, pad)
            calendarStyleAttr.fonts?.let { tv.typeface = it }
            if (cell >= leading) {
                val day = month.clone() as Calendar
                day.set(Calendar.DAY_OF_MONTH, cell - leading + 1)
                bindDay(tv, day)
            }
            row!!.addView(tv, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        // The last week is filled with empty cells so its days keep their columns.
        val trailing = (7 - (leading + daysInMonth) % 7) % 7
        // With 2 leading blanks and 30 days, 32 cells leave 4 in the last row, so 3 blanks are
        // added. A full last row gives (7 - 0) % 7 = 0.
        repeat(trailing) {
            row?.addView(TextView(context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun bindDay(tv: TextView, day: Calendar) {
        tv.text = day.get(Calendar.DAY_OF_MONTH).toString()
        // The selectable state is captured by the click listener at bind time. A new selectable
        // range takes effect on taps only after the month is bound again.
        val selectable = manager.isSelectable(day)
        // Selected styling takes precedence over the selectable or greyed colours.
        if (manager.isSelected(day)) {
            tv.setTextColor(Color.WHITE)
            tv.background = GradientDrawable().apply {
                cornerRadius = dp(4).toFloat()
                setColor(SELECTED_COLOR)
            }
        } else {
            tv.setTextColor(if (selectable) Color.BLACK else Color.LTGRAY)
            tv.background = null
        }
        tv.setOnClickListener {
            // isEditable is read when the tap happens, whereas selectable was fixed at bind time.
            if (!isEditable || !selectable) return@setOnClickListener
            onDayTapped(day)
        }
    }

    private fun onDayTapped(day: Calendar) {
        val fixed = calendarStyleAttr.fixedDaysSelectionNumber
        // A fixed length closes the range at once. With fixed 3, tapping the 10th selects the 10th
        // to the 12th inclusive.
        if (fixed > 0) {
            val end = day.clone() as Calendar
            end.add(Calendar.DATE, fixed - 1)
            manager.setSelectedDateRange(day, end)
            notifyDataSetChanged()
            calendarListener?.onDateRangeSelected(manager.minSelectedDate, manager.maxSelectedDate)
        } else if (manager.isRangeOpen()) {
            manager.setSelectedDateRange(manager.minSelectedDate, day)
            notifyDataSetChanged()
            calendarListener?.onDateRangeSelected(manager.minSelectedDate, manager.maxSelectedDate)
        } else {
            // No open range: this tap starts a new one and drops any previous end.
            manager.setSelectedDateRange(day, null)
            notifyDataSetChanged()
            // The listener gets a copy, so changing it cannot alter the day this cell's listener
            // holds.
            calendarListener?.onFirstDateSelected(day.clone() as Calendar)
        }
    }

    /**
     * Truncates to whole pixels. For example, 8 dp at density 2.625 gives 21 px.
     */
    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

    private companion object {
        const val SELECTED_COLOR = 0xFF1F6BFF.toInt()
    }
}
