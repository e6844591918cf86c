/*
 * Shows a list of string resource ids and turns each one into its text at bind time. addList and
 * setList take an IntArray and box it into the backing list. addList notifies only the appended
 * range, while setList refreshes everything.
 */
package com.garrivik.business_profile.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemAboutFunctionDetailLayoutBinding

class AboutFunctionDetailAdapter(
    private val list: MutableList<Int>,
) : RecyclerView.Adapter<AboutFunctionDetailAdapter.Vh>() {
    inner class Vh(val binding: ItemAboutFunctionDetailLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Vh(
        ItemAboutFunctionDetailLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: Vh, position: Int) {
        /**
         * Each Int must be a valid string resource id. If it is not, getString throws
         * Resources.NotFoundException.
         */
        holder.binding.tvTitle.text = ContextCompat.getString(holder.itemView.context, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addList(it: IntArray) {
        // With 2 items already present and an array of 5, this calls notifyItemRangeInserted(2,
        // 5).
        val start = list.size
        list.addAll(it.toList())
        notifyItemRangeInserted(start, it.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(it: IntArray) {
        list.clear()
        // toList boxes the array's values into Ints, because the backing list is MutableList<Int>.
        list.addAll(it.toList())
        notifyDataSetChanged()
    }
}
