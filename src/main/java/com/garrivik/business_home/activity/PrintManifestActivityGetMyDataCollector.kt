/*
 * Applies one page of collection results to the collection adapter, in the same way as the
 * followed-collection collector. When loadMore is set, a non-empty page is appended. Otherwise the
 * list is replaced. Empty pages end with no more data, and a null response finishes the pending
 * operation and empties the list.
 */
package com.garrivik.business_home.activity

import androidx.core.view.isGone
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.http.resp.CollectionListRsp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PrintManifestActivityGetMyDataCollector(
    private val scopeIo: CoroutineScope,
    private val activity: PrintManifestActivity,
) : kotlinx.coroutines.flow.FlowCollector<CollectionListRsp?> {
    override suspend fun emit(listRsp: CollectionListRsp?) {
        listRsp?.let { rsp ->
            if (activity.loadMore) {
                if (rsp.items.isEmpty()) {
                    activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    activity.binding.refreshLayout.finishLoadMore(true)
                    activity.collectAdapter.addList(rsp.items.toMutableList())
                }
            } else {
                if (rsp.items.isEmpty()) {
                    activity.binding.refreshLayout.finishRefreshWithNoMoreData()
                    activity.binding.viewTitle.ivRight.isGone = true
                } else {
                    activity.binding.refreshLayout.finishRefresh(true)
                    // Both branches hide the title's right icon, so whether items arrive has no
                    // effect on it here.
                    activity.binding.viewTitle.ivRight.isGone = true
                }
                activity.collectAdapter.setList(rsp.items.toMutableList())
            }
        } ?: run {
            if (activity.loadMore) {
                activity.binding.refreshLayout.finishLoadMore(true)
            } else {
                activity.binding.refreshLayout.finishRefresh(true)
            }
            // This runs for null in both refresh and load-more, so a failed later page also
            // removes the earlier pages.
            activity.collectAdapter.setList(mutableListOf<Collection>())
        }
    }
}
