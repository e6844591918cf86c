/*
 * Lists print configuration presets as title and subtitle rows and reports the tapped row's index
 * to callback, with a 300 ms debounce on each row. The adapter owns the list, and setList replaces
 * its contents in place.
 */
package com.garrivik.business_home.adapter.onekeyprint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.ItemPrintCfgSetLayoutBinding
import com.garrivik.lib_service.http.resp.CfgSetParamEntity

class CfgSetAdapter(private val list: MutableList<CfgSetParamEntity>,val callback : (Int) -> Unit): RecyclerView.Adapter<CfgSetAdapter.Vh>() {

    inner class Vh(val binding: ItemPrintCfgSetLayoutBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemPrintCfgSetLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return Vh(binding)
    }
    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val data = list[position]

        holder.binding.tvTitle.text = data.title
        holder.binding.tvContent.text = data.subTitle

        holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                // This position is the one captured at bind time. Rows rebound after setList get a
                // new listener with their new index.
                callback.invoke(position)
            }

        })
    }

    fun setList(data: List<CfgSetParamEntity>) {
        // Clearing and refilling the same list keeps getItemCount in step with the data, and
        // notifyDataSetChanged then rebinds every row.
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }
}
