/*
 * Binds CountryItem rows into item_country_picker views with a name and a check mark on the
 * selected row; a debounced tap passes only the country name, not the item, to the callback.
 */
package com.garrivik.business_profile.adapter.mall

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garrivik.business_profile.R

class CountryPickerAdapter(
    private val onItemClick: (String) -> Unit
) : BaseQuickAdapter<CountryItem, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(
            R.layout.item_country_picker, parent
        )
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CountryItem?) {
        item?: return
        holder.setText(R.id.tvName, item.name)
        holder.getView<View>(R.id.ivCheck).visibility =
            if (item.isSelected) View.VISIBLE else View.GONE
        // The listener is replaced on each bind, so a recycled row reports its own name rather
        // than the one from its previous item.
        holder.itemView.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                onItemClick.invoke(item.name)
            }
        })
    }
}
