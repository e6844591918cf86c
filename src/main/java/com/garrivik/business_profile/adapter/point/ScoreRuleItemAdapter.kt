/*
 * Shows the single lines of one earning-rule group, one text row per entry, each starting with a
 * fixed prefix. setList replaces the contents of the list handed to the constructor in place and
 * refreshes every row.
 */
package com.garrivik.business_profile.adapter.point

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemScoreRuleDetailLayoutBinding
import com.garrivik.lib_service.http.resp.ScoreRuleEntity

//如何赚取积分
class ScoreRuleItemAdapter constructor(
    private var taskList: MutableList<ScoreRuleEntity.ScoreRuleItemEntity>,
) : RecyclerView.Adapter<ScoreRuleItemAdapter.Vh>() {


    inner class Vh(val binding: ItemScoreRuleDetailLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding =
            ItemScoreRuleDetailLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val data = taskList[position]
        // Only the content field is shown; the prefix is the same for every line.
        holder.binding.tvTitle.text = "\u2022 " + data.content
    }

    fun setList(data: List<ScoreRuleEntity.ScoreRuleItemEntity>) {
        // The list is cleared and refilled in place. ScoreRuleAdapter passes its own copy, so a
        // refill here does not change the group's data.
        taskList.clear()
        taskList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return taskList.size
    }
}
