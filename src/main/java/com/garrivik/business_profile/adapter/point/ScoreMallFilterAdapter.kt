/*
 * Shows a list of filter options, marking the selected one with a check icon and drawing a divider
 * under every row except the last. Clicking a row flips that option's selected flag and clears the
 * flag on all other options, redraws the list, then passes the clicked item to the optional
 * callback. The selected flags are written straight onto the item objects in the caller's list, so
 * the caller sees the new selection through those objects.
 */
package com.garrivik.business_profile.adapter.point

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ItemScoreMallFilterLayoutBinding
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.ScoreMallFilterItem

//积分兑换商城筛选点击
class ScoreMallFilterAdapter constructor(
    val list: List<ScoreMallFilterItem>,
    val callback: ((ScoreMallFilterItem) -> Unit)?,
) : RecyclerView.Adapter<ScoreMallFilterAdapter.Vh>() {
    inner class Vh(val binding: ItemScoreMallFilterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding =
            ItemScoreMallFilterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = list[position]
        holder.binding.tvName.text = item.name
        // A null selected flag counts as unselected; resource id 0 removes the background, so
        // unselected rows show no icon.
        holder.binding.ivSelect.setBackgroundResource(
            if (item.selected == true) {
                R.mipmap.icon_select
            } else {
                0
            }
        )
        holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                // Flipping instead of always setting true lets a second click on the selected row
                // clear it. For example, if row 2 is selected and is clicked again, it becomes
                // false, the loop keeps the others false, and nothing is selected.
                item.selected = item.selected != true
                list.forEachIndexed { i, it ->
                    if (i != position) {
                        it.selected = false
                    }
                }
                // Every row is redrawn because the row that was selected before may sit anywhere
                // in the list and must lose its icon.
                notifyDataSetChanged()
                callback?.invoke(item)
            }
        })
        // Only the last row hides its divider; a one-item list shows no divider at all.
        if (position == list.size - 1) {
            holder.binding.view.visibility = View.GONE
        } else {
            holder.binding.view.visibility = View.VISIBLE
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }
}
