/*
 * Keeps its own copy of one comment's picture URLs. setList replaces that copy and rebinds
 * everything. Each row is a RectImageView filled with center crop. A tap opens the image preview
 * at that index, over the whole current list.
 */
package com.garrivik.business_home.adapter.detail

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.popup.ImagePreviewPopup
import com.garrivik.business_home.view.RectImageView
import com.garrivik.lib_common.ext.load
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

/**
 * The pictures of one comment, shown as square thumbnails; a tap opens them in the image preview.
 */
class CommentPicAdapter : RecyclerView.Adapter<CommentPicAdapter.Vh>() {
    /**
     * Holding a private copy means later changes to the caller's list don't reach this adapter
     * until setList runs again.
     */
    private val list: MutableList<String> = ArrayList()

    fun setList(data: List<String>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    class Vh(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val imageView = RectImageView(parent.context).apply {
            // The width fills the grid cell. The height is left to RectImageView.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return Vh(imageView)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        // The placeholder shows while the picture loads.
        holder.imageView.load(list[position], com.garrivik.lib_resource.R.mipmap.icon_placeholder_collection)
        holder.imageView.setOnClickListener {
            XPopup.Builder(holder.itemView.context).asCustom(
                ImagePreviewPopup(holder.itemView.context)
                    .setSrcView(holder.imageView, position)
                    .setImageUrls(list.toMutableList<Any>())
                    .setXPopupImageLoader(SmartGlideImageLoader())
                    .isShowSaveButton(false)
            ).show()
        }
    }

    override fun getItemCount(): Int = list.size
}
