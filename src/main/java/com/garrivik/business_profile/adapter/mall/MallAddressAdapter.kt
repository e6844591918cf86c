/*
 * Lists AddressItems in item_mall_address rows with name and phone, the formatted address line and
 * a default tag, and reports taps on the row and on the edit icon through two optional callbacks.
 * Both callbacks default to null, so a caller can pass just one; a tap whose callback is missing
 * does nothing.
 */
package com.garrivik.business_profile.adapter.mall

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garrivik.business_profile.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.AddressItem
import com.garrivik.lib_service.i18n.I18nTextFinder

class MallAddressAdapter(
    private val onSelect: ((AddressItem) -> Unit)? = null,
    private val onEdit: ((AddressItem) -> Unit)? = null
) : BaseQuickAdapter<AddressItem, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mall_address, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AddressItem?) {
        val address = item ?: return

        // The tag is hidden unless default_flag is true, while its localized text is still looked
        // up on every bind.
        holder.setGone(R.id.tvDefault, !address.default_flag)
        holder.setText(R.id.tvName, address.formatNamePhone())
        holder.setText(R.id.tvAddress, address.formatAddressLine())
        // BaseApplication.instance is force-unwrapped, so it must be set before any row is bound.
        holder.setText(R.id.tvDefault, I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Default"))
        holder.itemView.setOnClickListener(object: ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                onSelect?.invoke(address)
            }
        })

        holder.getView<View>(R.id.ivEdit).setOnClickListener(object: ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                onEdit?.invoke(address)
            }
        })
    }
}
