/*
 * Binds print history entries into rows that show name, device, weight, duration, status, image
 * and start–end time, with a divider between rows. setList, addList and clearList edit the
 * constructor's mutable list in place. They then send RecyclerView either a full refresh or a
 * range insert. Unlike the score list there is no placeholder row, so an empty list shows nothing.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemPrintScoreHistoryLayoutBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.toWeight
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_service.http.resp.PrintCfgHistoryRsp
import com.garrivik.lib_service.util.DeviceUtil

class PrintScoreEditAdapter(
    val list: MutableList<PrintCfgHistoryRsp.PrintCfgHistoryEntity>,
    val callback: (PrintCfgHistoryRsp.PrintCfgHistoryEntity,Int) -> Unit,
) : RecyclerView.Adapter<PrintScoreEditAdapter.Vh>() {

    inner class Vh(val binding: ItemPrintScoreHistoryLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(ItemPrintScoreHistoryLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = list[position]
        holder.binding.tvName.text = item.printConfigName
        holder.binding.tvDevice.text = item.deviceModel
        // A weight of exactly 0.0 is shown as the fixed text "0.0g" instead of going through
        // toWeight.
        if (item.weight == 0.0) holder.binding.tvWeight.text = "0.0g" else holder.binding.tvWeight.text = item.weight.toWeight()
        holder.binding.tvDate.text = "${item.printDuration / 60} min"
        statusTextColor(holder.binding.tvStatus,item.status)
        holder.binding.ivBg.load(item.imageUrl)
        // Timestamps are in seconds
        if (item.printEndAt > 0) holder.binding.tvDuration.text= SZDateUtils.formatTime(item.printStartAt * 1000L)+"-"+SZDateUtils.formatTime(item.printEndAt * 1000L) else holder.binding.tvDuration.text = SZDateUtils.formatTime(item.printStartAt * 1000)
        // No divider after the last item
        holder.binding.vLine.visibility=if (position==list.size-1) View.GONE else View.VISIBLE
    }

    fun setList(data: List<PrintCfgHistoryRsp.PrintCfgHistoryEntity>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Appends and notifies only the new range, so existing rows are not rebound.
     */
    fun addList(data: List<PrintCfgHistoryRsp.PrintCfgHistoryEntity>) {
        val start = list.size
        list.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    fun clearList(){
        list.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
