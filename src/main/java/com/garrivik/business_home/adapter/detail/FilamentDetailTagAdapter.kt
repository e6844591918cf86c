/*
 * Renders tag strings and reports the text of a tapped tag to an optional listener. The
 * constructor's list is kept and changed in place by setList. The listener can be set or replaced
 * at any time, because each click reads the field when it fires rather than when the row was
 * bound.
 */
package com.garrivik.business_home.adapter.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemFilamentDetailTagLayoutBinding

class FilamentDetailTagAdapter(val list: MutableList<String>) :
    RecyclerView.Adapter<FilamentDetailTagAdapter.Vh>() {
    private var onItemClickListener: ((data: String) -> Unit)? = null
    fun setOnItemClickListener(listener: ((data: String) -> Unit)) {
        this.onItemClickListener = listener
    }

    inner class Vh(val binding: ItemFilamentDetailTagLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(
            ItemFilamentDetailTagLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        )
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val data = list[position]
        holder.binding.tvContent.text = data
        holder.binding.root.setOnClickListener {
            onItemClickListener?.invoke(data)
        }
    }
    fun setList(data: MutableList<String>){
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return list.size
    }


}
