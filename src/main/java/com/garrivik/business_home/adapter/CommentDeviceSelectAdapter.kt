/*
 * Shows device names as selectable chips and reports taps to the caller-supplied callback. The
 * adapter only draws each DeviceModel's select flag and never changes it. The callback gets the
 * tapped model, its position and this adapter, so the caller can update selection and refresh the
 * list. setData replaces the backing list in place and redraws every row.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemCommentDeviceSelectBinding
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.DeviceModel

/**
 * The list given here is the one setData clears and refills, so anyone holding the same list sees
 * those changes.
 */
class CommentDeviceSelectAdapter(val list: MutableList<DeviceModel> = mutableListOf(),val callback: (DeviceModel,Int,CommentDeviceSelectAdapter) -> Unit) : RecyclerView.Adapter<CommentDeviceSelectAdapter.Vh>() {
    class Vh(val binding: ItemCommentDeviceSelectBinding) : RecyclerView.ViewHolder(binding.root)

    fun setData(data: List<DeviceModel>){
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = Vh(ItemCommentDeviceSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Vh, position: Int) {
        holder.binding.tv.text = list[position].name
        // The select flag picks both the text color and the background below: primary color on a
        // tinted outline when selected, gray text on plain white otherwise.
        holder.binding.tv.setTextColor(if (list[position].select) ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary) else ContextCompat.getColor(holder.itemView.context, R.color.black666))
        holder.binding.tv.setBackgroundResource(if (list[position].select) R.drawable.shape_rectangle_solid_main_alpha10_stroke04_corner2 else R.drawable.shape_rectangle_solid_white_corner2)
        holder.binding.tv.setOnClickListener {
            // The adapter is passed along so the callback can call notify methods or setData after
            // changing selection.
            callback(list[position],position,this@CommentDeviceSelectAdapter)
        }
    }

    override fun getItemCount() = list.size
}
