/*
 * Shows a list of plain strings as small gray rounded labels. Each label is a TextView built in
 * code rather than inflated from a layout. submit replaces the contents and redraws every row.
 */
package com.garrivik.business_home.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_resource.R

class DeviceModelAdapter(val models: MutableList<String> = mutableListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun submit(list: List<String>) {
        models.clear()
        models.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val tv = TextView(parent.context)
        // Height is fixed at 24 dp, converted to pixels by getDp and cut down to an Int. Width
        // wraps the text.
        tv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDp(24).toInt())
        tv.setPadding(getDp(12).toInt(), 0, getDp(12).toInt(), 0)
        tv.gravity = Gravity.CENTER
        tv.textSize = 12f
        tv.setTextColor(ContextCompat.getColor(parent.context, R.color.color_666666))
        tv.setBackgroundResource(R.drawable.shape_rectangle_solid_e9e9e9_corner2)
        // An anonymous holder is enough, because the item view is the TextView itself, which
        // onBindViewHolder casts and fills.
        return object : RecyclerView.ViewHolder(tv) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = models[position]
    }

    override fun getItemCount(): Int = models.size
}
