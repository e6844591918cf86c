/*
 * Displays each score rule entry's content as one bullet-prefixed line inside the nested list that
 * WeekPrintRuleAdapter creates for every rule group.
 */
package com.garrivik.business_home.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garrivik.business_home.R
import com.garrivik.lib_service.http.resp.ScoreRuleEntity

class WeekPrintRuleItemAdapter :
    BaseQuickAdapter<ScoreRuleEntity.ScoreRuleItemEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_week_print_rule_detail_layout, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ScoreRuleEntity.ScoreRuleItemEntity?,
    ) {
        // A null item skips binding, so the recycled row keeps whatever text it showed before.
        item?.let {
            holder.getView<TextView>(R.id.tvTitle).text = "• ${it.content}"
        }
    }

}
