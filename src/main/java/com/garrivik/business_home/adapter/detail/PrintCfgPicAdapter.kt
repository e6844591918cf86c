/*
 * Shows a list of image URLs as thumbnails, one inflated picture row for each string. Every
 * thumbnail is requested at 120 by 100 dp. The same light rounded rectangle drawable is passed for
 * both drawable arguments.
 */
package com.garrivik.business_home.adapter.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_home.databinding.ItemPrintCfgPicLayoutBinding
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.loadThumbnail
import com.garrivik.lib_resource.R

class PrintCfgPicAdapter(val list:List<String>):RecyclerView.Adapter<PrintCfgPicAdapter.Vh>() {
    inner class Vh(val binding:ItemPrintCfgPicLayoutBinding):RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemPrintCfgPicLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return Vh(binding)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        // The dp values are converted to whole pixels with toInt before they are passed to
        // loadThumbnail.
        holder.binding.ivPic.loadThumbnail(
            list[position],
            R.drawable.shape_rectangle_solid_f0f4f8_corner8,
            R.drawable.shape_rectangle_solid_f0f4f8_corner8,
            getDp(120).toInt(),
            getDp(100).toInt()
        )
    }

    /**
     * One row for each URL in the list, so an empty list shows nothing.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
