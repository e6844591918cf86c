/*
 * Shows a drop-down filter panel over the given search attributes, one list row per attribute.
 * onCreate fills the list and expands every attribute except the one named "license". It wires
 * Reset to clear all option selections in place and Confirm to run callback and then dismiss. The
 * adapter holds a copy of the list with the same Attribute objects, so the caller can read the
 * selected flags on its own list after callback fires.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.ModelSearchFilterAdapter
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.http.resp.SZSearchResultModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.impl.PartShadowPopupView

class ModelSearchFilterPopup(
    context: Context,
    val list: List<SZSearchResultModel.Attribute>,
    val callback: () -> Unit,
    val dismissCallback: (() -> Unit)? = null
) : PartShadowPopupView(context) {
    private lateinit var recyclerView: RecyclerView
    private lateinit var clContainer: ConstraintLayout

    /**
     * The adapter reports a measured height in pixels, and post applies it after the current
     * layout pass. Heights under 300dp are raised to at least 100dp, and larger ones are capped at
     * 300dp. At density 2: 150px becomes 200px, 450px stays 450px, and 700px becomes 600px.
     */
    private val filterAdapter by lazy {
        ModelSearchFilterAdapter(arrayListOf()) {
            // Keep the list height between 100dp and 300dp
            recyclerView.post {
                val layoutParams = recyclerView.layoutParams
                layoutParams.height = when {
                    it < 300.getDp().toInt() -> 100.getDp().toInt().let { height -> if (it > height) it else height }
                    else -> 300.getDp().toInt()
                }
                recyclerView.layoutParams = layoutParams
            }
        }
    }

    override fun getImplLayoutId() = R.layout.popup_model_search_filter

    override fun onCreate() {
        super.onCreate()
        val tvReset = findViewById<TextView>(R.id.tvReset)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)

        tvReset.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_search_finish_page_filter_reset")
        tvConfirm.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_search_finish_page_filter_confirm")

        recyclerView = findViewById(R.id.recyclerView)
        clContainer = findViewById(R.id.clContainer)
        val layoutParams = recyclerView.layoutParams
        // Starts at the 300dp maximum until the adapter reports a measured height.
        layoutParams.height = 300.getDp().toInt()
        recyclerView.layoutParams = layoutParams
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = filterAdapter
        // With no item animator, the notifyItemRangeChanged call in resetData redraws rows without
        // a change animation.
        recyclerView.itemAnimator = null

        list.forEach {
            it.expand = it.name != "license"
        }
        filterAdapter.setList(
            list.toMutableList()
        )

        tvConfirm.setOnClickListener {
            callback.invoke()
            dismiss()
        }
        tvReset.setOnClickListener {
            resetData()
        }
    }

    private fun resetData() {
        list.forEach { attribute ->
            attribute.options.forEach { option -> option.selected = false }
        }
        // Covers positions 0 to list.size - 1, which matches the adapter because it was given a
        // same-order copy of list.
        filterAdapter.notifyItemRangeChanged(0, list.size)
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after every dismissal made through this method, including the one after Confirm.
        dismissCallback?.invoke()
    }

}
