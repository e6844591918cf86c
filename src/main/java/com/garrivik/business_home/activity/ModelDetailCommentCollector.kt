/*
 * Collects a nullable comment configuration and opens the comment input popup for the current
 * model. Loading is hidden first, then a present config yields a popup that knows whether rating
 * is allowed and shows the model name, while a null config yields a plain popup; either way the
 * submitted comment goes to activity.commentVm.addModelComment.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.popup.CommentInputPopup
import com.garrivik.lib_service.http.resp.CommentConfigRsp
import com.lxj.xpopup.XPopup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ModelDetailCommentCollector(private val activity: ModelDetailActivity, private val scope: CoroutineScope) : FlowCollector<CommentConfigRsp?>{
    override suspend fun emit(value: CommentConfigRsp?) {
        activity.hideLoading()
        // The model name falls back to an empty string while the detail LiveData has no value yet.
        value?.let { rsp ->
            XPopup.Builder(activity).hasNavigationBar(false).isViewMode(true)
                .asCustom(
                    CommentInputPopup(
                        activity,
                        0,
                        activity.commentVm,
                        null,
                        activity.modelId,
                        {
                            // printConfigId is written onto the submitted comment before it is
                            // sent: rsp.printConfigId when canRate is true, otherwise an empty
                            // string.
                            activity.commentVm.addModelComment(it.also { _ ->
                                it.printConfigId = if (rsp.canRate) rsp.printConfigId else ""
                            })
                        },
                        rsp.canRate,
                        activity.modelDetailVm.modelDetailLiveData.value?.modelName ?: ""
                    )
                )
                .show()
        }?: XPopup.Builder(activity).hasNavigationBar(false).isViewMode(true)
            .asCustom(
                CommentInputPopup(
                    activity,
                    0,
                    activity.commentVm,
                    null,
                    activity.modelId,
                    {
                        // Without a config, the comment is submitted exactly as the popup built
                        // it.
                        activity.commentVm.addModelComment(it)
                    }
                )
            )
            .show()
    }
}
