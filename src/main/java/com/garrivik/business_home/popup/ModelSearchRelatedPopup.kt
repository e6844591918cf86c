/*
 * Shows the given options as a drop-down list. Tapping a row passes that option's text and
 * position to callback and then dismisses. onDismiss invokes dismissCallback before the base
 * dismissal handling, so it fires however the popup closes.
 */
package com.garrivik.business_home.popup

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.ModelSearchRelatedAdapter
import com.garrivik.lib_service.http.resp.SZSearchResultModel
import com.lxj.xpopup.impl.PartShadowPopupView

class ModelSearchRelatedPopup(
    context: Context,
    val list: List<SZSearchResultModel.Attribute.Option>,
    val callback: (String, Int) -> Unit,
    val dismissCallback: () -> Unit
) : PartShadowPopupView(context) {

    private val adapter by lazy {
        ModelSearchRelatedAdapter(arrayListOf())
    }

    override fun getImplLayoutId() = R.layout.popup_model_search_related

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        adapter.setList(
            list.toMutableList()
        )
        adapter.setOnItemClickListener {
            // The position indexes the original list, which lines up because the adapter holds a
            // same-order copy of it.
            callback.invoke(list[it].text, it)
            dismiss()
        }
    }

    override fun onDismiss() {
        dismissCallback.invoke()
        super.onDismiss()
    }

}
