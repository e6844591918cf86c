/*
 * Shows a ranked list of hot searches whose first entry is a title. getItemViewType gives position
 * 0 type 0, which onCreateViewHolder inflates as a header, and every later position becomes a
 * ranked row. Each row shows its position as its rank, so list index 1 reads as rank 1, and a tap
 * passes the row's text to the listener. Both view types read their text from the same list.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemModelSearchTopLayoutBinding
import com.garrivik.business_home.databinding.ItemTopTitleLayoutBinding
import com.garrivik.lib_resource.R

class ModelSearchHotPrintAdapter(list: MutableList<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val list: MutableList<String> = list

    private var onItemClickListener: ((key: String) -> Unit)? = null

    fun setOnItemClickListener(listener: (key: String) -> Unit) {
        this.onItemClickListener = listener
    }

    inner class Vh(val binding: ItemModelSearchTopLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class HeaderViewHolder(val binding: ItemTopTitleLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return HeaderViewHolder(
                ItemTopTitleLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
        return Vh(
            ItemModelSearchTopLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        if (holder is Vh) {
            val vh = holder as Vh
            // No offset is applied because the header takes position 0, which makes the ranks
            // start at 1.
            vh.binding.tvIndex.text = "${position} "
            vh.binding.tvContent.text = item
            setIndexColor(position, vh.binding.tvIndex)
            vh.binding.root.setOnClickListener {
                onItemClickListener?.invoke(item)
            }
        } else if (holder is HeaderViewHolder) {
            // The header's title is the first string in the list.
            holder.binding.tvTitle.text = item
        }

    }

    /**
     * Ranks 1 to 3 get color_CF2914 and every other rank gets black333, so position 4, for
     * example, is drawn in black333.
     */
    private fun setIndexColor(pos: Int, v: TextView) {
        if (pos == 1 || pos == 2 || pos == 3) {
            v.setTextColor(v.context.getColor(R.color.color_CF2914))
        } else {
            v.setTextColor(v.context.getColor(R.color.black333))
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

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }
}
