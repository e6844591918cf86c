/*
 * Lists model categories as text rows, with exactly one index highlighted in the primary color and
 * the rest in dark gray. selectIndex starts at 0, so the first category is highlighted before any
 * tap. A tap sets selectIndex and then reports the position to callback.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemClassifyBinding
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.ModelCategory

/**
 * 多元化分类Adapter
 */

class ClassifyAdapter(
    private val list: List<ModelCategory>,
    private val callback: (Int) -> Unit
) : RecyclerView.Adapter<ClassifyAdapter.Vh>() {

    /**
     * Every assignment redraws all rows; a value outside the list range leaves no row highlighted.
     */
    var selectIndex = 0
        set(value) {
            field = value
            notifyItemRangeChanged(0, list.size)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemClassifyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Vh, position: Int) {
        holder.run {
            val item = list[position]
            binding.run {
                val context = itemView.context
                tv.text = item.name
                if (position == selectIndex) {
                    tv.setTextColor(context.getColor(R.color.colorPrimary))
                } else {
                    tv.setTextColor(context.getColor(R.color.black333))
                }

                itemView.setOnClickListener {
                    // Set before callback, so the highlight has already moved when the caller
                    // reacts.
                    selectIndex = position
                    callback(position)
                }
            }
        }
    }


    inner class Vh(val binding: ItemClassifyBinding) : RecyclerView.ViewHolder(binding.root)


}
