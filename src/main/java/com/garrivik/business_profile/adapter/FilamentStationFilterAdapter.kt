/*
 * Filter list of stations whose items carry their own selected flag. setDefaultSelected marks only
 * the item whose id equals the given siteId. A tap toggles the tapped item and clears every other
 * one, so zero or one item stays selected. The tapped item and its position then go to the
 * optional callback.
 */
package com.garrivik.business_profile.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garrivik.business_profile.R
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.http.resp.ScoreMallFilterItem

class FilamentStationFilterAdapter(val list: List<ScoreMallFilterItem>, val callback: ((ScoreMallFilterItem, Int) -> Unit)?) : BaseQuickAdapter<ScoreMallFilterItem, QuickViewHolder>() {

    fun setDefaultSelected(siteId: Int) {
        list.forEach {
            // If no id matches siteId, every item ends up unselected.
            it.selected = it.id == siteId
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_station_filter_layout, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ScoreMallFilterItem?) {
        // A null item draws nothing and gets no click listener.
        if (item == null) return
        holder.setText(R.id.tvName, item.name)
        holder.getView<ImageView>(R.id.ivIcon).load(item.icon)
        // Resource 0 removes the check background from unselected items.
        holder.setBackgroundResource(R.id.ivSelect, if (item.selected == true) com.garrivik.lib_resource.R.mipmap.icon_select else 0)
        holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                // Tapping the already selected item deselects it and leaves nothing selected, and
                // the callback still fires with that item.
                item.selected = item.selected != true
                list.forEachIndexed {index, other ->
                    if (index != position){
                        other.selected = false
                    }
                }
                notifyDataSetChanged()
                callback?.invoke(item, position)
            }
        })
        // Divider is hidden only for the last item
        holder.setVisible(R.id.view, position != list.size - 1)
    }
}
