/*
 * Lists devices with an image, name, serial number and a status label whose background is tinted
 * by status. An empty list shows as one placeholder row of type 0, so getItemCount and
 * getItemViewType both switch on whether the list is empty. A debounced tap passes the device's
 * ID, its gTopic and whether its status maps to 1 to the optional callback. addList animates the
 * change from placeholder to rows, and setList redraws everything.
 */
package com.garrivik.business_profile.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ItemLogDeviceLayoutBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.util.DeviceUtil

class LogDeviceAdapter(val list: MutableList<DeviceEntity>, val callback: ((deviceId: String?, gTopic: String?, online: Boolean) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding): RecyclerView.ViewHolder(binding.root)

    inner class Vh(val binding: ItemLogDeviceLayoutBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            EmptyViewHolder(SzDeviceEmptyViewBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        } else {
            Vh(ItemLogDeviceLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is Vh -> {
                val item = list[position]
                holder.binding.ivDevice.load(item.image)
                holder.binding.tvName.text = item.name
                // The status is normalized once and reused for the title, the color and the online
                // flag.
                val status = DeviceUtil.transformStatus(item.status)
                holder.binding.tvStatus.text = DeviceUtil.getDeviceStatusTitle(status)
                (holder.binding.tvStatus.background.mutate() as GradientDrawable).setColor(holder.itemView.context.getColor(DeviceUtil.getDeviceStatusColor(status)))
                holder.binding.tvSn.text = item.sn
                // The debouncing listener ignores taps that come within 300 ms of the previous
                // one.
                holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                    override fun onDebouncingClick(v: View) {
                        // online is true only when transformStatus gives 1. When callback is null,
                        // taps do nothing.
                        callback?.invoke(item.deviceID, item.gTopic, status == 1)
                    }
                })
            }
            is EmptyViewHolder -> {

            }
        }
    }

    fun addList(it: List<DeviceEntity>) {
        val wasEmpty = list.isEmpty()
        list.addAll(it)
        // The placeholder row shown for an empty list goes once rows come in.
        if (wasEmpty && it.isNotEmpty()) notifyItemRemoved(0)
        // For example, 0 old items and 3 new ones remove the placeholder at 0, then insert 3 rows
        // starting at 0. Adding an empty list to an empty one inserts zero rows.
        notifyItemRangeInserted(list.size - it.size, it.size)
    }

    fun setList(data: List<DeviceEntity>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Only two types exist: 0 for the placeholder when the list is empty, and 1 for every
        // device row.
        return if (list.isEmpty()) 0 else 1
    }

    override fun getItemCount(): Int {
        return if (list.isEmpty()) 1 else list.size
    }
}
