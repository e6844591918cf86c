/*
 * Re-exposes MessageModel for the message screens. Each LiveData field is read from the model
 * once, at construction, and never reassigned. Load methods start a model call inside serverAwait
 * and return nothing, so a caller sees their outcome only through the model's state, such as the
 * fields re-exposed here. The other methods return the model's result directly and run no
 * serverAwait.
 */
package com.garrivik.business_profile.viewModel

import com.garrivik.business_profile.model.MessageModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.CommentLikeParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.req.ReplyLikeParam
import com.garrivik.lib_service.http.req.UnreadSweepParam
import java.io.File

/**
 * Message screens' view model: the list and unread LiveData come from MessageModel; the suspend
 * loads run in serverAwait and the flows are handed to the caller to collect.
 */
class MessageVM(private val messageModel: MessageModel) : BaseViewModel() {

    /**
     * These hold what the model's properties returned when this view model was built; a later
     * change of a model property does not reach them.
     */
    val unreadNumLv = messageModel.unreadNumLv
    val totalUnreadMsgLv = messageModel.totalUnreadMsgLv
    val unreadSweepLv = messageModel.unreadSweep
    val systemMessageLv = messageModel.systemMessageLv
    val addLikeLv = messageModel.addLikeLv
    val followListLv = messageModel.followListLv
    val msgCommentLv = messageModel.msgCommentLv
    val printMsgLv = messageModel.printMsgLv
    val printMsgDetailLv = messageModel.printMsgDetailLv

    fun getUnreadNum() {
        serverAwait(false) { messageModel.getUnreadNum() }
    }

    fun unreadSweep(param: UnreadSweepParam) {
        serverAwait(false) { messageModel.unreadSweep(param) }
    }

    /**
     * toMutableList makes a new list, so whatever the model does with it leaves the caller's ids
     * untouched.
     */
    fun sysMsgRead(ids: List<String>) {
        serverAwait(false) { messageModel.sysMsgRead(ids.toMutableList()) }
    }

    fun getSystemMessage(lastId: String?) {
        serverAwait(false) { messageModel.getSystemMessage(lastId) }
    }

    /**
     * Not wrapped in serverAwait: the model's result goes straight back to the caller.
     * commentLike, replyLike and uploadConfig do the same.
     */
    fun getSystemMessageDetail(id: String) = messageModel.getSystemMessageDetail(id)

    fun getAddLike(lastId: String?) {
        serverAwait(false) { messageModel.getAddLike(lastId) }
    }

    fun getFollowList(lastId: String?) {
        serverAwait(false) { messageModel.getFollowList(lastId) }
    }

    fun getCommentList(lastId: String?) {
        serverAwait(false) { messageModel.getCommentList(lastId) }
    }

    fun commentLike(param: CommentLikeParam) = messageModel.commentLike(param)

    fun replyLike(param: ReplyLikeParam) = messageModel.replyLike(param)

    fun getPrintMessageList(pageSize: Int) {
        serverAwait(false) { messageModel.getPrintMessageList(pageSize) }
    }

    /**
     * This is the only load that calls serverAwait with its default first argument; all the other
     * loads pass false.
     */
    fun getPrintMessageDetail(id: String) {
        serverAwait { messageModel.getPrintMessageDetail(id) }
    }

    fun uploadConfig(req: ModelUploadConfigParam, files: List<File>) =
        messageModel.uploadConfig(req, files)
}
