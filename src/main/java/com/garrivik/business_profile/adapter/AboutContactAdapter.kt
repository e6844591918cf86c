/*
 * Lists contact sections, each with a title resource, an optional subtitle rendered as coloured
 * HTML, and a nested list of entries drawn by AboutContactSubAdapter. Every bind builds a new
 * child adapter and layout manager for that section's nested list. setList replaces all sections
 * and redraws.
 */
package com.garrivik.business_profile.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemAboutContactLayoutBinding
import com.garrivik.lib_service.http.resp.AboutContactModel

class AboutContactAdapter(private val list: MutableList<AboutContactModel>) :
    RecyclerView.Adapter<AboutContactAdapter.Vh>() {
    inner class Vh(val binding: ItemAboutContactLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Vh(ItemAboutContactLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Vh, position: Int) {
        val data = list[position]
        holder.binding.tvTitle.text = ContextCompat.getString(holder.itemView.context, data.title)
        /**
         * An empty or null subtitle hides the view, but its text is still set below.
         */
        holder.binding.tvSubtitle.visibility =
            if (TextUtils.isEmpty(data.subTitle)) View.GONE else View.VISIBLE
        /**
         * The nested list is hidden when data is null or has no items.
         */
        holder.binding.recyclerView.visibility =
            if (data.data == null || data.data!!.isEmpty()) View.GONE else View.VISIBLE
        val title = "<font color='#328DFB'>${data.subTitle}</font>"
        holder.binding.tvSubtitle.text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
        /**
         * A null data list becomes empty and null entries are dropped. toMutableList makes a new
         * list, so the child adapter's setList never changes data.data.
         */
        holder.binding.recyclerView.adapter = AboutContactSubAdapter((data.data ?: ArrayList()).filterNotNull().toMutableList())
        holder.binding.recyclerView.layoutManager =
            LinearLayoutManager(holder.itemView.context, RecyclerView.VERTICAL, false)
        /**
         * With nested scrolling off, the inner list moves with the outer list instead of scrolling
         * on its own.
         */
        holder.binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(it: List<AboutContactModel>) {
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }
}
