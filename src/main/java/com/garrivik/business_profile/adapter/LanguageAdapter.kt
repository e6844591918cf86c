/*
 * Shows a list of language names with a mark on the row at index, and reports each tap to the
 * callback by position. Assigning index refreshes every row through the observable delegate.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemLanguageBinding
import kotlin.properties.Delegates

class LanguageAdapter(var list: List<String>, val callback:(Int) -> Unit) : RecyclerView.Adapter<LanguageAdapter.VH>() {

    /**
     * Any assignment, even of the same value, calls notifyDataSetChanged; the initial value of 0
     * marks the first row.
     */
    var index by Delegates.observable(0) { _, _, _ ->
        notifyDataSetChanged()
    }

    inner class VH(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.binding.tv.text = list[position]
        holder.binding.iv.visibility = if (index == position) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // Setting index already triggers a refresh through the delegate; the callback then
            // receives the tapped position.
            index = position
            notifyDataSetChanged()
            callback.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
