/*
 * Lists report options as a single choice that can be toggled off, with the select flags stored in
 * list. Tapping a row clears every other option and flips the tapped one, which leaves zero or one
 * option selected. It then redraws all rows and passes the adapter's own list to callback.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemReportOptionBinding
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.Option

class ReportOptionAdapter(
    val list: MutableList<Option>,
    private val callback: (MutableList<Option>) -> Unit
) : RecyclerView.Adapter<ReportOptionAdapter.Vh>() {

    /**
     * Refills the existing list in place, so any reference to list held elsewhere sees the new
     * data.
     */
    fun setList(data:MutableList<Option>){
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(ItemReportOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        holder.binding.tvTitle.text = list[position].option?:""
        // Selected options use white text on the selected background, and the others use black333.
        holder.binding.tvTitle.setTextColor(if(list[position].select) holder.itemView.context.getColor(R.color.white) else holder.itemView.context.getColor(R.color.black333))
        holder.binding.cl.isSelected = list[position].select
        // The position captured here stays correct because every change rebinds all rows.
        holder.itemView.setOnClickListener {
            list.forEachIndexed { index, option ->
                if(index != position){
                    option.select = false
                }
            }
            // Tapping the already selected row deselects it, leaving nothing selected.
            list[position].select = !list[position].select
            notifyItemRangeChanged(0, list.size)
            callback.invoke(list)
        }
    }

    override fun getItemCount()  = list.size

    inner class Vh(val binding: ItemReportOptionBinding): RecyclerView.ViewHolder(binding.root)

}
