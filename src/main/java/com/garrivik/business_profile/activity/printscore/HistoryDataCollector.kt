/*
 * Applies one page of print history to the edit screen's list and refresh layout. The activity's
 * isLoadMore flag chooses between replacing the list (refresh) and appending to it (load more).
 * The activity's lastId is updated as the cursor for the next request.
 */
package com.garrivik.business_profile.activity.printscore

import android.view.View

import com.garrivik.lib_service.http.resp.PrintCfgHistoryRsp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryDataCollector(
    private val activity: PrintScoreEditActivity,
    private val scope: CoroutineScope
) : FlowCollector<PrintCfgHistoryRsp?> {

    override suspend fun emit(value: PrintCfgHistoryRsp?) {
        // A null response or a missing nextId resets the cursor to an empty string.
        activity.lastId = value?.nextId ?: ""
        // A null response or a null end flag counts as ended, so load-more is turned off.
        activity.binding.refreshLayout.setEnableLoadMore(!(value?.end ?: true))
        val items = value?.items
        if (!activity.isLoadMore) {
            if (items != null) {
                activity.adapter.setList(items)
                activity.binding.refreshLayout.finishRefresh()
                activity.binding.clPrintHistory.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            } else {
                // A refresh with no items clears the list and hides the history section.
                activity.adapter.clearList()
                activity.binding.refreshLayout.finishRefreshWithNoMoreData()
                activity.binding.clPrintHistory.visibility = View.GONE
            }
        } else {
            if (items != null) {
                activity.adapter.addList(items)
                // The no-more-data fallback runs only when finishLoadMore() returns null.
                activity.binding.refreshLayout.finishLoadMore() ?: run {
                    activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

    }
}
