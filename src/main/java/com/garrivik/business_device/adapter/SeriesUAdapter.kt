/*
 * Draws one bubble per material. Each is labelled T1, T2 and so on by position, filled with the
 * material's colour, and shows the material name. The text colour comes from getTextColorWithDeep
 * of the fill. The bubble outline is colorPrimary for the selected entry and white for others. A
 * tap marks only that entry as selected, redraws all rows and then passes the position to
 * callback. setList replaces the contents in place.
 */
package com.garrivik.business_device.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.databinding.ItemDetailNozzleMaterialSeriesULayoutBinding
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.getTextColorWithDeep
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZMaterial

class SeriesUAdapter(val list: MutableList<SZMaterial>, val callback:(Int)->(Unit)): RecyclerView.Adapter<SeriesUAdapter.Vh>() {
    private var last = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemDetailNozzleMaterialSeriesULayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val data = list[position]
        holder.binding.tvIndex.text = "T${position+1}"
        // A null or empty name is shown as "/".
        holder.binding.tvMaterial.text = if (data.materialName.isNullOrEmpty()) {
            "/"
        } else {
            data.materialName
        }
        val params = holder.binding.bl.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Forces a full-width, 70dp-high bubble on every bind.
        params.height = 70.getDp().toInt()
        holder.binding.bl.layoutParams = params
        // A colour given as "0xFF3366" becomes "#FF3366" before parsing. Other non-empty strings
        // go to Color.parseColor as they are, and it throws IllegalArgumentException if it cannot
        // read them. A null or empty value falls back to color_E8E8E8.
        val color = data.materialColor?.let {
            if (! data.materialColor.isNullOrEmpty()) {
                if (it.contains("0x")) {
                    Color.parseColor("#"+it.replace("0x", ""))
                } else {
                    Color.parseColor(it)
                }
            } else {
                holder.itemView.context.getColor(R.color.color_E8E8E8)
            }
        } ?: run {
            holder.itemView.context.getColor(R.color.color_E8E8E8)
        }
        // The result of getTextColorWithDeep is used as a colour resource id, so that both labels
        // contrast with the fill.
        holder.binding.tvMaterial.setTextColor(holder.itemView.context.getColor(color.getTextColorWithDeep()))
        holder.binding.tvIndex.setTextColor(holder.itemView.context.getColor(color.getTextColorWithDeep()))
        holder.binding.bl.setBubbleColor(color)
        holder.binding.bl.setStrokeWidth(3.getDp())
        // Only select == true counts as selected. A null select draws the white outline.
        holder.binding.bl.setStrokeColor(holder.binding.bl.context.getColor(if (data.select == true) R.color.colorPrimary else R.color.white ))
        holder.binding.bl.setOnClickListener {
            // Selection is updated before callback runs, so the callback sees the new select flags
            // on the list.
            refreshItem(position)
            callback(position)
        }
    }

    /**
     * Sets select on every entry, so exactly one entry is selected when pos is in range. Then it
     * rebinds all rows so the old and new outlines both update.
     */
    private fun refreshItem(pos: Int) {
        list.forEachIndexed { index, material ->
            material.select = index == pos
        }
        notifyItemRangeChanged(0, list.size)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Clears and refills the list given to the constructor in place, keeping each entry's select
     * value, then redraws everything.
     */
    fun setList(data: List<SZMaterial>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    inner class Vh(val binding: ItemDetailNozzleMaterialSeriesULayoutBinding): RecyclerView.ViewHolder(binding.root)
}
