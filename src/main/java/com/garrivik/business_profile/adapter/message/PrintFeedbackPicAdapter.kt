/*
 * Shows a plain list of image paths, one image view per string, each loaded through the load
 * extension. The list given to the constructor is the instance held and shown. setList clears and
 * refills that same instance in place, then redraws every row.
 */
package com.garrivik.business_profile.adapter.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemImageviewLayoutBinding
import com.garrivik.lib_common.ext.load

class PrintFeedbackPicAdapter(val list: MutableList<String>) :
    RecyclerView.Adapter<PrintFeedbackPicAdapter.Vh>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemImageviewLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)

    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        holder.binding.ivPic.load(list[position])


    }


    override fun getItemCount(): Int {
        return list.size
    }


    inner class Vh(val binding: ItemImageviewLayoutBinding) : RecyclerView.ViewHolder(binding.root)


    fun setList(data:List<String>){
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }
}
