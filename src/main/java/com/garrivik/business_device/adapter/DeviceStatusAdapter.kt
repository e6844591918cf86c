/*
 * Shows a fixed list of DeviceStatus chips whose select flag drives both the view's selected state
 * and its text colour, white when selected and black otherwise. A tap flips that entry's flag in
 * the list the adapter was given, redraws every row, then reports the position to the callback.
 */
package com.garrivik.business_device.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_device.databinding.ItemDeviceStatusBinding
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.DeviceStatus

class DeviceStatusAdapter(private val list:List<DeviceStatus>, val callback:(Int)->Unit):RecyclerView.Adapter<DeviceStatusAdapter.Vh>() {
    inner class Vh(val binding: ItemDeviceStatusBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(ItemDeviceStatusBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        holder.binding.tvStatus.text = list[position].title
        holder.binding.tvStatus.isSelected = list[position].select
        holder.binding.tvStatus.setTextColor(if(list[position].select) ContextCompat.getColor(holder.itemView.context,R.color.white) else ContextCompat.getColor(holder.itemView.context,R.color.black333))
        holder.binding.tvStatus.setOnClickListener {
            // Only the tapped entry changes, so several statuses can be selected at once; the
            // position used is the one captured at bind time.
            list[position].select = !list[position].select
            notifyDataSetChanged()
            callback.invoke(position)
        }
    }
}
