/*
 * Lists devices with a radio icon for choosing among them, or a single empty-state row when there
 * are no devices. showEmptyView starts false, so nothing is shown, not even the placeholder, until
 * addList, setList or selectItem is first called. After that, getItemCount and getItemViewType
 * agree: an empty list yields one row of type 0, and a non-empty list yields one type-1 row per
 * device. Tapping a row flips that device's isSelect and rebinds only that row.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemPrintHistorySelectDeviceLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.i18n.I18nTextFinder

class HistoryPrintSelectAdapter(val list: MutableList<DeviceEntity>, private val callback: (DeviceEntity) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Gates every row: while this is false, getItemCount returns 0, so no placeholder appears
     * before data arrives.
     */
    var showEmptyView = false

    inner class DeviceViewHolder(val binding: ItemPrintHistorySelectDeviceLayoutBinding): RecyclerView.ViewHolder(binding.root)
    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Type 0 builds the empty-state row and any other type builds a device row;
         * getItemViewType only ever returns 0 or 1.
         */
        return if (viewType == 0) {
            EmptyViewHolder(SzDeviceEmptyViewBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        } else {
            DeviceViewHolder(ItemPrintHistorySelectDeviceLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is DeviceViewHolder -> {
                val entity = list[position]
                // Location and name are joined with no separator, then four spaces come before the
                // nozzle model.
                holder.binding.tvName.text = "${entity.location}${entity.name}    ${entity.nozzle_model}"
                // A null isSelect shows the unselected icon here.
                holder.binding.ivSelect.load(if (entity.isSelect == true) R.mipmap.icon_radio_select else R.mipmap.icon_radio_normal)
                // The click uses the position captured at bind time; addList only appends after
                // existing rows, and setList rebinds every row.
                holder.itemView.setOnClickListener { selectItem(position) }
            }
            is EmptyViewHolder -> {
                // The text is looked up by key through I18nTextFinder, using the application
                // instance, which the !! requires to be non-null.
                holder.binding.tvEmpty.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "noDeviceTitle")
                holder.binding.ivEmpty.setImageResource(R.mipmap.icon_device_empty)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Also returns 0 while hidden, but getItemCount is then 0, so no row asks for a type.
        if (!showEmptyView) {
            return 0
        }
        return if (list.size == 0) {
            0
        } else 1
    }

    override fun getItemCount(): Int {
        if (!showEmptyView) {
            return 0
        }
        return if (list.size == 0) {
            1
        } else {
            list.size
        }
    }

    fun addList(it: MutableList<DeviceEntity>) {
        // When the placeholder was on screen, its row turns into the first device row, so a full
        // refresh is used instead of a range insert. For example, going from an empty list shown
        // as 1 row to 2 devices changes the count from 1 to 2.
        val hadPlaceholder = showEmptyView && list.isEmpty()
        showEmptyView = true
        list.addAll(it)
        if (hadPlaceholder) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(list.size - it.size, it.size)
        }
    }

    fun setList(it: MutableList<DeviceEntity>) {
        showEmptyView = true
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }

    /**
     * 选中修改
     * @param position 位置
     */
    fun selectItem(position: Int) {
        // Turning showEmptyView on here keeps the rows visible even if this is called before any
        // list has been set.
        showEmptyView = true
        list.forEachIndexed {index, device ->
            if (index == position) {
                // The !! throws NullPointerException if the device at this position has a null
                // isSelect. Other devices are left unchanged, so several can be selected at once.
                device.isSelect = !device.isSelect!!
                return@forEachIndexed
            }
        }
        notifyItemRangeChanged(position, 1)
    }
}
