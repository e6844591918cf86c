/*
 * Callable object that hands each ReplyParam to CommentListVM.addModelRely along with the stored
 * callback; the view model is resolved from the Lazy only on the first invoke.
 */
package com.garrivik.business_home

import com.garrivik.business_home.viewmodel.CommentListVM
import com.garrivik.lib_service.http.req.ReplyParam

internal class AddReplyReplyCallback(
    private val callback: () -> Unit,
    private val commentListVmDelegate: Lazy<CommentListVM>,
) : (ReplyParam) -> Unit {
    override fun invoke(param: ReplyParam) {
        commentListVmDelegate.value.addModelRely(param, callback)
    }
}
