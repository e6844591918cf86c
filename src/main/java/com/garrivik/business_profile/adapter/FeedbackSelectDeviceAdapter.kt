/*
 * Lists devices with a checkbox, and any number of them can be ticked. The tick state lives in
 * each DeviceEntity's isSelect, and getSelectedDevices reads it back by filtering the list.
 * setList refills that same list in place.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ItemFeedbackSelectDeviceBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.DeviceEntity

class FeedbackSelectDeviceAdapter(val list: MutableList<DeviceEntity> = mutableListOf()) : RecyclerView.Adapter<FeedbackSelectDeviceAdapter.Vh>() {

    inner class Vh(val binding: ItemFeedbackSelectDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemFeedbackSelectDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = list[position]
        holder.binding.ivDevice.load(item.image)
        // Falls back to the model when the name is empty.
        holder.binding.tvName.text = item.name.ifEmpty { item.model }
        holder.binding.ivSelect.setImageResource(if (item.isSelect == true) R.mipmap.icon_cart_checkbox_selected else R.mipmap.icon_cart_checkbox_unselected)
        // The 300 ms debounce keeps quick repeated taps from toggling the row back and forth.
        holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                // A null isSelect counts as unselected, so the first tap sets it to true.
                item.isSelect = !(item.isSelect == true)
                notifyItemChanged(position)
            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setList(data: List<DeviceEntity>) {
        // Clears and refills the list object given to the constructor, so any holder of that
        // reference sees the new devices.
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun getSelectedDevices(): List<DeviceEntity> {
        return list.filter { it.isSelect == true }
    }
}
