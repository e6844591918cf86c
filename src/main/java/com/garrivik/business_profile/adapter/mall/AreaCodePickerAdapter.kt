/*
 * Binds AreaCodeItem rows into item_area_code_picker views, showing the name, the prefixed code
 * and a check mark on the selected row, and hands the tapped item to the constructor callback.
 */
package com.garrivik.business_profile.adapter.mall

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garrivik.business_profile.R

class AreaCodePickerAdapter(
    private val onItemClick: (AreaCodeItem) -> Unit
) : BaseQuickAdapter<AreaCodeItem, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(
            R.layout.item_area_code_picker, parent
        )
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AreaCodeItem?) {
        item?: return
        holder.setText(R.id.tvName, item.name)
        // The code follows a plus and a space, so a code of 44 is shown as "+ 44".
        holder.setText(R.id.tvCode, "+ ${item.code}")
        holder.getView<View>(R.id.ivCheck).visibility =
            if (item.isSelected) View.VISIBLE else View.GONE

        // A new debounced listener is set on each bind, so a recycled row reports its current item
        // and repeat taps within 300 ms are dropped.
        holder.itemView.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                onItemClick.invoke(item)
            }
        })
    }
}
