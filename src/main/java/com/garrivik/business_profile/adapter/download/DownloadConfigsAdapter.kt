/*
 * Shows downloaded print configuration records in a RecyclerView, or a single full-height
 * empty-message row when there are no records. getItemCount and getItemViewType together report
 * one row of type 0 for an empty list, and onCreateViewHolder and onBindViewHolder choose the
 * holder from that type. setList replaces the data and addList appends to it, while isEdit
 * switches every row between browsing and selecting. Checkbox changes are written back into each
 * ModelEntity's isSelect before onSelect is called, and the more icon reports through onAction.
 */
package com.garrivik.business_profile.adapter.download

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemPrintConfigDownloadRecordBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.setNumText

class DownloadConfigsAdapter(
    val currentList: MutableList<ModelEntity> = mutableListOf(),
    val onSelect: ((position: Int, item: ModelEntity) -> Unit)? = null,
    val onAction: ((position: Int, item: ModelEntity) -> Unit)? = null,
) : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Changing this rebinds every row, so checkboxes show and the more icon hides in edit mode,
     * and the reverse otherwise.
     */
    var isEdit = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return if (viewType == 0) {
            EmptyViewHolder(
                EmptyProfileLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            Vh(
                ItemPrintConfigDownloadRecordBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    fun getItem(position: Int) = currentList[position]

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {

        if (holder is Vh) {
            // Only Vh holders reach here, and those are created only for type 1, which is reported
            // only when currentList is non-empty.
            val item = getItem(position)
            item?.let {
                // Status "2" rows are dimmed and get the removed prefix written into modelName
                // itself. The contains check keeps a rebind from adding it again: "Cube" becomes
                // prefix + "Cube" on the first bind, and later binds leave it unchanged.
                if (item.status == "2") {
                    holder.binding.cl.alpha = 0.5f
                    item.modelName = if (item.modelName?.contains(I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_printlist_page_removed_tips")) == true) {
                        item.modelName.toString()
                    } else {
                        I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_printlist_page_removed_tips") + (item.modelName ?: "")
                    }
                } else {
                    holder.binding.cl.alpha = 1f
                }
                holder.binding.cb.isVisible = isEdit
                // Detach the recycled view's listener so restoring the state does not update the previous item
                holder.binding.cb.setOnCheckedChangeListener(null)
                holder.binding.cb.isChecked = item.isSelect
                // The item's isSelect is updated before onSelect runs, so the callback sees the
                // new state.
                holder.binding.cb.setOnCheckedChangeListener { _, isChecked ->
                    item.isSelect = isChecked
                    onSelect?.invoke(position, item)
                }
                holder.binding.siv.load(item.mainImage?.url, R.drawable.pic_placeholder)

                holder.binding.tvName.text = "${item.modelName}\n${item.name}"
                // Only the first nozzle's size is shown. A null or empty nozzle list shows
                // "0.0mm".
                holder.binding.tvSize.text = if (item.nozzle?.isNotEmpty() == true) {
                    "${item.nozzle?.first()?.size ?: 0.0}mm"
                } else {
                    "0.0mm"
                }
                holder.binding.tv1.text = "${item.printDuration}h"
                holder.binding.tv2.text = "${item.consumablesCount}g"
                holder.binding.tv3.text = "${item.plateCount}${I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_model_detail_printprofile_detail_plates")}"
                // A comma-separated model list such as "A,B" is shown as "A / B".
                holder.binding.tv4.text = item.deviceModels?.replace(",", " / ") ?: ""
                holder.binding.tvRate.setNumText(item.rate)
                holder.binding.ivMore.isGone = isEdit
                holder.binding.ivMore.setOnClickListener {
                    onAction?.invoke(position, item)
                }
            }
        } else {
            (holder as EmptyViewHolder).binding.tvEmpty.text =I18nTextFinder.findText(BaseApplication.getInstance()!!,"workOrderTitle22")
            // The placeholder row is stretched to the parent's height so the empty message fills
            // the list area.
            holder.itemView.updateLayoutParams<ViewGroup.LayoutParams> {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * Replaces all data and rebinds everything, which also switches between the placeholder and
     * real rows.
     */
    fun setList(newData: List<ModelEntity>) {
        currentList.clear()
        currentList.addAll(newData)
        notifyDataSetChanged()
    }

    fun addList(newData: List<ModelEntity>) {
        val wasEmpty = currentList.isEmpty()
        currentList.addAll(newData)
        if (wasEmpty) {
            // The placeholder row is replaced by the new rows, so the whole list is rebound.
            notifyDataSetChanged()
            return
        }
        // New rows start at the old size. For example, with 5 existing rows and 3 added, the
        // insert starts at position 5 with a count of 3.
        notifyItemRangeInserted(currentList.size - newData.size, newData.size)
    }

    override fun getItemCount(): Int {
        if (currentList.isEmpty()) {
            // An empty list still reports one row so the placeholder can be shown.
            return 1
        }
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 marks record rows and type 0 marks the placeholder, matching the branches in
        // onCreateViewHolder.
        if (currentList.isNotEmpty()) {
            return 1
        }
        return 0
    }


    class EmptyViewHolder(val binding: EmptyProfileLayoutBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    class Vh(val binding: ItemPrintConfigDownloadRecordBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
}
