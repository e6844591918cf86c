/*
 * Bottom popup that lists report reasons in a vertical RecyclerView under a localized title. Its
 * adapter is built lazily from either the whole list or the children of the item whose key
 * matches. Tapping an item passes it to the callback and closes the popup, and the close icon just
 * closes it.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.report.ReportPopBottomAdapter
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.ReportsConfig
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class ModelReportPopup(
    context: Context,
    val list: List<ReportsConfig.ReportItem>,
    key: String,
    callback: ((ReportsConfig.ReportItem) -> Unit)
) :
    BottomPopupView(context) {

    private val reportAdapter by lazy {
        // With a key, show the children of the matching item; otherwise the whole list
        val items: List<ReportsConfig.ReportItem> = if (key.isNotEmpty()) {
            // A key that matches no item, or a matching item with null children, gives an empty
            // list.
            list.find { it.key == key }?.children ?: arrayListOf()
        } else {
            list
        }
        ReportPopBottomAdapter(items) {
            // The callback runs before dismiss is called.
            callback.invoke(it)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_report_bottom_layout
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        val rvContent = findViewById<RecyclerView>(R.id.recyclerView)
        tvTitle.text = I18nTextFinder.findText(BaseApplication.instance!!, "all_report_reason_tips")
        ivClose.setOnClickListener {
            dismiss()
        }
        rvContent.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Reading reportAdapter here first builds it, so the key lookup runs in onCreate, not
            // in the constructor.
            adapter = reportAdapter
        }
    }
}
