/*
 * Shows a bottom sheet listing the given alert entries, each row showing an AlertInfo title and
 * its content. The close button only dismisses, and nothing is reported back to the caller.
 */
package com.garrivik.business_device.xpopup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_device.R
import com.garrivik.business_device.databinding.ItemSzDeviceDetailInfoLayoutBinding
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.http.resp.AlertInfo
import com.lxj.xpopup.core.BottomPopupView

class SZDeviceDetailInfoPopup(
    private val data: List<AlertInfo>,
    context: Context
) : BottomPopupView(context) {

    /**
     * Reads data directly, so the row count is data.size, and an empty list shows no rows.
     */
    private val adapter by lazy { Adapter() }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_device_detail_info
    }

    /**
     * A fixed height in dp converted to pixels, the same however many alerts there are.
     */
    override fun getPopupHeight(): Int {
        return 513.getDp().toInt()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemSzDeviceDetailInfoLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The position stays below data.size because getItemCount returns that size.
            val item = data[position]
            holder.binding.tv.text = item.title
            holder.binding.tvDes.text = item.content
        }

        override fun getItemCount(): Int {
            return data.size
        }

        inner class ViewHolder(val binding: ItemSzDeviceDetailInfoLayoutBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
