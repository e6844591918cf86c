/*
 * Lists device types with a radio-style icon chosen by each type's select flag. A tap only flips
 * the tapped type's flag, then hands the position and this adapter to the callback. The adapter
 * never notifies itself here, so the icon changes only once the callback clears other flags as
 * needed and notifies the adapter.
 */
package com.garrivik.business_device.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_device.databinding.ItemDeviceTypeBinding
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.DeviceType

class DeviceTypeAdapter(private val list:List<DeviceType>, val callback:(Int,DeviceTypeAdapter)->Unit) :
    RecyclerView.Adapter<DeviceTypeAdapter.Vh>() {
    inner class Vh(val binding: ItemDeviceTypeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(ItemDeviceTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val type = list[position]
        holder.binding.tvName.text = type.title
        holder.binding.ivSelect.setImageResource(if (type.select) R.mipmap.icon_radio_select else R.mipmap.icon_radio_normal)
        holder.itemView.setOnClickListener {
            type.select = !type.select
            callback.invoke(position,this)
        }
    }
}
