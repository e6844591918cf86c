/*
 * Reacts to feedback on a recommended model. For "dislike" it removes the item at position from
 * the home model adapter with a removal notification; for any other value it shows a toast. The
 * emitted Boolean is not read.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder

import kotlinx.coroutines.flow.FlowCollector

class FeedbackCollector(
    private val like: String,
    private val activity: ModelDetailActivity,
    private val position: Int
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (like == "dislike") {
            // position must still index the list; removing it shifts every later item down by one.
            activity.homeModelAdapter.list.removeAt(position)
            activity.homeModelAdapter.notifyItemRemoved(position)
        }else{
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"all_search_finish_page_moreoption_irrelevant_toast"))
        }
    }
}
