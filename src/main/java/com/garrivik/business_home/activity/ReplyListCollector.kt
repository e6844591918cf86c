/*
 * Applies one page of loaded replies to the comment at position in the activity's comment adapter,
 * then refreshes the whole list.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.model.CommentModel
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.resp.ReplyLoadStatus
import com.garrivik.lib_service.i18n.I18nTextFinder

import kotlinx.coroutines.flow.FlowCollector

class ReplyListCollector(
    private val activity: ModelDetailActivity,
    private val position: Int
) : FlowCollector<CommentModel.ReplyResult> {
    override suspend fun emit(r: CommentModel.ReplyResult) {
        // Status is set to completed before success is checked, so a failed load also leaves the
        // item marked completed.
        activity.commentAdapter.items[position].status = ReplyLoadStatus.LOAD_COMPLETED
        if (r.isSuccess) {
            activity.commentAdapter.items[position].end = r.end
            // A null nextId is stored as an empty string.
            activity.commentAdapter.items[position].nextId = r.nextId ?: ""
            // New replies are appended after the existing ones, with null lists treated as empty;
            // if the comment has no reply object, the page is dropped.
            activity.commentAdapter.items[position].reply?.let { it.items = it.items.orEmpty() + r.list.orEmpty() }
        } else {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "apiTip1"))
        }
        activity.commentAdapter.notifyDataSetChanged()
    }
}
