/*
 * Shows a location summary. Each location row has its name and total count, or there is one
 * full-size empty placeholder. showEmptyView stays false until setList is first called. Until
 * then, and whenever the list is empty, the adapter reports one item of view type 0, which is
 * bound as the placeholder. After setList receives data, each entry is drawn as a type-1 row.
 */
package com.garrivik.business_device.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.databinding.ItemLocationOverviewLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.SZPositionModel
import com.garrivik.lib_service.i18n.I18nTextFinder

class LocationOverviewAdapter(private val list: MutableList<SZPositionModel>):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var showEmptyView = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding = SzDeviceEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyViewHolder(binding)
        }
        val binding = ItemLocationOverviewLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            val bean = list[position]
            // The first row keeps the layout's own start margin. Every later row gets a 20dp start
            // margin.
            if (position != 0) {
                val params = holder.binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = DisplayUtil.dp2px(20f)
                holder.binding.tvTitle.layoutParams = params
            }
            holder.binding.tvTitle.text = bean.locationName
            // The localized template's "{num}" is replaced with the total, so a total of 5 fills
            // "{num}" with "5".
            holder.binding.tvCount.text = I18nTextFinder.findText(BaseApplication.instance!!, "overviewStatusTitle2")
                .replace("{num}", "${bean.total}")
        } else if (holder is EmptyViewHolder) {
            // Makes the placeholder fill the RecyclerView instead of wrapping its content.
            holder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
            holder.binding.tvEmpty.text = I18nTextFinder.findText(BaseApplication.instance!!,"workOrderTitle22")
            holder.binding.ivEmpty.load(R.mipmap.icon_device_empty)

        }
    }

    override fun getItemViewType(position: Int): Int {
        if (!showEmptyView) return 0
        if (list.size == 0 ) return 0
        return 1
    }

    override fun getItemCount(): Int {
        if (!showEmptyView)  return 1
        if (list.size == 0)  return 1
        return list.size
    }

    inner class Vh(val binding: ItemLocationOverviewLayoutBinding) :RecyclerView.ViewHolder(binding.root)

    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding) :RecyclerView.ViewHolder(binding.root)

    /**
     * Clears and refills, in place, the list given to the constructor, then redraws everything.
     * Setting showEmptyView first lets an empty result still show the placeholder.
     */
    fun setList(it: List<SZPositionModel>) {
        showEmptyView = true
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }
}
