/*
 * Lists collections with a checkbox each and reports how many are picked after every tap. The
 * adapter owns the list and replaces, appends or clears it through its public methods, each
 * sending the matching RecyclerView notification. Selection is stored on each Collection object,
 * so it survives rebinding.
 */
package com.garrivik.business_profile.adapter.collection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemAddCollectionLayoutBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.Collection

class CollectionItemAdapter(val list: MutableList<Collection> = mutableListOf(), val callback: (selectedCount:Int) -> Unit ) :
    RecyclerView.Adapter<CollectionItemAdapter.Vh>() {

    /**
     * setData and setList do the same thing: replace all items and redraw every row.
     */
    fun setData(data: List<Collection>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * The start index is computed after appending: 10 existing plus 5 new gives size 15, so rows
     * 10 to 14 are inserted.
     */
    fun addData(data: List<Collection>) {
        list.addAll(data)
        notifyItemRangeInserted(list.size - data.size, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(
            ItemAddCollectionLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val collection = list[position]
        holder.binding.tvName.text = collection.name
        // Uses the first cover's url, or an empty string when there are no covers, and shows the
        // placeholder drawable meanwhile.
        holder.binding.miv.load(
            collection.coverUrls?.map { it.url }?.firstOrNull() ?: "",
            R.drawable.pic_placeholder
        )
        holder.binding.cb.isChecked = collection.selected
        holder.binding.cb.setOnClickListener {
            // Flips the flag on the Collection object, then counts selected items across the whole
            // list. With 3 of 8 checked, the callback receives 3.
            collection.selected = !collection.selected
            callback(list.filter { it.selected }.size)

        }
        holder.binding.tvDefault.visibility=if(collection.defaultFlag) View.VISIBLE else View.GONE
        holder.binding.ivPrivate.visibility=if(collection.privateFlag) View.VISIBLE else View.GONE
        // Rounded corners on the first and last rows; the divider is hidden below the last row
        if (position == 0) {
            holder.binding.rl.setBackgroundResource(R.drawable.shape_rectangle_white_corner6_top)
            holder.binding.view.visibility=View.VISIBLE
        } else if (position == list.size - 1) {
            holder.binding.rl.setBackgroundResource(R.drawable.shape_rectangle_white_corner6_bottom)
            holder.binding.view.visibility=View.GONE
        } else {
            holder.binding.rl.setBackgroundResource(R.color.white)
            holder.binding.view.visibility=View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setList(data: List<Collection>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    class Vh(val binding: ItemAddCollectionLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    fun addList(data: List<Collection>) {
        list.addAll(data)
        notifyItemRangeInserted(list.size - data.size, data.size)
    }

    /**
     * Removes every item but keeps the list instance passed to the constructor.
     */
    fun hideList() {
        list.clear()
        notifyDataSetChanged()
    }

}
