/*
 * Handles the result of an irrelevant-result feedback request by showing a localized toast and
 * removing the model at the stored position from the model adapter.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import kotlinx.coroutines.flow.FlowCollector

internal class ModelSearchResultActivityFeedbackCollector(
    private val activity: ModelSearchResultActivity, private val position: Int
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        ToastUtil.show(
            I18nTextFinder.findText(BaseApplication.instance!!, "all_search_finish_page_moreoption_irrelevant_toast")
        )
        // The list entry is removed before notifyItemRemoved so the adapter's item count already
        // matches when the RecyclerView queries it.
        activity.modelAdapter.list.removeAt(position)
        activity.modelAdapter.notifyItemRemoved(position)
    }
}
