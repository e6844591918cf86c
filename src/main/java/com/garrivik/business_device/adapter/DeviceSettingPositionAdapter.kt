/*
 * Shows the locations a device can be put in as RecyclerView rows, each with a radio icon and a
 * name. The caller owns the selection: it sets select on the models, passes the new list through
 * setList and gets taps back as adapter positions through itemClick.
 */
package com.garrivik.business_device.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.databinding.ItemDevSettingPositionBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZPositionModel
import com.garrivik.lib_service.i18n.I18nTextFinder

/**
 * Locations a device can be put in; the radio icon follows model.select and a tap reports the
 * position to itemClick.
 */
class DeviceSettingPositionAdapter(
    private var list: List<SZPositionModel>,
    private val itemClick: (Int) -> Unit
) : RecyclerView.Adapter<DeviceSettingPositionAdapter.Vh>() {

    /**
     * setList swaps the whole list and redraws every row, because no per-item difference is worked
     * out.
     */
    fun setList(list: List<SZPositionModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(ItemDevSettingPositionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val model = list[position]
        holder.binding.ivSelect.setImageResource(if (model.select) R.mipmap.icon_radio_select else R.mipmap.icon_radio_normal)
        // A location named "comm" shows the localized text for key homeDeviceTitle6 instead of its
        // raw name; the !! throws if BaseApplication.instance is null.
        holder.binding.tvName.text = if (model.locationName == "comm") I18nTextFinder.findText(
            BaseApplication.instance!!, "homeDeviceTitle6") else model.locationName
        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is read at tap time rather than captured at bind time, so a
            // row that moved reports its current index; while the row is being removed it is
            // RecyclerView.NO_POSITION (-1).
            itemClick(holder.bindingAdapterPosition)
        }
    }

    inner class Vh(val binding: ItemDevSettingPositionBinding) : RecyclerView.ViewHolder(binding.root)
}
