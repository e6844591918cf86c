/*
 * Shows completion terms for the typed keyword and colours the first match of the keyword inside
 * each term. When the list is empty, a single placeholder row takes its place. Tapping a term
 * returns the term's text to the callback, and tapping the placeholder returns the current
 * keyword. Both setList and clear replace the keyword and the data before a full refresh.
 */
package com.garrivik.business_home.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemModelSearchEmptyWordLayoutBinding
import com.garrivik.business_home.databinding.ItemModelSearchRelationLayoutBinding
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZCompleteWordModel

class ModelSearchRelationAdapter(val list: MutableList<SZCompleteWordModel.Item>, val callback: (String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the match target for highlighting, and also the value the placeholder row reports
     * when tapped.
     */
    private var keyWord: String = ""

    inner class EmptyVh(val binding: ItemModelSearchEmptyWordLayoutBinding) : RecyclerView.ViewHolder(binding.root)
    inner class Vh(val binding: ItemModelSearchRelationLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * View type 0 is reported only when the list is empty (see getItemViewType).
         */
        return if (viewType == 0) {
            val binding = ItemModelSearchEmptyWordLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            EmptyVh(binding)
        } else {
            val binding = ItemModelSearchRelationLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            Vh(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyVh) {
            // The placeholder row is blanked and hidden, yet it still receives the click listener
            // below.
            holder.binding.tvEmpty.text = ""
            holder.binding.tvEmpty.visibility = View.GONE
        } else if (holder is Vh) {
            val item = list[position]

            val spannableStr = SpannableStringBuilder(item.term)
            if (keyWord.isNotEmpty()) {
                // Both strings are uppercased, so the match ignores case, and only the first
                // occurrence is coloured. For example, term "Gear Box" with keyword "box" gives
                // start 5 and end 8, which colours "Box".
                val start = item.term.uppercase().indexOf(keyWord.uppercase())
                if (start != -1) {
                    val end = start + keyWord.length
                    // Uppercasing can change a string's length, so an index found in the
                    // uppercased text may run past the original term.
                    if (end <= spannableStr.length) { // 确保end不会超过字符串长度
                        spannableStr.setSpan(
                            ForegroundColorSpan(holder.itemView.context.getColor(R.color.colorPrimary)),
                            start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            holder.binding.tvName.text = spannableStr
        }

        holder.itemView.setOnClickListener {
            // For a term row, this sends the displayed term text without its spans.
            callback(if (holder is Vh) holder.binding.tvName.text.toString() else keyWord)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position shares one type: the placeholder when the list is empty, the term layout
        // otherwise.
        return if (list.isEmpty()) 0 else 1
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row, so the placeholder has a slot.
        return if (list.isEmpty()) 1 else list.size
    }

    fun setList(data: MutableList<SZCompleteWordModel.Item>, key: String) {
        keyWord = key
        list.clear()
        list.addAll(data)

        notifyDataSetChanged()
    }

    /**
     * Keeps the keyword but drops all terms, which leaves only the placeholder row.
     */
    fun clear(key: String) {
        keyWord = key
        list.clear()
        notifyDataSetChanged()
    }
}
