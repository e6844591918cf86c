/*
 * Shows a part-shadow popup with two sort choices; when one is tapped, it passes that choice's key
 * to the caller's callback and closes. The option list is built lazily the first time onCreate
 * reads the adapter, with labels looked up through I18nTextFinder, and the click listener reads
 * the tapped row back from the adapter's list by position.
 */
package com.garrivik.business_home.popup

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.CollectionFilterAdapter
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.SZSearchResultModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.impl.PartShadowPopupView

class CollectionFilterPopup(
    context: Context,
    val callback: (String) -> Unit
) :
    PartShadowPopupView(context) {

    /**
     * Option 0 carries the key "followerCount" and option 1 carries "publishTime", and both start
     * unselected. Building the labels needs BaseApplication.instance to be set, since it is
     * force-unwrapped.
     */
    private val filterAdapter by lazy {
        CollectionFilterAdapter(
            mutableListOf(
                SZSearchResultModel.Attribute.Option(
                    0,
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "all_homepage_collection_tab_followed_sorting_new"
                    ),
                    "followerCount",
                    false
                ),
                SZSearchResultModel.Attribute.Option(
                    1,
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "all_homepage_collection_tab_followed_sorting_update"
                    ),
                    "publishTime",
                    false
                )
            )
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_collection_filter
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = filterAdapter

            filterAdapter.setOnItemClickListener {
                // A null key is sent as an empty string, so the callback always receives a
                // non-null value.
                filterAdapter.list[it].also { res ->
                    callback.invoke(res.key ?: "")
                }
                dismiss()
            }
        }
    }
}
