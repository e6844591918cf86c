/*
 * Shows temperature readings as a fixed three-column grid inside one outer row and passes a tapped
 * cell's position to changeTemperatureAction. bind installs a new GridLayoutManager and a new
 * TemperatureAdapter on every call but reuses one spacing decoration per holder.
 * TemperatureAdapter is an inner class, so its cells reach the holder's callback directly. Each
 * cell shows an icon, a reading and, when a target value is present, that target.
 */
package com.garrivik.business_device.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.databinding.ItemDetailTemperatureLayoutBinding
import com.garrivik.business_device.databinding.ItemDeviceDetailTemperatureLayoutBinding
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.MyGridSpaceItemDecoration
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.TemperatureItem

class TemperatureVh(
    val binding: ItemDetailTemperatureLayoutBinding,
    val changeTemperatureAction: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built on first use and kept for the lifetime of this holder, so the remove-then-add in bind
     * leaves a single copy attached across rebinds.
     */
    private val itemDecoration by lazy {
        MyGridSpaceItemDecoration(3, 10.getDp().toInt(), true)
    }

    fun bind(list: List<TemperatureItem>) {
        binding.recyclerViewTemperature.layoutManager =
            GridLayoutManager(itemView.context, 3, RecyclerView.VERTICAL, false)
        binding.recyclerViewTemperature.removeItemDecoration(itemDecoration)
        binding.recyclerViewTemperature.addItemDecoration(itemDecoration)
        // The adapter keeps the list reference passed here, and nothing in the adapter modifies
        // it.
        binding.recyclerViewTemperature.adapter = TemperatureAdapter(list)
    }


    inner class TemperatureAdapter(private val list: List<TemperatureItem>) :
        RecyclerView.Adapter<TemperatureAdapter.Vh>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
            val b = ItemDeviceDetailTemperatureLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return Vh(b)
        }

        override fun onBindViewHolder(holder: Vh, position: Int) {
            val item = list[position]
            val content = item.content
            val subContent = item.subContent
            val icon = item.icon
            val disable = item.disable
            val colorRes = if (disable) R.color.color_999999 else R.color.black333
            // A subContent of 0 shows one value with its unit in colorRes, e.g. "25℃". Any other
            // value shows the reading in the primary color and the target in grey, e.g. "25" and
            // "/60℃". A disabled item shows "--" and "/--℃".
            if (subContent == 0) {
                holder.binding.tv.text = if (disable) "--℃" else "$content℃"
                holder.binding.tv.setTextColor(ContextCompat.getColor(holder.itemView.context, colorRes))
                holder.binding.tvSub.visibility = View.GONE
            } else {
                holder.binding.tvSub.visibility = View.VISIBLE
                holder.binding.tv.text = if (disable) "--" else "$content"
                holder.binding.tv.setTextColor(
                    if (disable) ContextCompat.getColor(holder.itemView.context,R.color.color_999999) else ContextCompat.getColor(holder.itemView.context,R.color.colorPrimary)
                )
                holder.binding.tvSub.text = if (disable) "/--℃" else "/${subContent}℃"
                holder.binding.tvSub.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.color_999999))
            }
            holder.binding.iv.setImageResource(icon)
            // The icon tint depends only on the disabled state, whichever text form was chosen
            // above.
            holder.binding.iv.setColorFilter(ContextCompat.getColor(holder.itemView.context,colorRes))
            holder.itemView.setOnClickListener {
                // Reports the adapter position captured at bind time, which is the item's index in
                // the bound list.
                changeTemperatureAction(position)
            }
        }

        override fun getItemCount() = list.size

        inner class Vh(val binding: ItemDeviceDetailTemperatureLayoutBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
