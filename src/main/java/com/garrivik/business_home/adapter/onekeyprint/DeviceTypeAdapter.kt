/*
 * Lists device types as rows with a radio icon. A row tap flips that item's select flag and passes
 * the index and this adapter to callback.
 */
package com.garrivik.business_home.adapter.onekeyprint

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemPrintDeviceTypeBinding
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.DeviceType

class DeviceTypeAdapter(private val list: List<DeviceType>, val callback : (Int, DeviceTypeAdapter) -> Unit): RecyclerView.Adapter<DeviceTypeAdapter.Vh>() {

    inner class Vh(val binding: ItemPrintDeviceTypeBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemPrintDeviceTypeBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return Vh(binding)
    }
    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = list[position]
        holder.binding.tvName.text = item.title
        holder.binding.ivSelect.setImageResource(if (item.select) R.mipmap.icon_radio_select else R.mipmap.icon_radio_normal)

        // No notify call is made here, so the radio image shows the new select value only once the
        // row is bound again.
        holder.itemView.setOnClickListener {
            item.select = !item.select
            callback.invoke(position, this)
        }
    }
}
