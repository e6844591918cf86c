/*
 * Holds locally picked media and shows each item as a thumbnail with a delete button. setList
 * replaces the contents, addList appends more, and a delete tap removes that entry and redraws the
 * list.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemCommentUploadPicLayoutBinding
import com.garrivik.lib_common.ext.load
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class CommentUploadPicAdapter : RecyclerView.Adapter<CommentUploadPicAdapter.Vh>() {
    class Vh(val binding: ItemCommentUploadPicLayoutBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * The list is public and reflects the current picks after every add and delete.
     */
    val list = mutableListOf<LocalMedia>()

    fun setList(data: List<LocalMedia>){
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addList(data: List<LocalMedia>){
        list.addAll(data)
        // New rows start at the old size. With 3 items and 2 added, the size becomes 5 and
        // insertion is reported at index 3 for 2 items.
        notifyItemRangeInserted(list.size - data.size,data.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = Vh(ItemCommentUploadPicLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Vh, position: Int) {
        // The thumbnail is loaded from the file at the media's realPath.
        holder.binding.siv.load(File(list[position].realPath))
        holder.binding.ivDelete.setOnClickListener {
            list.removeAt(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = list.size
}
