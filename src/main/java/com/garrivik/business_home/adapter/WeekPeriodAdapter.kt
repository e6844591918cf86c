/*
 * Shows a list of weekly issues. Each row has a title, a line with the date range and model count,
 * and an ongoing or ended status. The selected row is drawn in the primary color. The selection
 * lives in selectedIssueNo. A debounced tap on a row sets it, rebinds every row, and then hands
 * that row's item to onItemClick. Until a nonzero issue has been chosen, any row whose window end
 * is still in the future counts as selected.
 */
package com.garrivik.business_home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.WeeklyItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeekPeriodAdapter(
    private val onItemClick: (item: WeeklyItem) -> Unit = {},
) : BaseQuickAdapter<WeeklyItem, QuickViewHolder>() {

    // Zero means nothing has been chosen yet. Items with a null issueNo are also treated as 0, so
    // those rows match and show as selected while the selection is still 0.
    internal var selectedIssueNo: Int = 0

    // Rebinds every row because both the old and the new selected rows must change color. If only
    // the tapped row were refreshed, the previous highlight would stay.
    fun setSelectedIssueNo(issueNo: Int) {
        selectedIssueNo = issueNo
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder = QuickViewHolder(R.layout.item_week_period_layout, parent)

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: WeeklyItem?,
    ) {
        val data = item ?: return
        val issueNo = data.issueNo ?: 0
        // Compared against the device clock. Both the status text and the default selection depend
        // on this flag, so a row flips from ongoing to ended only when it is bound again.
        val isOnGoing = data.windowEndTimeMillis() > System.currentTimeMillis()
        // While nothing has been selected yet, the ongoing issue is shown as selected
        val selected = issueNo == selectedIssueNo || (selectedIssueNo == 0 && isOnGoing)

        val primaryColor = ContextCompat.getColor(holder.itemView.context, com.garrivik.lib_resource.R.color.colorPrimary)
        val titleColor = ContextCompat.getColor(holder.itemView.context, com.garrivik.lib_resource.R.color.black333)
        val subTextColor = ContextCompat.getColor(holder.itemView.context, com.garrivik.lib_resource.R.color.color_666666)

        val tvName = holder.getView<TextView>(R.id.tvName)
        val tvMeta = holder.getView<TextView>(R.id.tvMeta)
        val tvStatus = holder.getView<TextView>(R.id.tvStatus)

        tvName.text = data.title.orEmpty()
        tvMeta.text = buildString {
            append(formatDateRange(data.windowStartTimeMillis(), data.windowEndTimeMillis()))
            append(" | ")
            // The count comes from modelCount if present, then from the size of models, then 0. It
            // replaces the {number} placeholder in the localized text. For example, modelCount
            // null and 5 models gives "5".
            append(
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "all_homepage_collection_tab_collections_model_number",
                ).replace("{number}", (data.modelCount ?: data.models?.size ?: 0).toString()),
            )
        }
        tvStatus.text = if (isOnGoing) {
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_weekly_pick_popup_ongoing")
        } else {
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_weekly_pick_popup_ended")
        }

        // A selected row uses the primary color on all three texts. An unselected row uses the
        // darker title color for the name and gray for the date line and status.
        if (selected) {
            tvName.setTextColor(primaryColor)
            tvMeta.setTextColor(primaryColor)
            tvStatus.setTextColor(primaryColor)
        } else {
            tvName.setTextColor(titleColor)
            tvMeta.setTextColor(subTextColor)
            tvStatus.setTextColor(subTextColor)
        }
        // A new listener is set on every bind, so it always holds this row's issueNo and item.
        // Taps within 300 ms of the last one are ignored. The selection is updated before the
        // callback runs.
        holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                setSelectedIssueNo(issueNo)
                onItemClick(data)
            }
        })
    }

    private fun formatDateRange(startMillis: Long, endMillis: Long): String {
        // If either timestamp is zero or negative, the range is empty and the line then begins
        // with " | ".
        if (startMillis <= 0 || endMillis <= 0) return ""
        // Uses the device's default locale and time zone. A window from March 3 to March 9 gives
        // "03.03-03.09".
        val formatter = SimpleDateFormat("MM.dd", Locale.getDefault())
        return "${formatter.format(Date(startMillis))}-${formatter.format(Date(endMillis))}"
    }
}
