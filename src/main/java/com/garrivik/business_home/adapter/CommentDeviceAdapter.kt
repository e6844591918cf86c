/*
 * Lists printer models as checkboxes that can each be ticked on their own, with the state stored
 * in each model's select flag. A tap flips that flag and hands the position and adapter to
 * callback. The adapter does not redraw rows itself, so any refresh is left to the caller.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemCommentDeviceLayoutBinding
import com.garrivik.lib_service.http.resp.MachineModel

/**
 * desc: 评论选择打印机
 */

class CommentDeviceAdapter(
 val list: MutableList<MachineModel>,
 val callback: (Int,CommentDeviceAdapter) -> Unit) : RecyclerView.Adapter<CommentDeviceAdapter.Vh>(){

    class Vh(val binding: ItemCommentDeviceLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemCommentDeviceLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Vh, position: Int) {
        holder.run {
            binding.run {
                // Each bind shows the stored flag, so a recycled checkbox does not keep another
                // row's state.
                cb.isChecked = list[position].select
                cb.text = list[position].name
                cb.setOnClickListener {
                    list[position].select = !list[position].select
                    callback(position,this@CommentDeviceAdapter)
                }
            }
        }
    }
}
