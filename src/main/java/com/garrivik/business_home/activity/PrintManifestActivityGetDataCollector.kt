/*
 * Applies one page of model results to the print list. A null response shows a localized error
 * toast and ends the refresh with no more data. A first-page load replaces the adapter list and
 * keeps the selection state across the reload. A later page is appended to the list. The refresh
 * layout is finished, and the title's right icon shown or hidden, according to whether items came
 * back.
 */
package com.garrivik.business_home.activity

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.resp.CollectionModelListRsp
import com.garrivik.lib_service.i18n.I18nTextFinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PrintManifestActivityGetDataCollector(
    private val scopeIo: CoroutineScope,
    private val activity: PrintManifestActivity,
) : kotlinx.coroutines.flow.FlowCollector<CollectionModelListRsp?> {
    override suspend fun emit(listRsp: CollectionModelListRsp?) {
        listRsp?.let { rsp ->
            if (!activity.loadMore) {
                // New items show their select control only while the bottom bar clBottom is
                // visible.
                rsp.items.forEach {
                    it.showSelect = activity.binding.clBottom.isVisible
                }
                // Model ids already selected in the old list are carried over. For example, if ids
                // 5 and 9 were checked before a refresh, they stay checked when they reappear.
                val selectedList =
                    activity.modelAdapter.list.filter { it.isSelect }.map { it.modelId }

                rsp.items.filter { selectedList.contains(it.modelId) }.forEach {
                    it.isSelect = true
                }
                // An empty first page hides the title's right icon and blocks further loading.
                if (rsp.items.isEmpty()) {
                    activity.binding.refreshLayout.finishRefreshWithNoMoreData()
                    activity.binding.viewTitle.ivRight.isGone = true
                } else {
                    activity.binding.refreshLayout.finishRefresh(true)
                    activity.binding.viewTitle.ivRight.isVisible = true
                }
                activity.modelAdapter.setList(rsp.items.toMutableList())
            } else {
                if (rsp.items.isEmpty()) {
                    activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    activity.binding.refreshLayout.finishLoadMore(true)
                    activity.modelAdapter.addList(rsp.items.toMutableList())
                }
            }
        } ?: run {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "apiTip1",
                )
            )
            activity.binding.refreshLayout.finishRefreshWithNoMoreData()
            activity.binding.viewTitle.ivRight.isGone = true
        }
    }
}
