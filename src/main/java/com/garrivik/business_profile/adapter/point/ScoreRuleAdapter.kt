/*
 * Shows earning rules grouped under titles, with each group row holding its own vertical list of
 * rule lines. Each group's lines are drawn by a ScoreRuleItemAdapter. setList empties and refills
 * the same mutable list that was passed to the constructor, so the caller's list object changes
 * too.
 */
package com.garrivik.business_profile.adapter.point

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemScoreRuleLayoutBinding
import com.garrivik.lib_service.http.resp.ScoreRuleEntity

//如何赚取积分
class ScoreRuleAdapter constructor(
    private var taskList: MutableList<ScoreRuleEntity>,
) : RecyclerView.Adapter<ScoreRuleAdapter.Vh>() {


    inner class Vh(val binding: ItemScoreRuleLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding =
            ItemScoreRuleLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    private val adapter by lazy {

    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val data = taskList[position]
        holder.binding.tvTitle.text = data.title
        // A new child adapter is made on every bind and gets a copy of the group's items. A
        // recycled row therefore never keeps lines from its previous group, and changes to the
        // copy do not reach data.list.
        holder.binding.recyclerView.adapter = ScoreRuleItemAdapter(data.list.toMutableList())
        holder.binding.recyclerView.layoutManager = LinearLayoutManager(
            holder.binding.recyclerView
                .context, LinearLayoutManager.VERTICAL, false
        )
    }

    fun setList(data: List<ScoreRuleEntity>) {
        // The list is changed in place rather than replaced, so it must be the mutable list given
        // at construction.
        taskList.clear()
        taskList.addAll(data)
        // A full refresh is used because the row count and every group may differ after the swap.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return taskList.size
    }
}
