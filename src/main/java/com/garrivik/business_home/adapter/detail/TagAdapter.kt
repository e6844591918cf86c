/*
 * Lists the caller's tag list as-is. The list is read live, so a change needs a notify from the
 * owner. Each chip shows a hash sign before the tag text.
 */
package com.garrivik.business_home.adapter.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.R

/**
 * The model's tags in the description block, one chip each; a tap hands the tag to [onClick].
 */
class TagAdapter(
    val list: MutableList<String>,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<TagAdapter.Vh>() {

    class Vh(view: View) : RecyclerView.ViewHolder(view) {
        val tvTag: TextView = view.findViewById(R.id.tvTag)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh =
        Vh(LayoutInflater.from(parent.context).inflate(R.layout.item_tag_layout, parent, false))

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val tag = list[position]
        // The tag "boat" shows as "#boat". The click passes the bare tag, without the "#".
        holder.tvTag.text = "#$tag"
        holder.itemView.setOnClickListener { onClick(tag) }
    }

    override fun getItemCount(): Int = list.size
}
