/*
 * Binds each score rule group to a title and a nested vertical list of its entries. On every bind
 * it builds a new WeekPrintRuleItemAdapter, submits the group's list to it, and attaches it with a
 * new LinearLayoutManager and no item animator.
 */
package com.garrivik.business_home.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garrivik.business_home.R
import com.garrivik.lib_service.http.resp.ScoreRuleEntity

class WeekPrintRuleAdapter :
    BaseQuickAdapter<ScoreRuleEntity, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_week_print_rule_layout, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ScoreRuleEntity?,
    ) {
        item?.let {
            holder.getView<TextView>(R.id.tvTitle).text = it.title
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
            // A fresh inner adapter per bind means a recycled row shows only the current group's
            // entries, never those of the group it held before.
            val itemAdapter = WeekPrintRuleItemAdapter()
            itemAdapter.submitList(it.list)
            recyclerView.adapter = itemAdapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // Turns off item animations in the nested list, so rebinding a row doesn't animate its
            // entries.
            recyclerView.itemAnimator = null
        }
    }
}
