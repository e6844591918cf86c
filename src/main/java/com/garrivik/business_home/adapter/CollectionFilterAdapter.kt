/*
 * Shows filter options as a single-choice list whose state is kept in each option's selected flag,
 * with a null flag drawn as unselected. A tap first marks only the tapped option as selected and
 * redraws the rows, then calls the listener registered through setOnItemClickListener, if any.
 * setList replaces the options inside the same list object the adapter was built with.
 */
package com.garrivik.business_home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemPopCollectionFilterLayoutBinding
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZSearchResultModel

/**
 * 点赞多元化过滤Adapter
 */

class CollectionFilterAdapter(
    val list: MutableList<SZSearchResultModel.Attribute.Option>
) : RecyclerView.Adapter<CollectionFilterAdapter.Vh>() {

    inner class Vh(val binding: ItemPopCollectionFilterLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding =
            ItemPopCollectionFilterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    /**
     * Stays null until it is set; taps then still change the selection but report nothing.
     */
    private var onItemClickListener: ((Int) -> Unit)? = null
    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }
    override fun onBindViewHolder(holder: Vh, position: Int) {
        holder.run {
            val item = list[position]
            binding.run {
                tvContent.text = item.text
                tvContent.setTextColor(tvContent.context.getColor(if (item.selected == true) R.color.colorPrimary else R.color.black333))
                root.setOnClickListener {
                    refreshSelect(position)
                    onItemClickListener?.invoke(position)
                }
                // Hides the divider only under the last row.
                vLine.visibility = if (position == list.size - 1) View.GONE else View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int = list.size


    @SuppressLint("NotifyDataSetChanged")
    fun setList(data: List<SZSearchResultModel.Attribute.Option>){
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshSelect(pos: Int){
        // For pos 2 in a list of four, only index 2 ends up true, and indexes 0, 1 and 3 are set
        // to false.
        list.forEachIndexed { index, item ->
            item.selected = pos == index
        }
        notifyItemRangeChanged(0,list.size)
    }



}
