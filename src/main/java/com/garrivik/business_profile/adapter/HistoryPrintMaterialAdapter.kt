/*
 * Shows each material used by a print as a row with its name, filament weight and slot number, on
 * a header filled with the material's color. Text color for both labels is picked from that fill
 * through getTextColorWithDeep. The adapter draws from the list passed to its constructor, and
 * setList clears and refills that same list object, so the caller's list changes with it.
 */
package com.garrivik.business_profile.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemHistoryPrintMaterialBinding
import com.garrivik.lib_common.ext.getTextColorWithDeep
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZFileConfig
import com.garrivik.lib_service.util.SZHexColor

class HistoryPrintMaterialAdapter(val list: MutableList<SZFileConfig>) : RecyclerView.Adapter<HistoryPrintMaterialAdapter.Vh>() {

    inner class Vh(val binding: ItemHistoryPrintMaterialBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(ItemHistoryPrintMaterialBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val config = list[position]
        holder.binding.tvName.text = config.materialName
        // filamentWeight is converted to Double for both the zero check and the formatting, so
        // zero goes straight to "0g" without passing through formatNum.
        holder.binding.tvWeight.text = if (config.filamentWeight.toDouble() == 0.0) "0g" else "${SZDateUtils.formatNum(config.filamentWeight.toDouble())}g"
        holder.binding.tvTool.text = config.slotID.toString()

        // The light grey default stays when materialColor is empty; otherwise
        // SZHexColor.colorToString converts the value, and Color.parseColor throws
        // IllegalArgumentException if the result is not a color string it recognizes.
        var color = holder.itemView.context.getColor(R.color.color_F4F4F4)
        if (!TextUtils.isEmpty(config.materialColor)) {
            color = Color.parseColor(SZHexColor.colorToString(config.materialColor))
        }
        // The same fill value drives both label colors, so name and weight always match each other
        // on a given background.
        holder.binding.tvName.setTextColor(holder.binding.tvName.context.getColor(getTextColorWithDeep(color)))
        holder.binding.tvWeight.setTextColor(holder.binding.tvWeight.context.getColor(getTextColorWithDeep(color)))

        // Each bind builds a new drawable, so recycled rows never share one mutable background.
        val gradientDrawable = GradientDrawable()
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the top two corners are rounded by 4dp and the bottom edge stays
        // square.
        val radiusArray = floatArrayOf(
            DisplayUtil.dp2px(4F).toFloat(),DisplayUtil.dp2px(4F).toFloat(),DisplayUtil.dp2px(4F).toFloat(),DisplayUtil.dp2px(4F).toFloat(),
            0F, 0F, 0F, 0F
        )
        gradientDrawable.setColor(color)
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadii = radiusArray
        holder.binding.clTitle.background = gradientDrawable
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setList(it: MutableList<SZFileConfig>) {
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }
}
