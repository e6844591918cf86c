/*
 * Applies each collection-model response to the screen. The activity's loadMore flag decides
 * between two paths. A refresh replaces the list and keeps batch mode and earlier selections. A
 * load-more appends the page. Either way, the pull-to-refresh or load-more spinner is closed.
 */
package com.garrivik.business_home.activity

import android.view.View
import com.garrivik.lib_service.http.resp.CollectionModelListRsp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CollectionRspCollector(
    private val scope: CoroutineScope,
    private val activity: CollectionManageActivity,
) : FlowCollector<CollectionModelListRsp?> {

    override suspend fun emit(value: CollectionModelListRsp?) {
        value?.let {
            if (!activity.loadMore) {
                // Refreshed items follow the current mode: select boxes show only while batch
                // mode's tvRight is visible.
                it.items.forEach { model ->
                    model.showSelect = activity.binding.viewTitle.tvRight.visibility == View.VISIBLE
                }
                // Selection is matched by modelId, so it survives the list swap. If the old list
                // has a (selected) and b, and new items are a and c, then a comes back selected.
                val selectedIds = activity.adapter.list.filter { m -> m.isSelect }.map { m -> m.modelId }
                it.items.forEach {m->
                    if (selectedIds.contains(m.modelId)) {
                        m.isSelect = true
                    }
                }
                // An empty refresh hides ivRight, so batch mode can't be entered with nothing to
                // select.
                if (it.items.isEmpty()) {
                    activity.binding.refreshLayout.finishRefresh()
                    activity.binding.viewTitle.ivRight.visibility = View.GONE
                } else {
                    activity.binding.refreshLayout.finishRefresh(true)
                    activity.binding.viewTitle.ivRight.visibility = View.VISIBLE
                }
                activity.adapter.setList(it.items.toMutableList())
            } else {
                // Appended pages get neither the select-box flag nor restored selection. Both only
                // happen on refresh.
                if (it.items.isNotEmpty()) {
                    activity.binding.refreshLayout.finishLoadMore(true)
                    activity.adapter.addList(it.items.toMutableList())
                } else {
                    activity.binding.refreshLayout.finishLoadMore(true)
                }
            }
        }?: let {
            if (activity.loadMore) {
                activity.binding.refreshLayout.finishLoadMore(true)
            } else {
                activity.binding.refreshLayout.finishRefresh(true)
            }
        }
    }
}
