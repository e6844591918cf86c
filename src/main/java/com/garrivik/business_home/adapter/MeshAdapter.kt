/*
 * Shows a list of MeshInstance rows, each with a thumbnail, a name and a checkbox. A checkbox
 * click flips the item's select flag in place and then passes the whole data list to callback, so
 * the owner reads the new selection from the same objects the adapter binds.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemMeshLayoutBinding
import com.garrivik.business_home.stl.MeshInstance
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.expandClickArea
import com.garrivik.lib_resource.R

class MeshAdapter(
    data: List<MeshInstance>,
    private val callback: (List<MeshInstance>) -> Unit,
) : RecyclerView.Adapter<MeshAdapter.Vh>() {

    val data: List<MeshInstance> = data

    class Vh(val binding: ItemMeshLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): Vh {
        return Vh(ItemMeshLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(
        holder: Vh,
        position: Int
    ) {
        val item = data[position]
        // A recycled Bitmap cannot be drawn, so a recycled thumbnail falls back to the placeholder
        // drawable, just as a null one does.
        item.thumbnail?.let {
            if (it.isRecycled) {
                holder.binding.siv.setImageResource(R.drawable.pic_placeholder)
            } else {
                holder.binding.siv.setImageBitmap(it)
            }
        } ?: let {
            holder.binding.siv.setImageResource(R.drawable.pic_placeholder)
        }
        holder.binding.cb.expandClickArea(7.dp.toInt())
        holder.binding.cb.isChecked = item.select
        holder.binding.tvName.text = item.name

        // No notify call follows, because the checkbox has already toggled its own checked state
        // and the next bind reads item.select again.
        holder.binding.cb.setOnClickListener {
            item.select = !item.select
            callback(data)
        }

    }

    /**
     * Resets the image so that a pooled holder no longer shows the previous row's thumbnail.
     */
    override fun onViewRecycled(holder: Vh) {
        super.onViewRecycled(holder)
        holder.binding.siv.setImageResource(R.drawable.pic_placeholder)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
