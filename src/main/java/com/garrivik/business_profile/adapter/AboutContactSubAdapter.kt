/*
 * Draws each contact entry as a single line with the title text from a string resource, a colon,
 * and then the content in a second colour. The line is built as HTML and parsed in legacy mode.
 * setList replaces all entries and redraws.
 */
package com.garrivik.business_profile.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemContactSubLayoutBinding
import com.garrivik.lib_service.http.resp.AboutContactSubModel

class AboutContactSubAdapter(
    private val list: MutableList<AboutContactSubModel>,
) : RecyclerView.Adapter<AboutContactSubAdapter.Vh>() {
    inner class Vh(val binding: ItemContactSubLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Vh(
        ItemContactSubLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Vh, position: Int) {
        /**
         * If the title resource resolves to "Phone" and content is "123", the result is "Phone:"
         * in the first colour followed by "123" in the second.
         */
        val title = "<font color='#333333'>${ContextCompat.getString(holder.itemView.context, list[position].title)}:</font><font color='#328DFB'>${list[position].content}</font>"
        holder.binding.tvSubTitle.text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(it: List<AboutContactSubModel>) {
        // This changes the list given to the constructor in place.
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }
}
