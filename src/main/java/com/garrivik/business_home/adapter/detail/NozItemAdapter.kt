/*
 * Shows each PrintCfgMatModel as a row with an icon loaded from its icon field and its content
 * text. The list is fixed when the adapter is constructed.
 */
package com.garrivik.business_home.adapter.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_home.databinding.ItemPrintCfgNozzleLayoutBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.http.resp.PrintCfgMatModel

class NozItemAdapter(val list:List<PrintCfgMatModel>) :RecyclerView.Adapter<NozItemAdapter.Vh>(){
    inner class Vh(val binding: ItemPrintCfgNozzleLayoutBinding):RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
       val binding = ItemPrintCfgNozzleLayoutBinding.inflate(
           LayoutInflater.from(parent.context),
           parent,
           false
       )
        return Vh(binding)
    }

    /**
     * The icon is loaded with no placeholder argument, unlike the other adapters' image loads.
     */
    override fun onBindViewHolder(holder: Vh, position: Int) {
      val item = list[position]
        holder.binding.ivIcon.load(item.icon)
        holder.binding.tvContent.text = item.content
    }

    /**
     * The count comes from the constructor list, which this adapter never changes.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
