/*
 * Lists point benefits in a RecyclerView, with one full-size placeholder row when the list is
 * empty. The MutableList passed to the constructor is kept, and setList replaces its contents in
 * place before notifying a full data change. Binding takes the status text, colors and image URL
 * from the model's invalid flag. Invalid entries have their indicator image hidden and their taps
 * ignored, while valid entries report taps through a debounced listener.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ItemPointBenefitBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.SZBenefitModel

class PointBenefitAdapter(
    val list: MutableList<SZBenefitModel>,
    val callback: (SZBenefitModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return if (list.isEmpty()) {
            1
        } else {
            list.size
        }
    }

    /**
     * Clears the same list object, then copies the given items in, so anyone else holding that
     * list sees the change. notifyDataSetChanged rebinds every row, including a switch to or from
     * the empty row.
     */
    fun setList(list: List<SZBenefitModel>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Type 0 only when the list is empty, matching the single row that getItemCount reports.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list.isNotEmpty()) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            EmptyViewHolder(
                SzDeviceEmptyViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            Vh(
                ItemPointBenefitBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            val context = holder.itemView.context
            val model = list[position]
            val contentStr = model.description ?: ""
            // A null invalid flag is treated as valid.
            val isInvalid = model.invalid ?: false

            val statusStr: String
            val imgStr: String
            // statusStr and imgStr are assigned in both branches; a missing data object or URL
            // gives an empty string, which is still passed to load.
            if (!isInvalid) {
                statusStr = holder.itemView.context.getString(R.string.scoreTitle12)
                imgStr = model.data?.valid_url ?: ""
            } else {
                statusStr = holder.itemView.context.getString(R.string.scoreTitle13)
                imgStr = model.data?.invalid_url ?: ""
            }

            holder.binding.tvTitle.text = contentStr
            holder.binding.tvTitle.setTextColor(
                context.getColor(
                    if (!isInvalid) R.color.black333 else R.color.color_999999
                )
            )
            holder.binding.tvContent.text = statusStr
            holder.binding.tvContent.setTextColor(
                context.getColor(
                    if (!isInvalid) R.color.colorPrimary else R.color.color_999999
                )
            )
            holder.binding.siv.load(imgStr, R.drawable.shape_rectangle_white_corner8)
            holder.binding.iv.visibility =
                if (isInvalid) View.GONE else View.VISIBLE

            // The listener is set on invalid rows too, but its body calls the callback only for
            // valid ones, and ClickUtils debouncing drops rapid repeated taps.
            holder.itemView.setOnClickListener(object :  ClickUtils.OnDebouncingClickListener() {
                override fun onDebouncingClick(v : View?) {
                    if(!isInvalid){
                        callback(model)
                    }
                }
            })
        } else if (holder is EmptyViewHolder) {
            // The placeholder is given match-parent size on each bind so it fills the RecyclerView
            // instead of keeping its inflated layout size.
            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            holder.binding.tvEmpty.text =
                holder.itemView.context.getString(R.string.workOrderTitle22)

        }
    }

    inner class Vh(val binding: ItemPointBenefitBinding) : RecyclerView.ViewHolder(binding.root)
    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
