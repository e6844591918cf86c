/*
 * Shows a bottom sheet listing orders; tapping one passes its position and model to callback and
 * closes the sheet. It reuses the popup_comment_device layout, and onCreate wires only its
 * recyclerView.
 */
package com.garrivik.business_home.popup

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.CommentOrderAdapter
import com.garrivik.lib_service.http.resp.OrderModel
import com.lxj.xpopup.core.BottomPopupView

class CommentOrderPopup(
    context: Context,
    val list: List<OrderModel> = mutableListOf(),
    val callback: (Int, OrderModel) -> Unit
) : BottomPopupView(context) {

    private val adapter: CommentOrderAdapter by lazy {
        // Closes right after reporting, so each tap picks exactly one order.
        CommentOrderAdapter(list as MutableList<OrderModel>) { pos, model, adapter ->
            callback.invoke(pos, model)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_comment_device
    }

    override fun onCreate() {
        super.onCreate()

        // RecyclerView 订单列表
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CommentOrderPopup.adapter
        }
    }


}
