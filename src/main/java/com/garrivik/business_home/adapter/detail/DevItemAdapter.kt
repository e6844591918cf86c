/*
 * Shows a list of strings as tappable rows, one text label each. The adapter keeps the list it was
 * given, and setList replaces that list's contents in place. A tap passes the row's string to the
 * listener that was set most recently, and a tap before any listener is set does nothing.
 */
package com.garrivik.business_home.adapter.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemDetailDeviceTypeLayoutBinding

class DevItemAdapter(val list: MutableList<String>) : RecyclerView.Adapter<DevItemAdapter.Vh>() {
    private var onItemClickListener: ((data:String)->Unit)? = null
    fun setOnItemClickListener(listener: ((data:String)->Unit)){
        this.onItemClickListener = listener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(
            ItemDetailDeviceTypeLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        )
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val data = list[position]
        holder.binding.tvName.text = data
        holder.binding.root.setOnClickListener {
            onItemClickListener?.invoke(data)
        }
    }
    /**
     * Clears and refills the constructor's list object, which is the caller's instance, and then
     * redraws every row.
     */
    fun setList(data: List<String>){
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }
    inner class Vh(val binding: ItemDetailDeviceTypeLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return list.size
    }


}
