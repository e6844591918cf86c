/*
 * Shows saved print configurations, each with a radio image. Tapping the image flips isLeveling on
 * the model itself, redraws that row and passes the model to callback. Other rows are not cleared,
 * so several can be on at once.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemPrepareLevelingLayoutBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.PreparePrintConfigModel

class HistoryLevelingAdapter(val list: MutableList<PreparePrintConfigModel>, private val callback: (PreparePrintConfigModel) -> Unit) : RecyclerView.Adapter<HistoryLevelingAdapter.Vh>() {

    /**
     * Refills the constructor's list in place instead of replacing it.
     */
    fun setList(it: List<PreparePrintConfigModel>) {
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }

    inner class Vh(val binding: ItemPrepareLevelingLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemPrepareLevelingLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = list[position]
        holder.binding.tvPrepare.text = item.name
        holder.binding.ivSelect.load(if (item.isLeveling) R.mipmap.icon_radio_select else R.mipmap.icon_radio_normal)
        // Only the radio image reacts to taps, not the rest of the row.
        holder.binding.ivSelect.setOnClickListener {
            item.isLeveling = !item.isLeveling
            notifyItemChanged(position)
            callback(item)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
