/*
 * Shows report items in a RecyclerView, binding each item's text to its row and passing the tapped
 * item to the callback given at construction. Rows are looked up by position, and the item count
 * comes straight from the list's size.
 */
package com.garrivik.business_home.adapter.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemReportBottomPopupLayoutBinding
import com.garrivik.lib_service.http.resp.ReportsConfig

class ReportPopBottomAdapter(val list: List<ReportsConfig.ReportItem>,val callback:(ReportsConfig.ReportItem)->Unit) : RecyclerView.Adapter<ReportPopBottomAdapter.Vh>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): Vh {
        // Passing false for attachToRoot lets the RecyclerView attach the row view itself.
        return ItemReportBottomPopupLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                binding->Vh(binding)
        }
    }

    override fun onBindViewHolder(
        holder: Vh,
        position: Int
    ) {
        val reportItem = list[position]
        holder.binding.tvTitle.setText(reportItem.text)
        // Each bind replaces the listener of the recycled holder, so a tap always reports the item
        // currently bound.
        holder.binding.root.setOnClickListener {
            callback.invoke(reportItem)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class Vh(val binding: ItemReportBottomPopupLayoutBinding): RecyclerView.ViewHolder(binding.root){

    }
}
