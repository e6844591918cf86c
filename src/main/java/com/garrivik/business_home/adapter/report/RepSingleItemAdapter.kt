/*
 * Shows a single-choice list in which tapping a row makes it the only selected one. Every row is
 * then redrawn from the shared OwnerShipParam flags, and a Boolean is reported through the
 * callback.
 */
package com.garrivik.business_home.adapter.report

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemReportSingleChoiceItemLayoutBinding
import com.garrivik.lib_resource.R

class RepSingleItemAdapter(val list: List<OwnerShipParam>, val callback: (Boolean) -> Unit) : RecyclerView.Adapter<RepSingleItemAdapter.Vh>() {
    inner class Vh(val binding: ItemReportSingleChoiceItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
    data class OwnerShipParam(var isSelect : Boolean = false, val text : String)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(
            ItemReportSingleChoiceItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = list[position]
        holder.binding.tvContent.text = item.text

        // Selected rows get the stroked background and a visible check icon. Other rows get the
        // solid background, and their icon is removed from the layout.
        holder.binding.tvContent.background = holder.binding.tvContent.context
            .getDrawable(if(item.isSelect) R.drawable.shape_rectangle_stroke_d9eaff_corner8 else R.drawable.shape_rectangle_solid_f5f5f5_corner8)
        holder.binding.ivSelect.visibility = if(item.isSelect) View.VISIBLE else View.GONE
        holder.binding.tvContent.setOnClickListener{
            item.isSelect = item.isSelect.not()
            item.isSelect = true
            // Resets all flags so only the tapped index stays selected: tapping position 2 of
            // three rows gives false, false, true.
            for(i in list.indices){
                list[i].isSelect = i == position
            }
            // Every row is rebound because the previously selected row may be anywhere in the
            // list.
            notifyItemRangeChanged(0,list.size)
            // Passes true for even positions and false for odd ones; for example, position 3 gives
            // false.
            callback.invoke(position % 2 == 0)
        }
    }

    override fun getItemCount() = list.size
}
