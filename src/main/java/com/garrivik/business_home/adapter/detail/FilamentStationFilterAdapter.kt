/*
 * Shows filter options with a name, an icon and a check mark, and keeps at most one selected at a
 * time. A tap flips the tapped item's flag, clears the flag on every other item, redraws the list
 * and passes the item and its position to the optional callback. A second tap on the selected item
 * therefore leaves nothing selected.
 */
package com.garrivik.business_home.adapter.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.ItemFilamentStationFilterLayoutBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.ScoreMallFilterItem

class FilamentStationFilterAdapter(val list:List<ScoreMallFilterItem>,val callback:((data:ScoreMallFilterItem,position:Int)->Unit)?):RecyclerView.Adapter<FilamentStationFilterAdapter.Vh>() {
    inner class Vh(val binding: ItemFilamentStationFilterLayoutBinding):RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
       return Vh(ItemFilamentStationFilterLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val data = list[position]
        holder.binding.tvName.text = data.name
        holder.binding.ivIcon.load(data.icon)
        // Resource 0 removes the background, which hides the check mark on unselected items.
        holder.binding.ivSelect.setBackgroundResource(if(data.selected == true){R.mipmap.icon_select}else{0})
        holder.itemView.setOnClickListener(object :ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                data.selected = !(data.selected ?: false)
                list.forEachIndexed { index, scoreMallFilterItem ->
                    if(index != position){
                        scoreMallFilterItem.selected = false
                    }
                }
                notifyDataSetChanged()
                callback?.invoke(data,position)
            }
        })
        // The divider is hidden only on the last row. The else branch shows it again because
        // holders are recycled between positions.
        if(position == list.size - 1){
            holder.binding.view.visibility = View.GONE
        }else{
            holder.binding.view.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


}
