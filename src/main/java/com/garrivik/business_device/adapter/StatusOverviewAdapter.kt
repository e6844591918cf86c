/*
 * Shows each StatusOverviewModel as a tile with an icon, a title looked up by string resource id,
 * a count, and a rounded background tinted from a color resource id. The constructor's list is
 * read and changed in place, so setList also changes the caller's list.
 */
package com.garrivik.business_device.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_device.databinding.ItemStatusOverviewLayoutBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_service.http.resp.StatusOverviewModel

class StatusOverviewAdapter(
    private val list: MutableList<StatusOverviewModel>
) : RecyclerView.Adapter<StatusOverviewAdapter.Vh>() {

    inner class Vh(val binding: ItemStatusOverviewLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StatusOverviewAdapter.Vh {
        return Vh(
            ItemStatusOverviewLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val model = list[position]
        holder.binding.ivIcon.load(model.icon)
        holder.binding.tvTitle.text = holder.itemView.context.getString(model.title)
        holder.binding.tvCount.text = model.count.toString()

        // 计算颜色，带约0.05透明度
        val resColor = ContextCompat.getColor(holder.itemView.context, model.color)
        // Keeps the color's RGB but sets alpha to 13 of 255, about 5%, so an opaque 0xFF2196F3
        // becomes 0x0D2196F3.
        val bgColor = Color.argb(
            13,
            Color.red(resColor),
            Color.green(resColor),
            Color.blue(resColor)
        )

        // A new drawable is built on each bind so rows never share one mutable drawable, and the 8
        // dp radius is converted to pixels.
        val bgDrawable = GradientDrawable().apply {
            setColor(bgColor)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DisplayUtil.dp2px(8f).toFloat()
        }
        holder.itemView.background = bgDrawable
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Refills the same list object and then redraws every row, because no per-item changes are
     * reported.
     */
    fun setList(newList: List<StatusOverviewModel>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

}
