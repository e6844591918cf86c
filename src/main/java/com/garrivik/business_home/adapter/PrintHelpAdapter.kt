/*
 * Shows each string in data as one full-size image, loaded with the shared load extension into an
 * ImageView built in code. setList replaces the contents in place and refreshes every row.
 */
package com.garrivik.business_home.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.lib_common.ext.load

class PrintHelpAdapter(
    var data: MutableList<String>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return object : RecyclerView.ViewHolder(imageView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageView = holder.itemView as ImageView
        imageView.load(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setList(list: List<String>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }
}
