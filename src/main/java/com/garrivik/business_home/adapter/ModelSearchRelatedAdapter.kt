/*
 * Lists search attribute options as a single-select list. A tapped option's text turns
 * colorPrimary and every other option's turns black333. The tapped index then goes to the listener
 * registered through setOnItemClickListener.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemPopModelSearchRelatedLayoutBinding
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZSearchResultModel

class ModelSearchRelatedAdapter(val list: MutableList<SZSearchResultModel.Attribute.Option>) :
    RecyclerView.Adapter<ModelSearchRelatedAdapter.Vh>() {

    /**
     * The listener is optional. Taps still update the selection when it is null.
     */
    private var onItemClickListener: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    inner class Vh(val binding: ItemPopModelSearchRelatedLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemPopModelSearchRelatedLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = list[position]
        holder.binding.tvContent.text = item.text

        // Only selected == true is highlighted. Both null and false show as black333.
        holder.binding.tvContent.setTextColor(holder.binding.tvContent.context.getColor(
            if (item.selected == true) R.color.colorPrimary else R.color.black333)
        )

        holder.binding.root.setOnClickListener {
            // The selection is refreshed before the listener runs, so the listener already sees
            // the new selected flags.
            refreshSelect(position)
            onItemClickListener?.invoke(position)
        }
    }

    fun setList(data: MutableList<SZSearchResultModel.Attribute.Option>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    private fun refreshSelect(pos: Int) {
        // Afterwards exactly one option has selected == true: the one at pos.
        list.forEachIndexed { index, option ->
            option.selected = pos == index
        }
        // Every row is rebound, so the previously selected option also loses its highlight.
        notifyItemRangeChanged(0, list.size)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
