/*
 * Shows one card per print plate, with its one-based number, its image and, when a stored
 * preference switch is on, the estimated print time and the total filament weight. The plates list
 * is shared with the caller. A tap clears every plate's select flag, sets it on the tapped plate,
 * redraws all rows and then passes the index and this adapter to the callback. updateData swaps in
 * a new list reference and redraws everything, so select flags are read from whichever list was
 * set last.
 */
package com.garrivik.business_home.adapter.onekeyprint

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemPlateLayoutBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.util.textDuration
import kotlin.math.max

/**
 * The callback gets the tapped index and the adapter itself, so the caller can read plates or call
 * updateData without keeping its own reference.
 */
class PlateAdapter(
    var plates: List<PrintCfgDetailEntity.PlateInfo> = mutableListOf(),
    val callback: (Int, PlateAdapter) -> Unit
) : RecyclerView.Adapter<PlateAdapter.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(plates: List<PrintCfgDetailEntity.PlateInfo>) {
        // Only the reference is replaced. A later tap sets select on these same objects, so the
        // caller sees the change in its own list.
        this.plates = plates
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemPlateLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPlateLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The switch defaults to true, so time and weight show unless the key was stored as false.
        if (SpUtil.getBoolean("kPrintConfigInfoSwitch", true)) {
            //打印配置展示估算耗时和耗材数
            holder.binding.tvPlateHour.visibility = View.VISIBLE
            holder.binding.tvPlateMaterial.visibility = View.VISIBLE

            holder.binding.tvPlateHour.text = plates[position].printDuration.textDuration()

            // Adds every filament's weight. For example, 0.02 + 0.03 gives 0.05, which is raised
            // below to 0.1 and shown as "0.1g". An empty filament list also shows "0.1g".
            var weight = 0.0
            plates[position].filaments.forEach {
                weight += it.weight
            }

            //耗材重量至少显示0.1g
            weight = max(0.1, weight)
            holder.binding.tvPlateMaterial.text = "%.1fg".format(weight)
        } else {
            //打印配置隐藏估算耗时和耗材数
            holder.binding.tvPlateHour.visibility = View.GONE
            holder.binding.tvPlateMaterial.visibility = View.GONE
        }

        holder.binding.tvNum.setBackgroundResource(if (plates[position].select) R.drawable.shape_rectangle_main_solid_left_top_right_bottom_4 else R.drawable.shape_rectangle_b2b1b1_solid_left_top_right_bottom_4)
        // Numbers start at 1, so position 0 is labelled "1".
        holder.binding.tvNum.text = (position + 1).toString()

        holder.binding.riv.load(plates[position].image)

        holder.binding.cl.setBackgroundResource(
            if (plates[position].select) R.drawable.shape_rectangle_corner4_stroke_main else R.drawable.shape_rectangle_corner4_stroke_eee
        )
        // Clearing all flags first keeps at most one plate selected. The full redraw repaints both
        // the old and the new selection before the callback runs.
        holder.itemView.setOnClickListener {
            plates.forEach {
                it.select = false
            }
            plates[position].select = true
            notifyDataSetChanged()
            callback.invoke(position, this)
        }
    }

    override fun getItemCount(): Int = plates.size
}
