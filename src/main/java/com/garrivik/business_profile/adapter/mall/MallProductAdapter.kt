/*
 * Binds Product items to grid cards that show the featured image, title and price, and passes
 * debounced taps to onProductClick. The currency set through setCurrency prefixes each price.
 * Setting it does not refresh the list, so only rows bound afterwards show the new value.
 */
package com.garrivik.business_profile.adapter.mall

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garrivik.business_profile.R
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.http.resp.Product

/** 商品瀑布流适配器 */
class MallProductAdapter(
    private val onProductClick: (Product) -> Unit
) : BaseQuickAdapter<Product, QuickViewHolder>() {

    // 固定比例数组
    private val ratioPool = floatArrayOf(1f, 1.3f, 0.8f, 1.1f, 1.4f, 0.9f, 1.2f, 1.0f)

    private var currency: String = ""

    fun setCurrency(currency: String) {
        this.currency = currency
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mall_product, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Product?) {
        if (item == null) return

        // The same placeholder resource is passed for both extra arguments of load.
        holder.getView<ImageView>(R.id.ivProduct).load(item.featured_image_url
            ,com.garrivik.lib_resource.R.mipmap.icon_placeholder_collection
            ,com.garrivik.lib_resource.R.mipmap.icon_placeholder_collection)

        holder.setText(R.id.tvName, item.title)
        // Does not use formatMoney: min_price is inserted as-is, and the template always keeps the
        // space, even when the currency is empty.
        holder.setText(R.id.tvPrice, "${currency} ${item.min_price}")
        // 300 ms debounce so a double tap triggers onProductClick only once.
        holder.itemView.setOnClickListener(object: ClickUtils.OnDebouncingClickListener(300L){
            override fun onDebouncingClick(v: View) {
                onProductClick(item)
            }

        })
    }
}
