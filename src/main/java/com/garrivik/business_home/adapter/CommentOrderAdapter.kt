/*
 * Lists orders as checkboxes that act as a single-choice group. The adapter flips the select flags
 * on the OrderModel objects themselves, so the list given at construction holds the selection
 * state.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemCommentDeviceLayoutBinding
import com.garrivik.lib_service.http.resp.OrderModel

class CommentOrderAdapter(val list: List<OrderModel>,val callback:(Int,OrderModel,CommentOrderAdapter) -> Unit) : RecyclerView.Adapter<CommentOrderAdapter.Vh>() {
    class Vh(val binding: ItemCommentDeviceLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = Vh(ItemCommentDeviceLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Vh, position: Int) {
        /**
         * The checked state is set from the model on every bind, so a recycled holder never keeps
         * an old check.
         */
        holder.binding.cb.isChecked = list[position].select
        holder.binding.cb.text = list[position].name
        holder.binding.cb.setOnClickListener {
            // Single selection: clear all, then select the clicked one
            list.forEach {
                it.select = false
            }
            list[position].select = true
            notifyDataSetChanged()
            // The callback runs after the flags are reset and the redraw is requested, so it sees
            // only the clicked order selected.
            callback(position,list[position],this@CommentOrderAdapter)
        }
    }

    override fun getItemCount() = list.size
}
