/*
 * Shows quality config entries, each with a title, two progress bars filled from quality and
 * speed, and a highlighted look when selected. The adapter edits the mutable list passed to its
 * constructor in place. A tap marks only the tapped entry as selected, redraws all rows and then
 * reports the index. setList clears and refills that same list, so the caller's list instance
 * changes too.
 */
package com.garrivik.business_home.adapter.onekeyprint

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemQualityCfgLayoutBinding
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.CfgSetItemParamEntity

class QualityCfgItemAdapter(
    private val list: MutableList<CfgSetItemParamEntity>,
    val callback: (Int) -> Unit
) : RecyclerView.Adapter<QualityCfgItemAdapter.Vh>() {

    inner class Vh(val binding: ItemQualityCfgLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemQualityCfgLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: Vh, position: Int) {
        // Every view is set on each bind, both when selected and when not, so recycled holders
        // don't carry over an old highlight.
        val item = list[position]
        holder.binding.tvTitle.text = item.title
        holder.binding.qualitySpv.progress = item.quality
        holder.binding.speedSpv.progress = item.speed
        holder.binding.ivCircle.setBackgroundResource(
            if (item.selected) R.mipmap.icon_param_position_selected else R.mipmap.icon_param_position_normal
        )
        holder.binding.clContainer.setBackgroundResource(
            if (item.selected) R.drawable.shape_rectangle_solid_c5_corner4 else 0
        )
        holder.binding.tvTitle.setTextColor(
            holder.itemView.context.getColor(
                if (item.selected) R.color.black333 else R.color.black666
            )
        )
        holder.itemView.setOnClickListener {
            // Sets selected to true only at the tapped index and false everywhere else. This
            // leaves exactly one selected entry even if several were selected before.
            list.forEachIndexed { i, it -> it.selected = i == position }
            notifyDataSetChanged()
            callback.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(data: List<CfgSetItemParamEntity>) {
        // data must not be this adapter's own list: clear runs first, so addAll would then copy an
        // empty list.
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

}
