/*
 * Shows a grid of picked media plus an "add picture" slot, and sends taps to a picker callback, a
 * video player or an image preview. The caller fills the adapter through submitList. Any
 * LocalMedia with neither compressPath nor realPath binds as the add slot. Deleting an item
 * reports its position through deleteCallback and removes it from the held list. It may then
 * append a fresh add slot, depending on maxCount.
 */
package com.garrivik.business_profile.adapter.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.bundle.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemPrintAddPicLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute
import com.luck.picture.lib.entity.LocalMedia

/**
 * maxCount is the number of items with a path at which a delete appends a new add slot; it
 * defaults to 2.
 */
class PrintAddPicAdapter(private val addCallback: () -> Unit, private val deleteCallback: (Int) -> Unit,private val maxCount: Int=2) :
    RecyclerView.Adapter<PrintAddPicAdapter.ViewHolder>() {

    var list: MutableList<LocalMedia> = arrayListOf()

    fun submitList(list: List<LocalMedia>) {
        // The given list is cast and kept as the same instance, so later deletes in this adapter
        // also change the caller's list.
        this.list = list as MutableList<LocalMedia>
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPrintAddPicLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        with(holder.binding) {
            tvAddPic.text =
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "all_model_detail_comments_image_btn"
                )
            // An item without any path is the "add picture" slot
            if (bean.compressPath == null && bean.realPath == null) {
                flImg.visibility = View.GONE
                flAdd.visibility = View.VISIBLE
                flAdd.setOnClickListener {
                    addCallback.invoke()
                }
                return
            }
            flImg.visibility = View.VISIBLE
            flAdd.visibility = View.GONE
            ivDelete.visibility = View.VISIBLE

            // mimeType decides the kind. A type containing "video" shows the play icon and opens
            // the player on tap; any other item takes the image preview path.
            if (bean.mimeType != null && bean.mimeType.contains("video")) {
                ivPlay.visibility = View.VISIBLE
            } else {
                ivPlay.visibility = View.GONE
            }

            iv.load(
                bean.compressPath ?: bean.realPath, R.drawable.pic_placeholder
            )
            iv.setOnClickListener {
                if (bean.mimeType != null && bean.mimeType.contains("video")) {
                    // The player gets compressPath, else realPath, or an empty string when both are missing.
                    BusinessRoute.routeWithBundle(
                        "/device/deviceSettingDelayVideoPlay", bundleOf(
                            "video_url" to (bean.compressPath ?: bean.realPath ?: "")
                        )
                    )
                    return@setOnClickListener
                }
                // The preview list keeps only image items, in list order, so the index below lines
                // up with it. Each image item uses its compressPath, else its realPath.
                val imgList = arrayListOf<String>()

                list.forEach {
                    if (it.mimeType != null && it.mimeType.contains("image")){
                        (it.compressPath ?: it.realPath)?.let { path -> imgList.add(path) }
                    }
                }
                // This is -1 when the tapped item's path is not in the image list.
                val index = imgList.indexOf(bean.compressPath ?: bean.realPath)
                BusinessRoute.routeWithBundle(
                    "/profile/imagePreview", bundleOf(
                        "imageList" to imgList,
                        "position" to index
                    )
                )
            }
            // position is the value captured when this row was bound. The notifyDataSetChanged
            // call below rebinds the rows, so each listener then holds its current position.
            ivDelete.setOnClickListener {
                deleteCallback.invoke(position)
                list.removeAt(position)
                // Only items with a path are counted, so an add slot already in the list does not
                // count. Example with maxCount 2: [A, B, C] all have paths; deleting B leaves [A,
                // C], the count is 2, and an empty LocalMedia is appended that binds as the add
                // slot.
                val count = list.count { item ->
                    (item.compressPath ?: item.realPath) != null
                }
                if (count == maxCount) {
                    list.add(LocalMedia())
                }
                notifyDataSetChanged()
            }
        }

    }

    /**
     * The count includes the add slot when the list holds one.
     */
    override fun getItemCount(): Int {
        return list.size
    }


    inner class ViewHolder(val binding: ItemPrintAddPicLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

}
