/*
 * Lists devices in a RecyclerView, one row per DeviceEntity, showing a location-prefixed name and
 * the nozzle model. setList replaces the contents with a full refresh, while addList appends and
 * notifies only the new range.
 */
package com.garrivik.business_profile.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_profile.databinding.ItemPrintHistoryDeviceLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.i18n.I18nTextFinder

class HistoryPrintDeviceAdapter(val list: MutableList<DeviceEntity>) :
    RecyclerView.Adapter<HistoryPrintDeviceAdapter.Vh>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding =
            ItemPrintHistoryDeviceLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val entity = list[position]
        // The location "comm" is replaced by the localized homeDeviceTitle6 text; any other
        // location is joined straight to the name with no separator.
        val name = if (TextUtils.equals(entity.location, "comm")) {
            "${I18nTextFinder.findText(BaseApplication.instance!!, "homeDeviceTitle6")}${entity.name}"
        } else entity.location + entity.name
        holder.binding.tvName.text = name
        holder.binding.tvTotal.text = entity.nozzle_model
    }

    override fun getItemCount() = list.size

    inner class Vh(val binding: ItemPrintHistoryDeviceLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun addList(it: List<DeviceEntity>) {
        /**
         * The start is read before adding so the notified range covers exactly the new items; for
         * example, 4 rows plus 2 new ones insert 2 rows at position 4.
         */
        val start = list.size
        list.addAll(it)
        notifyItemRangeInserted(start, it.size)
    }

    fun setList(it: List<DeviceEntity>) {
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }
}
