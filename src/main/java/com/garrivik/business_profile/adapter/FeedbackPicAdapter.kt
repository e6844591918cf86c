/*
 * Shows feedback attachments as tiles, where an entry with a file becomes a thumbnail with a
 * delete button and an entry without a file becomes an "add" tile that calls addCallback. Tapping
 * a video thumbnail routes to a video player with that file's path. Tapping an image routes to a
 * preview with every image path in the list and the tapped image's index. Deleting removes the
 * entry, appends an empty add entry when exactly three filled entries remain, redraws everything
 * and passes the same list to deleteCallback.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemFeedbackPicLayoutBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.http.resp.FeedbackPicItem
import com.garrivik.router.BusinessRoute

class FeedbackPicAdapter(private val addCallback: () -> Unit, private val deleteCallback: (MutableList<FeedbackPicItem>) -> Unit) : RecyclerView.Adapter<FeedbackPicAdapter.ViewHolder>() {

    var list: MutableList<FeedbackPicItem> = mutableListOf()
    /**
     * Stores the caller's list by reference, so later deletes change that caller's list in place.
     */
    fun submitList(list: MutableList<FeedbackPicItem>) {
        this.list = list
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemFeedbackPicLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFeedbackPicLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        with(holder.binding) {
            // A null file marks the add slot; only this branch shows flAdd and wires addCallback.
            if (item.file == null) {
                flImg.visibility = View.GONE
                flAdd.visibility = View.VISIBLE
                flAdd.setOnClickListener {
                    addCallback()
                }
            } else {
                flImg.visibility = View.VISIBLE
                flAdd.visibility = View.GONE
                ivDelete.visibility = View.VISIBLE
                // A null mimeType counts as not a video, so the play icon is hidden.
                if (item.mimeType?.contains("video") == true) {
                    ivPlay.visibility = View.VISIBLE
                } else {
                    ivPlay.visibility = View.GONE
                }
                val file = item.file!!
                iv.load(file)
                iv.setOnClickListener {
                    if (item.mimeType?.contains("video") == true) {
                        BusinessRoute.routeWithBundle("/device/deviceSettingDelayVideoPlay", bundleOf(
                            "video_url" to item.file?.path
                        ))
                    } else {
                        val imageList = arrayListOf<String>()
                        // Only entries whose mimeType contains "image" are collected, so videos
                        // and the add slot are skipped; for [image A, video B, image C, add] the
                        // list is [A, C], and tapping C sends position 1.
                        list.forEach {
                            if (it.mimeType?.contains("image") == true){
                                imageList.add(it.file!!.path)
                            }
                        }
                        val selectedIndex = imageList.indexOf(item.file?.path)
                        BusinessRoute.routeWithBundle("/profile/imagePreview", bundleOf(
                            "imageList" to imageList,
                            "position" to selectedIndex
                        ))
                    }
                }
                ivDelete.setOnClickListener {
                    // The full refresh below rebinds every row, so each delete listener is
                    // re-created with its row's current position.
                    list.removeAt(position)
                    val size = list.count { it.file !=null }
                    // Re-add the empty "add" slot once three pictures remain
                    if (size == 3) {
                        list.add(FeedbackPicItem())
                    }
                    notifyDataSetChanged()
                    deleteCallback(list)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
