/*
 * Shows a list of delay videos in a RecyclerView, or a single full-size placeholder row when the
 * list is empty. The list passed to the constructor is kept and changed in place by addList,
 * setList, showSelectList and refreshSelect, and each of them then notifies the adapter.
 * getItemViewType picks the item type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it from the model at that position. Tapping a row opens the play route
 * with the video's URL and file name, and tapping its select icon flips that row's selection flag.
 */
package com.garrivik.business_device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.garrivik.business_device.databinding.ItemSzDeviceDelayVideoLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.loadRound
import com.garrivik.lib_resource.R
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.SZDelayVideoResultModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute

class DeviceDelayVideoAdapter constructor(val list: MutableList<SZDelayVideoResultModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type 0 is the placeholder and type 1 a video row; with an empty list the only position is
     * type 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (list.size == 0) {
            return 0
        }
        return 1
    }

    /**
     * An empty list still yields one item so the placeholder is drawn; three videos give a count
     * of 3.
     */
    override fun getItemCount(): Int {
        if (list.size == 0) {
            return 1
        }
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding = SzDeviceEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyViewHolder(binding)
        }
        val binding = ItemSzDeviceDelayVideoLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DelayVideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DelayVideoViewHolder -> {
                // Only video holders reach this branch, and those exist only while the list is
                // non-empty, so position indexes the list.
                val model = list[position]
                holder.binding.tvFName.setText(model.filename)
                if (model.thumbnail.isNotEmpty()) {
                    // The thumbnail gets corners of 4 dp converted to pixels, and the fallback
                    // icon is hidden but keeps its space.
                    holder.binding.ivBg.loadRound(model.thumbnail, (4).getDp().toInt())
                    holder.binding.ivIcon.visibility = View.INVISIBLE
                } else {
                    // Also cancels a thumbnail load still running for the row this holder showed.
                    Glide.with(holder.binding.ivBg).clear(holder.binding.ivBg)
                    holder.binding.ivIcon.visibility = View.VISIBLE
                }
                // showSelect decides whether the selector is shown at all; isSelect only picks
                // which radio image it shows.
                holder.binding.ivSelect.visibility =
                    if (model.showSelect) View.VISIBLE else View.GONE
                holder.binding.ivSelect.load(
                    if (model.isSelect) R.mipmap.icon_radio_select else R.mipmap.icon_radio_normal
                )
                holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                    override fun onDebouncingClick(v: View?) {
                        BusinessRoute.routeWithBundle(
                            "/device/deviceSettingDelayVideoPlay",
                            bundleOf(
                                "video_url" to model.videoUrl,
                                "video_title" to model.filename
                            )
                        )
                    }
                })
                holder.binding.ivSelect.setOnClickListener {
                    refreshSelect(position)
                }
            }
            is EmptyViewHolder -> {
                // Full-size layout params let the placeholder fill the RecyclerView instead of
                // wrapping its content.
                holder.itemView.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                holder.binding.tvEmpty.text =
                    I18nTextFinder.findText(BaseApplication.instance!!, "workOrderTitle22")
                holder.binding.ivEmpty.load(R.mipmap.icon_device_empty)
            }
        }
    }

    fun addList(it: List<SZDelayVideoResultModel>) {
        // New rows go after the current ones, so the range starts at the old size; an empty batch
        // notifies a zero-length range. Rows replacing the placeholder redraw the whole list.
        val start = list.size
        list.addAll(it)
        if (start == 0) notifyDataSetChanged() else notifyItemRangeInserted(start, it.size)
    }

    /**
     * Replaces every row in the shared list and redraws; an empty input brings back the
     * placeholder.
     */
    fun setList(it: List<SZDelayVideoResultModel>) {
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }

    /**
     * Sets the same selector visibility on each model, so all rows show or hide it together.
     */
    fun showSelectList(show: Boolean) {
        list.forEach {
            it.showSelect = show
        }
        notifyDataSetChanged()
    }

    /**
     * Only the row at position flips its flag and the others keep theirs, so several rows can be
     * selected at once; a position outside the list changes nothing but still redraws.
     */
    fun refreshSelect(position: Int) {
        list.forEachIndexed { index, videoResultModel ->
            if (index == position) {
                videoResultModel.isSelect = !videoResultModel.isSelect
            }
        }
        notifyDataSetChanged()
    }

    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class DelayVideoViewHolder(val binding: ItemSzDeviceDelayVideoLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
