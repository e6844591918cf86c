/*
 * Shows past search strings as a plain list. A tap on a row passes its text to the listener set
 * through setOnItemClickListener, and nothing happens if no listener is set. setList replaces the
 * contents in place and redraws every row.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemModelSearchHistoryLayoutBinding

class ModelSearchHistoryAdapter(list: MutableList<String>) :
    RecyclerView.Adapter<ModelSearchHistoryAdapter.Vh>() {

    val list: MutableList<String> = list

    private var onItemClickListener: ((key: String) -> Unit)? = null

    fun setOnItemClickListener(listener: (key: String) -> Unit) {
        this.onItemClickListener = listener
    }

    inner class Vh(val binding: ItemModelSearchHistoryLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(
            ItemModelSearchHistoryLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = list[position]
        holder.binding.tvContent.text = item
        // The lambda captures the string from this bind, so a rebound holder reports the text it
        // now shows.
        holder.binding.root.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }

    fun setList(data: MutableList<String>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
