/*
 * Shows device statuses as toggle chips. Each tap flips that status's select flag in the shared
 * list, redraws all rows and then reports the index to callback. Several statuses can be selected
 * at once, because a tap changes only its own entry.
 */
package com.garrivik.business_home.adapter.onekeyprint

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemPrintDeviceStatusBinding
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.DeviceStatus

class DeviceStatusAdapter(private val list: List<DeviceStatus>,val callback : (Int) -> Unit): RecyclerView.Adapter<DeviceStatusAdapter.Vh>() {

    inner class Vh(val binding: ItemPrintDeviceStatusBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemPrintDeviceStatusBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return Vh(binding)
    }
    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val data = list[position]
        holder.binding.tvStatus.text = data.title
        // The select flag drives both the view's selected state and the text colour: white when
        // selected, black333 otherwise.
        holder.binding.tvStatus.isSelected = data.select
        holder.binding.tvStatus.setTextColor(if (data.select) ContextCompat.getColor(holder.itemView.context,R.color.white) else ContextCompat.getColor(holder.itemView.context,R.color.black333))

        holder.binding.tvStatus.setOnClickListener {
            data.select = !data.select
            notifyDataSetChanged()
            callback.invoke(position)
        }
    }
}
