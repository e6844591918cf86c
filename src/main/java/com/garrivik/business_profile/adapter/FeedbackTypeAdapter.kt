/*
 * Single-choice list of DeviceType rows. Tapping a row clears select on every entry and sets it on
 * the tapped one. It then redraws all rows and passes the tapped index to callback.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemFeedbackTypeBinding
import com.garrivik.lib_service.http.resp.DeviceType

class FeedbackTypeAdapter(val list: List<DeviceType>, val callback: (Int) -> Unit) : RecyclerView.Adapter<FeedbackTypeAdapter.VH>() {

    inner class VH(val binding: ItemFeedbackTypeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemFeedbackTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.binding.cb.isChecked = list[position].select
        holder.binding.tv.text = list[position].title
        holder.itemView.setOnClickListener {
            list.forEach { it.select = false }
            list[position].select = true
            // Redrawing the whole range is what unchecks the previously checked row.
            notifyItemRangeChanged(0, list.size)
            callback(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
