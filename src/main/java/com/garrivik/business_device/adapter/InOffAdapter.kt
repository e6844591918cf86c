/*
 * Shows a numbered progress list of steps. Each row has a circle with its number, a done checkmark
 * and a localized description. currStep sets how the rows look. Rows before currStep - 1 are done,
 * row currStep - 1 is current, and later rows are greyed out. isIn picks which set of description
 * texts is used. Setting isIn redraws every row. Setting currStep does not, so the caller must
 * notify the adapter after changing it. Only positions 0 to 3 have description text.
 */
package com.garrivik.business_device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.databinding.ItemInoffLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.InOffEntity
import com.garrivik.lib_service.i18n.I18nTextFinder

class InOffAdapter(var list: List<InOffEntity>): RecyclerView.Adapter<InOffAdapter.Vh>() {
    /**
     * Progress marker counted from 1. For example, with currStep = 2, position 0 hides its number
     * and shows the checkmark in colorPrimary, position 1 shows a main-colour circle with black333
     * text, and position 2 onward gets a ddd circle with colorDDD text. With currStep = 0, every
     * row is greyed out and none shows a checkmark.
     */
    var currStep = 0
    var isIn = true
    set(value) {
        field = value
        // Rebinds all rows so the descriptions switch to the other text set.
        notifyItemRangeChanged(0, list.size)
    }
    // 创建布局
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemInoffLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        holder.binding.tvStep1.text = (position+1).toString()
        holder.binding.tvStep1.setBackgroundResource(if (position < currStep) R.drawable.shape_oval_main_color else R.drawable.shape_oval_ddd_color)
        // Done rows hide the number with INVISIBLE rather than GONE, so the space stays reserved
        // where the checkmark shows.
        holder.binding.tvStep1.visibility = if (position < currStep -1) View.INVISIBLE else View.VISIBLE
        holder.binding.ivStep1Suc.visibility = if (position >= currStep -1) View.GONE else View.VISIBLE
        val color = if (position < currStep) {
            if (position == currStep - 1) {
                holder.itemView.context.getColor(R.color.black333)
            } else {
                holder.itemView.context.getColor(R.color.colorPrimary)
            }
        } else {
            holder.itemView.context.getColor(R.color.colorDDD)
        }
        // Position 0 and position 3 share their keys in both modes; only positions 1 and 2 change
        // with isIn.
        if (isIn) {
            holder.binding.tvStep1Des.text = when (position) {
                0 -> {
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "fourColorTitle13"
                    )
                }
                1 -> {
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "fourColorTitle14"
                    )
                }
                2 -> {
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "fourColorTitle15"
                    )
                }
                3 -> {
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "deviceDetailTitle7"
                    )
                }
                else -> {""}
            }
        } else {
            holder.binding.tvStep1Des.text = when (position) {
                0 -> {
                    I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle13")
                }
                1 -> {
                    I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle17")
                }
                2 -> {
                    I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle18")
                }
                3 -> {
                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle7")
                }
                else -> {""}
            }
        }
        holder.binding.tvStep1Des.setTextColor(color)
    }

    /**
     * Each position gets its own view type, so a holder is never reused for a different row
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class Vh(val binding: ItemInoffLayoutBinding): RecyclerView.ViewHolder(binding.root)


}
