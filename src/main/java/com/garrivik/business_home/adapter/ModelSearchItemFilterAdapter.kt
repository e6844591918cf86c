/*
 * Shows one filter section's options as selectable chips and keeps the selection in the selected
 * flags of the Option objects it was given. Each tap runs refreshSelect to update those flags and
 * redraw the changed chips, then passes the option text to the listener if one is set. An option
 * whose key is null or empty acts as the all option, and choosing it leaves only index 0 selected.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemModelSearchHistoryLayoutBinding
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZSearchResultModel.Attribute.Option

class ModelSearchItemFilterAdapter(
    list: MutableList<Option>,
    val isMulti: Boolean
) : RecyclerView.Adapter<ModelSearchItemFilterAdapter.Vh>() {

    val list: MutableList<Option> = list

    private var onItemClickListener: ((key: String) -> Unit)? = null

    fun setOnItemClickListener(listener: (key: String) -> Unit) {
        this.onItemClickListener = listener
    }

    inner class Vh(val binding: ItemModelSearchHistoryLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(
            ItemModelSearchHistoryLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = list[position]
        val binding = holder.binding
        binding.tvContent.text = item.text
        // Only selected == true gets the solid328 shape and white text; false and null share the
        // other background and black333 text.
        binding.cl.setBackgroundResource(
            if (item.selected == true) {
                R.drawable.shape_rectangle_solid328_corner4
            } else {
                R.drawable.shape_model_search_history_layout
            }
        )
        binding.tvContent.setTextColor(
            binding.tvContent.context.getColor(
                if (item.selected == true) R.color.white else R.color.black333
            )
        )
        holder.binding.root.setOnClickListener {
            // The key test decides whether this tap is on the all option.
            refreshSelect(position, item.key == null || item.key == "")
            onItemClickListener?.invoke(item.text)
        }
    }

    /**
     * In all mode only index 0 stays selected, and in single mode only pos does. In multi mode pos
     * toggles, with null becoming true, and index 0 is cleared when pos is not 0. For example, in
     * multi mode [All, A, B] with All selected, tapping B sets B true and All false, then notifies
     * positions 2 and 0.
     */
    private fun refreshSelect(pos: Int, isAll: Boolean) {
        var needUpdateAll = false
        if (isAll) {
            list.forEachIndexed { index, option ->
                option.selected = index == 0
            }
        } else {
            list.forEachIndexed { index, option ->
                if (pos == index) {
                    option.selected = if (isMulti) {
                        option.selected?.let {
                            !it
                        } ?: true
                    } else true
                } else {
                    if (!isMulti) {
                        option.selected = false
                    } else {
                        if (index == 0) {
                            needUpdateAll = true
                            option.selected = false
                        }
                    }
                }
            }
        }
        // Multi-select only changes pos and index 0, so only those are redrawn; every other case
        // may change every chip.
        if (isMulti && !isAll) {
            notifyItemChanged(pos)
            if (needUpdateAll) {
                notifyItemChanged(0)
            }
        } else {
            notifyItemRangeChanged(0, list.size)
        }

    }

    fun setList(data: MutableList<Option>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
