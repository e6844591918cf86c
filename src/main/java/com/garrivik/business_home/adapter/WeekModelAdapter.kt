/*
 * Binds ModelList items into cards showing a cover, title, print time, material, a multicolor tag,
 * an optional tip and a print button. Each click is debounced by 300 ms and passed to one of the
 * constructor callbacks. Two pieces of adapter state shape the title. isArchived is changed
 * through setArchived, which rebinds every row. rewardPoints adds a points badge to titles while
 * the adapter is not archived.
 */
package com.garrivik.business_home.adapter

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.view.span.IconTextBadgeSpan
import com.garrivik.lib_service.http.resp.ModelList
import com.garrivik.lib_service.i18n.I18nTextFinder

class WeekModelAdapter(
    private val onPrintClick: (ModelList) -> Unit = {},
    private val onItemClick: (ModelList) -> Unit = {},
    private val onMultiTipClick: (ModelList) -> Unit = {}
) :
    BaseQuickAdapter<ModelList, QuickViewHolder>() {
    private var isArchived = false
    // This is read only at bind time, and assigning it does not notify. Badges on screen change on
    // the next rebind, for example after setArchived.
    var rewardPoints = 0

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_week_model_layout, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ModelList?) {
        // A null item binds nothing. Inside the listeners below, it is the item from this bind, so
        // each callback receives that ModelList.
        item?.let {
            holder.getView<ImageView>(R.id.ivCover)
                .load(it.coverUrl, com.garrivik.lib_resource.R.drawable.pic_placeholder)
            if (isArchived) {
                holder.setText(R.id.tvName, it.title ?: "")
            } else {
                holder.setText(R.id.tvName, buildNameWithPoints(holder.itemView.context, it.title ?: "", rewardPoints))
            }
            // A null or zero duration hides the time view; any other value is shown formatted.
            if (it.printDuration == null || it.printDuration == 0) {
                holder.setGone(R.id.tvTime, true)
            } else {
                holder.setGone(R.id.tvTime, false)
                holder.setText(R.id.tvTime, formatPrintDuration(it.printDuration ?: 0))
            }
            if (it.materialType == null || it.materialType!!.isEmpty()) {
                holder.setText(R.id.tvMaterial, "PLA")
            } else {
                holder.setText(R.id.tvMaterial, it.materialType)
            }
            val tvMultiTip = holder.getView<TextView>(R.id.tvMultiTip)
            // The tag is hidden only when multiColor is exactly false; null or true leaves it
            // visible.
            holder.setGone(R.id.flMultiTag, it.multiColor == false)
            holder.setText(R.id.tvMultiTag, I18nTextFinder.findText(BaseApplication.instance!!, "app_weekly_pick_detail_multicolor"))
            holder.setText(R.id.tvPrint, I18nTextFinder.findText(BaseApplication.instance!!, "app_weekly_pick_detail_print_btn"))
            // The tip text and its listener are set only for a non-empty c5ShopUrl.
            if (it.c5ShopUrl != null && it.c5ShopUrl!!.isNotEmpty()) {
                tvMultiTip.visibility = View.VISIBLE
                tvMultiTip.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_weekly_pick_detail_c5_tips")
                tvMultiTip.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                    override fun onDebouncingClick(v: View) {
                        onMultiTipClick(it)
                    }
                })
            } else {
                tvMultiTip.visibility = View.GONE
            }
            holder.getView<View>(R.id.tvPrint)
                .setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                    override fun onDebouncingClick(v: View) {
                        onPrintClick(it)
                    }
                })
            holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    onItemClick(it)
                }
            })
        }
    }

    // Passes the title and a "+points" label, with fixed colors, a coin icon and dp/sp sizes, to
    // IconTextBadgeSpan.appendToName; 0 points gives "+0".
    private fun buildNameWithPoints(context: Context, name: String, points: Int): SpannableString {
        return IconTextBadgeSpan.appendToName(
            context,
            name,
            "+$points",
            bgColor = ContextCompat.getColor(context, com.garrivik.lib_resource.R.color.color_FFF0E6),
            textColor = ContextCompat.getColor(context, com.garrivik.lib_resource.R.color.color_FE8947),
            iconRes = com.garrivik.lib_resource.R.mipmap.icon_task_coin_small,
            marginStartDp = 10f,
            paddingHorizontalDp = 2f,
            iconSizeDp = 6f,
            iconTextGapDp = 2f,
            textSizeSp = 13f,
            cornerRadiusDp = 2f
        )
    }

    // Splits seconds into whole hours and minutes, rounds any leftover seconds up to a full minute
    // and carries 60 minutes into an hour. For example, 3601 gives 1 hour, 0 minutes, rounded up
    // to "1h1min". 3599 gives 59 minutes, which rounds to 60 and carries to "1h". 30 gives "1min".
    private fun formatPrintDuration(seconds: Int): String {
        var hours = seconds / 3600
        var minutes = (seconds % 3600) / 60

        // 处理秒数向上取整
        if (seconds % 60 > 0) {
            minutes++
        }

        // 处理分钟超过60的情况
        if (minutes >= 60) {
            hours += minutes / 60
            minutes %= 60
        }
        // Zero parts are dropped, except that a zero total still reads "0min".
        if (hours > 0 && minutes > 0) {
            return "${hours}h${minutes}min"
        } else if (hours > 0) {
            return "${hours}h"
        } else {
            return "${minutes}min"
        }
    }

    // notifyDataSetChanged rebinds every row, so titles switch between the plain and badged forms.
    fun setArchived(isArchived: Boolean) {
        this.isArchived = isArchived
        notifyDataSetChanged()
    }

}
