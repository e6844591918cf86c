/*
 * ViewModel for model comments that forwards each list, like, delete, comment and reply request to
 * CommentModel and re-exposes the model's LiveData fields as its own. Requests run inside
 * serverAwait from BaseViewModel. The upload config, extra-reply and comment-config calls skip
 * that wrapper and hand back the model's Flow for the caller to collect.
 */
package com.garrivik.business_home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrivik.business_home.model.CommentModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.ModelCommentParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.req.ReplyParam
import com.garrivik.lib_service.http.resp.CommentConfigRsp
import com.garrivik.lib_service.http.resp.CommentItem
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import java.io.File
import kotlinx.coroutines.flow.Flow

class CommentVM(private val model: CommentModel) : BaseViewModel() {

    /**
     * Each LiveData here holds the same object as the matching field in the model, so a value the
     * model posts reaches observers of this ViewModel.
     */
    val commentLiveData: MutableLiveData<List<CommentItem>> = model.commentLiveData

    val nextIdLivedata: MutableLiveData<String> = model.nextIdLivedata

    //点赞
    val commentLikeLv: MutableLiveData<Boolean> = model.commentLikeLv

    //删除
    val commentDeleteLv: MutableLiveData<Int> = model.commentDeleteLv

    //新增评论
    val addCommentLv: MutableLiveData<CommentItem?> = model.addCommentLv

    //回复评论
    val addReplyLv: MutableLiveData<CommentItem?> = model.addReplyLv


    //回复点赞
    val replyLikeLv: MutableLiveData<Boolean> = model.replyLikeLv

    //删除回复
    val deleteReplyLv: MutableLiveData<Boolean> = model.deleteReplyLv



    /**
     * 评论列表
     */
    fun getCommentList(
        deviceModel: Int,
        orderBy: String,
        onlyPicture: Boolean,
        onlyRate: Boolean,
        modelId: String,
        printConfigId: String,
        pageSize: String,
        lastId: String,
        translateLang: String
    ) = serverAwait(showLoading = false)  {
        // Arguments keep the model's parameter order, and paging continues from lastId. Only this
        // call passes showLoading = false; the others use serverAwait's defaults.
        model.getCommentList(
            deviceModel,
            orderBy,
            onlyPicture,
            onlyRate,
            modelId,
            printConfigId,
            pageSize,
            lastId,
            translateLang
        )
    }

    /**
     * 评论点赞
     */
    fun commentLike(position: Int,item: CommentItem) = serverAwait {
        // The position is handed to the model alongside the item.
        model.commentLike(position,item)
    }

    /**
     * The Flow is returned without serverAwait, so any handling that wrapper adds does not apply
     * here.
     */
    fun uploadConfig(req:ModelUploadConfigParam, files:List<File>): Flow<List<ModelUploadConfig>> = model.uploadConfig(req,files)

    fun addModelComment(param: ModelCommentParam) = serverAwait {
        model.addModelComment(param)
    }

    fun commentDelete(position: Int, item: CommentItem) = serverAwait {
        model.commentDelete(position,item)
    }

    fun addModelRely(param:ReplyParam) = serverAwait {
        model.addModelReply(param)
    }

    fun replyDelete(replyId:String) = serverAwait {
        model.replyDelete(replyId)
    }

    fun replyLike(p: Int, item: CommentItem) = serverAwait {
        model.replyLike(p,item)
    }

    /**
     * Like uploadConfig, this returns the model's Flow directly.
     */
    fun getMoreReply(pageSize: Int, lastId: String, commentId: String, excludeIds: String,translateLang: String): Flow<CommentModel.ReplyResult> = model.getMoreReply(pageSize,lastId,commentId,excludeIds,translateLang)

    fun getCommentConfig(modelId: String): Flow<CommentConfigRsp?> = model.getCommentConfig(modelId)
}
