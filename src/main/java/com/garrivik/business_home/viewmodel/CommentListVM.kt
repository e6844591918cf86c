/*
 * Exposes comment, reply, machine and device-model operations to the UI by forwarding each call to
 * a CommentListModel. The LiveData fields are not new holders but the model's own instances, so
 * whatever the model posts into them reaches observers of this view model. Most actions are run
 * inside serverAwait from the base class. uploadConfig, getMoreReply and getCommentConfig instead
 * hand back the model's Flow for the caller to collect.
 */
package com.garrivik.business_home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrivik.business_home.model.CommentListModel
import com.garrivik.business_home.model.CommentModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.ModelCommentParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.req.ReplyParam
import com.garrivik.lib_service.http.resp.CommentConfigRsp
import com.garrivik.lib_service.http.resp.CommentItem
import com.garrivik.lib_service.http.resp.DeviceModel
import com.garrivik.lib_service.http.resp.MachineModel
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import java.io.File
import kotlinx.coroutines.flow.Flow

class CommentListVM(val commentListModel: CommentListModel) : BaseViewModel() {
    /**
     * Each reference is taken from the constructor's model when the view model is built, so
     * observers here and the model share the same LiveData objects.
     */
    val addCommentLv: MutableLiveData<CommentItem> = commentListModel.addCommentLv
    val addReplyLv: MutableLiveData<CommentItem> = commentListModel.addReplyLv
    val commentDeleteLv: MutableLiveData<Int> = commentListModel.commentDeleteLv
    val commentLikeLv: MutableLiveData<Boolean> = commentListModel.commentLikeLv
    val nextIdLivedata: MutableLiveData<String> = commentListModel.nextIdLivedata
    val isEndLivedata: MutableLiveData<Boolean> = commentListModel.isEndLivedata
    val commentLiveData: MutableLiveData<List<CommentItem>> = commentListModel.commentLiveData
    val deviceModelLv: MutableLiveData<List<DeviceModel>> = commentListModel.deviceModelLv
    val deleteReplyLv: MutableLiveData<Boolean> = commentListModel.deleteReplyLv
    val replyLikeLv: MutableLiveData<Boolean> = commentListModel.replyLikeLv

    val allMachineLv: MutableLiveData<List<MachineModel>> = commentListModel.allMachineLv

    fun allMachine(){
        // allMachine and getCommentList pass false to serverAwait, while the other wrapped actions
        // rely on its default argument.
        serverAwait(false) {
            commentListModel.allMachine()
        }
    }

    /**
     * Arguments are forwarded to the model in the same order; pageSize and lastId are strings
     * here, whereas getMoreReply takes pageSize as an Int.
     */
    fun getCommentList(
        deviceModel: Int,
        orderBy: String, onlyPicture: Boolean, onlyRate: Boolean,
        modelId: String,
        printConfigId: String,
        pageSize: String, lastId: String, translateLang: String
    ) {
        serverAwait(false) {
            commentListModel.getCommentList(
                deviceModel, orderBy, onlyPicture, onlyRate,
                modelId, printConfigId, pageSize, lastId, translateLang
            )
        }
    }

    fun commentLike(position: Int, item: CommentItem) {
        serverAwait {
            commentListModel.commentLike(position, item)
        }
    }

    fun commentDelete(p: Int, item: CommentItem) {
        serverAwait {
            commentListModel.commentDelete(p, item)
        }
    }

    fun addModelComment(param: ModelCommentParam) {
        serverAwait {
            commentListModel.addModelComment(param)
        }
    }

    /**
     * The callback defaults to a no-op and is handed to the model's addModelReply, so any decision
     * about when it runs lies with the model.
     */
    fun addModelRely(param: ReplyParam, callback: () -> Unit = {}) {
        serverAwait {
            commentListModel.addModelReply(param, callback)
        }
    }

    fun uploadConfig(
        req: ModelUploadConfigParam,
        files: List<File>
    ): Flow<List<ModelUploadConfig>> {
        // No serverAwait wrapping is applied here; the work behind the Flow is governed by whoever
        // collects it.
        return commentListModel.uploadConfig(req, files)
    }

    fun getMoreReply(
        pageSize: Int,
        lastId: String,
        commentId: String,
        excludeIds: String,
        translateLang: String
    ): Flow<CommentModel.ReplyResult> {
        return commentListModel.getMoreReply(pageSize,lastId,commentId,excludeIds,translateLang)
    }

    fun replyDelete(replyId: String) {
        serverAwait {
            commentListModel.replyDelete(replyId)
        }
    }

    fun replyLike(p: Int, item: CommentItem) {
        serverAwait {
            commentListModel.replyLike(p, item)
        }
    }

    /**
     * The Flow's element type is nullable, so collectors must handle a null config.
     */
    fun getCommentConfig(modelId: String): Flow<CommentConfigRsp?> {
        return commentListModel.getCommentConfig(modelId)
    }
}
