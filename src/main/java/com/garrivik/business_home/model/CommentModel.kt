/*
 * Loads, adds, likes and deletes model comments and replies through CommonService and reports each
 * outcome either by posting to a LiveData field or by emitting into a callbackFlow. Every method
 * passes the service response through serverData(), branches on DataResult success versus Error,
 * then on the body's code, where 0 is the only success value. On a non-zero code the same block
 * builds one readable message from errors, error_description or message, falling back to the
 * localized apiTip5 text. The LiveData fields are the shared state; they are written with
 * postValue, so the suspend methods can run on any dispatcher. The Flow methods emit one value and
 * then stay open until the collector cancels.
 */
package com.garrivik.business_home.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.FileUploadHelper
import com.garrivik.lib_service.http.req.CommentLikeParam
import com.garrivik.lib_service.http.req.ModelCommentParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.req.ReplyLikeParam
import com.garrivik.lib_service.http.req.ReplyParam
import com.garrivik.lib_service.http.resp.CommentConfigRsp
import com.garrivik.lib_service.http.resp.CommentItem
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import com.garrivik.lib_service.http.resp.ReplyLoadStatus
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import unnamed.serverData

/**
 * Every request goes through commonService. Results land in the LiveData fields below or in the
 * returned flows, so whoever observes those fields sees the outcome of every suspend call made on
 * this instance.
 */
class CommentModel(private val commonService: CommonService, internal val fileUploadHelper: FileUploadHelper) {
    /**
     * Current page of comments from getCommentList. On success it receives the page, with a null
     * item list replaced by an empty one. On any failure other than cancellation it receives an
     * empty list, so an observer sees a non-null list after any completed load.
     */
    val commentLiveData: MutableLiveData<List<CommentItem>> = MutableLiveData()
    /**
     * Paging cursor posted by getCommentList. It holds the server's nextId, or null when the
     * response had no data or marked end = true, which tells the pager there is nothing more to
     * load.
     */
    val nextIdLivedata: MutableLiveData<String> = MutableLiveData()
    /**
     * true after a comment like or unlike is confirmed and the item has been changed in place;
     * false when the server rejects the call or the request fails.
     */
    val commentLikeLv: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * On success this receives the adapter position of the deleted comment. On any non-cancelled
     * failure it receives -1, so observers must check for -1 before they index into their list.
     */
    val commentDeleteLv: MutableLiveData<Int> = MutableLiveData() // 评论删除
    /**
     * Receives the server's returned comment on success. It can be null if the body had no data.
     * Failures are reported by toast instead and leave this field unchanged.
     */
    val addCommentLv: MutableLiveData<CommentItem?> = MutableLiveData() // 添加的评论信息

    /**
     * Like addCommentLv, but for replies: only a code-0 response posts here, and errors are shown
     * as a toast.
     */
    val addReplyLv: MutableLiveData<CommentItem?> = MutableLiveData() // 添加的回复信息
    /**
     * Only true is ever posted here, after a confirmed delete. Failures show a toast and post
     * nothing, so observers never receive a failure value.
     */
    val deleteReplyLv: MutableLiveData<Boolean> = MutableLiveData() // 回复删除
    /**
     * Reply counterpart of commentLikeLv: true once the reply item is flipped and recounted, false
     * on rejection or transport error.
     */
    val replyLikeLv: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Standalone IO scope, not tied to any caller's coroutine. Within this class only uploadConfig
     * launches into it, so that the upload work runs on Dispatchers.IO apart from the flow
     * collector's coroutine.
     */
    val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Loads one page of comments and reports through commentLiveData and nextIdLivedata rather
     * than a return value. Each nullable filter is sent as an empty string, so passing null and
     * passing "" reach the server the same way.
     */
    suspend fun getCommentList(
        deviceModel: Int,
        orderBy: String?,
        onlyPicture: Boolean,
        onlyRate: Boolean,
        modelId: String?,
        printConfigId: String?,
        pageSize: String?,
        lastId: String?,
        translateLang: String?
    ) {
        // orEmpty() maps each null to "", so the service always receives non-null strings. For
        // example, modelId = null is sent as "" next to the given deviceModel and onlyPicture
        // flags.
        val response = commonService.getCommentList(
            deviceModel, orderBy.orEmpty(), onlyPicture,
            onlyRate, modelId.orEmpty(), printConfigId.orEmpty(),
            pageSize.orEmpty(), lastId.orEmpty(), translateLang.orEmpty())
        // serverData() turns the raw response into a DataResult. A result that is neither
        // succeeded nor an Error matches no branch of the when below, and nothing is posted.
        val result = response.serverData()
        when {
            result.succeeded ->{
                // The cast holds because succeeded was checked first. bean is the response
                // envelope carrying code, data, msg and the error fields used below.
                val bean = (result as DataResult.Success).data
                // A code of 0 is the only success value. Any other code, even with data present,
                // takes the error block below and ends with an empty list.
                if (bean.code == 0) {
                    val code = bean.code
                    val commentRsp = bean.data
                    val message = bean.msg
                    // Worked example: end = false and nextId = "c42" posts "c42". end = true posts
                    // null even when nextId is set. A missing data block also posts null.
                    val nextId = if (commentRsp == null || commentRsp.end) null else commentRsp.nextId
                    nextIdLivedata.postValue(nextId)
                    // Each item is marked LOAD_COMPLETED before publication, so list cells start
                    // in the finished reply-load state rather than whatever status came from
                    // deserialization.
                    commentRsp?.items?.forEach {
                        it.status = ReplyLoadStatus.LOAD_COMPLETED
                    }
                    // A missing items list becomes an empty ArrayList, so observers receive a
                    // non-null list on the success path too.
                    commentLiveData.postValue(commentRsp?.items?:ArrayList())
                }
                // This tests the same code as the check above, so exactly one of the two blocks
                // runs for a given response.
                if (bean.code != 0) {
                    // Resolves bean.msg into one readable message. A Map of field errors takes
                    // priority. Without a Map, error_description is used, then message. Any
                    // exception thrown inside, such as first() on an empty list or a non-String
                    // entry failing the cast, falls through to the localized apiTip5 text.
                    try {
                        val errors = bean.errors
                        if (errors is Map<*, *>) {
                            // Only one key is consulted, in the order captcha, mobile, username,
                            // email. If both captcha and email are present, the captcha message is
                            // used and the email entry is ignored.
                            if (errors.containsKey("captcha")) {
                                // If the key exists but its value is not a List, no assignment
                                // runs and bean.msg keeps whatever the server sent.
                                if (errors["captcha"] is List<*>) {
                                    val error_captcha = errors["captcha"]
                                    if (error_captcha is List<*>) {
                                        // Takes the first entry of the list. For example, captcha
                                        // = ["Wrong code"] gives msg "Wrong code". A null first
                                        // entry gives "", which the isEmpty check below replaces
                                        // with apiTip5.
                                        bean.msg = error_captcha.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val error_mobile = errors["mobile"]
                                    if (error_mobile is List<*>) {
                                        bean.msg = error_mobile.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val error_username = errors["username"]
                                    if (error_username is List<*>) {
                                        bean.msg = error_username.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val error_email = errors["email"]
                                    if (error_email is List<*>) {
                                        bean.msg = error_email.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else {
                                // A Map with none of the four known keys clears msg, so the
                                // fallback below supplies the generic text instead of the server's
                                // raw msg.
                                bean.msg = ""
                            }
                        } else {
                            // When errors is not a Map, including when it is null, the flat fields
                            // are used instead, with error_description ahead of message. If both
                            // are null, msg is left as the server sent it.
                            if (bean.error_description != null) {
                                bean.msg = bean.error_description.toString()
                            } else if (bean.message != null) {
                                bean.msg = bean.message.toString()
                            }
                        }
                    } catch (e: Exception) {
                        // BaseApplication.instance is dereferenced with !!, so this path needs the
                        // application singleton to be set. The bundled apiTip5 string is passed to
                        // DynamicI18n.resolve together with its key.
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Runs after the try, so that every empty outcome ends with the same apiTip5
                    // text. That covers a blank list entry, an unknown error key and a blank
                    // server msg.
                    if (bean.msg.isEmpty()) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    val code = bean.code
                    val message = bean.msg
                    // Observers get an empty list, which looks the same as a genuinely empty page.
                    // nextIdLivedata is not written on this path, so it keeps the previous cursor.
                    commentLiveData.postValue(java.util.ArrayList())
                }
            }
            result is DataResult.Error -> {
                val ex = result.exception
                // java.util.concurrent.CancellationException is the type coroutine cancellation
                // uses on the JVM, so a cancelled load posts nothing at all. Any other exception
                // posts an empty list.
                if (ex !is CancellationException) {
                    commentLiveData.postValue(java.util.ArrayList())
                }
            }
        }

    }

    /**
     * Toggles the like on a comment. The action comes from the item's current state, and only
     * after the server confirms are the item's like flag and count changed in place. Observers of
     * commentLikeLv receive only a Boolean, so they must find and refresh the changed item
     * themselves.
     */
    suspend fun commentLike(position: Int, item: CommentItem) {
        // like = true sends "unlike" and like = false sends "like". The item is not changed before
        // the call, so a failure leaves it exactly as it was.
        val action = if (item.like) "unlike" else "like"
        val param = CommentLikeParam(action, item.id)
        val result = commonService.commentLike(param).serverData()
        when {
            result.succeeded -> {
                val bean = (result as DataResult.Success).data
                if (bean.code == 0) {
                    val code = bean.code
                    val data = bean.data
                    val message = bean.msg
                    // The flag is flipped before the count is adjusted, so the new like value
                    // decides whether the count goes up or down.
                    item.like = !item.like
                    // likeCounts is a String holding an integer. Example: like was false and
                    // likeCounts was "7", so like becomes true and the count "8". Tapping again
                    // sends "unlike", like becomes false and the count returns to "7".
                    item.likeCounts = (if (item.like) (item.likeCounts.toInt() + 1) else (item.likeCounts.toInt() - 1)).toString()
                    // Posted after the in-place change, so an observer that reads the item sees
                    // the updated flag and count.
                    commentLikeLv.postValue(true)
                }
                // A non-zero code resolves the message with the same rules as getCommentList and
                // then posts false. The item keeps its previous like state and count.
                if (bean.code != 0) {
                    try {
                        val errors = bean.errors
                        if (errors is Map<*, *>) {
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val error_captcha = errors["captcha"]
                                    if (error_captcha is List<*>) {
                                        bean.msg = error_captcha.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val error_mobile = errors["mobile"]
                                    if (error_mobile is List<*>) {
                                        bean.msg = error_mobile.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val error_username = errors["username"]
                                    if (error_username is List<*>) {
                                        bean.msg = error_username.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val error_email = errors["email"]
                                    if (error_email is List<*>) {
                                        bean.msg = error_email.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else {
                                bean.msg = ""
                            }
                        } else {
                            if (bean.error_description != null) {
                                bean.msg = bean.error_description.toString()
                            } else if (bean.message != null) {
                                bean.msg = bean.message.toString()
                            }
                        }
                    } catch (e: Exception) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (bean.msg.isEmpty()) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    val code = bean.code
                    val message = bean.msg
                    commentLikeLv.postValue(false)
                }
            }
            result is DataResult.Error -> {
                val exception = result.exception
                // A cancelled request posts nothing and leaves commentLikeLv at its last value.
                // Other errors post false.
                if (exception !is CancellationException) {
                    commentLikeLv.postValue(false)
                }
            }
        }
    }

    // 获取上传图片规则
    fun uploadConfig(req:ModelUploadConfigParam, files: List<File>) : Flow<List<ModelUploadConfig>> = callbackFlow {
        // Runs each time the flow is collected. It fetches the upload rules for req. On success it
        // hands them and the files to uploadInOrder on ioScope. Every failure path emits an empty
        // list instead, so collectors treat an empty list as failure.
        val result = commonService.getUploadConfig(req).serverData()
        when {
            result.succeeded -> {
                val bean = (result as DataResult.Success).data
                // Only code 0 starts uploading. No other path touches the files list, so rejected
                // rules mean nothing is uploaded.
                if (bean.code == 0) {
                    val code = bean.code
                    val uploadConfig = bean.data
                    val message = bean.msg
                    try {
                        // launch returns at once, so this block reaches awaitClose while the
                        // upload proceeds on Dispatchers.IO. Any later values come from that
                        // coroutine.
                        ioScope.launch {
                            // this@callbackFlow is the flow's ProducerScope, not the launched
                            // coroutine's scope. Passing it gives uploadInOrder the same channel
                            // the collector reads from.
                            uploadInOrder(uploadConfig, files, this@callbackFlow)
                        }
                    } catch (e: Exception) {
                        LogUtils.e(e)
                        trySend(ArrayList())
                    }
                }
                // A non-zero code resolves the message like the other methods, but only an empty
                // list is emitted.
                if (bean.code != 0) {
                    try {
                        val errors = bean.errors
                        if (errors is Map<*, *>) {
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val error_captcha = errors["captcha"]
                                    if (error_captcha is List<*>) {
                                        bean.msg = error_captcha.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val error_mobile = errors["mobile"]
                                    if (error_mobile is List<*>) {
                                        bean.msg = error_mobile.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val error_username = errors["username"]
                                    if (error_username is List<*>) {
                                        bean.msg = error_username.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val error_email = errors["email"]
                                    if (error_email is List<*>) {
                                        bean.msg = error_email.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else {
                                bean.msg = ""
                            }
                        } else {
                            if (bean.error_description != null) {
                                bean.msg = bean.error_description.toString()
                            } else if (bean.message != null) {
                                bean.msg = bean.message.toString()
                            }
                        }
                    } catch (e: Exception) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (bean.msg.isEmpty()) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    val code = bean.code
                    val message = bean.msg
                    // Collectors receive only an empty list here, not the resolved message text.
                    trySend(ArrayList())
                }
            }
            result is DataResult.Error -> {
                val exception = result.exception
                if (exception !is CancellationException) {
                    // Transport failures emit the same empty list as rejections. Cancellation
                    // emits nothing.
                    trySend(ArrayList())
                }
            }
        }
        // callbackFlow requires the block to suspend here; without awaitClose it fails with
        // IllegalStateException when the block returns. Nothing in this method closes the channel,
        // so the flow stays open until the collector cancels, and the channel stays usable by the
        // upload coroutine.
        awaitClose()
    }

    // 添加评论
    suspend fun addModelComment(param: ModelCommentParam) {
        // Posts the created comment to addCommentLv on success. Any failure is shown directly as a
        // toast, so observers of addCommentLv never hear about errors.
        val result = commonService.modelComment(param).serverData()
        when {
            result.succeeded -> {
                val bean = (result as DataResult.Success).data
                if (bean.code == 0) {
                    val code = bean.code
                    val commentItem = bean.data
                    val msg = bean.msg
                    // bean.data is posted as-is. A success body without data posts null, which
                    // observers of this nullable field must handle.
                    addCommentLv.postValue(commentItem)
                }
                // The message resolved below is the one the user sees. Its key order, captcha then
                // mobile, username, email, therefore decides which field error is shown.
                if (bean.code != 0) {
                    try {
                        val errors = bean.errors
                        if (errors is Map<*, *>) {
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val error_captcha = errors["captcha"]
                                    if (error_captcha is List<*>) {
                                        bean.msg = error_captcha.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val error_mobile = errors["mobile"]
                                    if (error_mobile is List<*>) {
                                        bean.msg = error_mobile.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val error_username = errors["username"]
                                    if (error_username is List<*>) {
                                        bean.msg = error_username.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val error_email = errors["email"]
                                    if (error_email is List<*>) {
                                        bean.msg = error_email.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else {
                                bean.msg = ""
                            }
                        } else {
                            if (bean.error_description != null) {
                                bean.msg = bean.error_description.toString()
                            } else if (bean.message != null) {
                                bean.msg = bean.message.toString()
                            }
                        }
                    } catch (e: Exception) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (bean.msg.isEmpty()) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    val code = bean.code
                    // Shows the message chosen above: a field error, error_description, message,
                    // or the apiTip5 fallback.
                    ToastUtil.show(bean.msg)
                }
            }
            result is DataResult.Error -> {
                val exception = result.exception
                if (exception !is CancellationException) {
                    val msg = exception.message
                    // Transport errors show the exception's own message. When that message is
                    // null, "" is passed to ToastUtil rather than the apiTip5 text.
                    ToastUtil.show(msg?:"")
                }
            }
        }
    }

    // 删除评论
    suspend fun commentDelete(position: Int, item: CommentItem) {
        // Deletes by item.id but reports by position, so the caller's position must still match
        // the item in its list when the result arrives.
        val result = commonService.deleteComment(item.id).serverData()
        when {
            result.succeeded -> {
                val bean = (result as DataResult.Success).data
                if (bean.code == 0) {
                    val code = bean.code
                    val data = bean.data
                    val message = bean.msg
                    // Example: deleting the third row passes position 2, and on code 0 the value 2
                    // is posted so the adapter can remove that row.
                    commentDeleteLv.postValue(position)
                }
                // A rejection resolves the message with the shared rules, but observers receive
                // only -1.
                if (bean.code != 0) {
                    try {
                        val errors = bean.errors
                        if (errors is Map<*, *>) {
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val error_captcha = errors["captcha"]
                                    if (error_captcha is List<*>) {
                                        bean.msg = error_captcha.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val error_mobile = errors["mobile"]
                                    if (error_mobile is List<*>) {
                                        bean.msg = error_mobile.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val error_username = errors["username"]
                                    if (error_username is List<*>) {
                                        bean.msg = error_username.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val error_email = errors["email"]
                                    if (error_email is List<*>) {
                                        bean.msg = error_email.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else {
                                bean.msg = ""
                            }
                        } else {
                            if (bean.error_description != null) {
                                bean.msg = bean.error_description.toString()
                            } else if (bean.message != null) {
                                bean.msg = bean.message.toString()
                            }
                        }
                    } catch (e: Exception) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (bean.msg.isEmpty()) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    val code = bean.code
                    val message = bean.msg
                    // -1 is the failure value; no message reaches observers of commentDeleteLv.
                    commentDeleteLv.postValue(-1)
                }
            }
            result is DataResult.Error -> {
                val exception = result.exception
                if (exception !is CancellationException) {
                    // A cancelled request posts nothing, so observers waiting for -1 or a position
                    // see no change.
                    commentDeleteLv.postValue(-1)
                }
            }
        }
    }

    // 添加回复
    suspend fun addModelReply(param: ReplyParam) {
        // Same flow as addModelComment, but for replies. On code 0 the returned reply goes to
        // addReplyLv; otherwise a toast shows the resolved message.
        val result = commonService.addModelReply(param).serverData()
        when {
            result.succeeded -> {
                val bean = (result as DataResult.Success).data
                if (bean.code == 0) {
                    val code = bean.code
                    val commentItem = bean.data
                    val msg = bean.msg
                    // As with addCommentLv, a success without data posts null.
                    addReplyLv.postValue(commentItem)
                }
                if (bean.code != 0) {
                    try {
                        val errors = bean.errors
                        if (errors is Map<*, *>) {
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val error_captcha = errors["captcha"]
                                    if (error_captcha is List<*>) {
                                        bean.msg = error_captcha.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val error_mobile = errors["mobile"]
                                    if (error_mobile is List<*>) {
                                        bean.msg = error_mobile.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val error_username = errors["username"]
                                    if (error_username is List<*>) {
                                        bean.msg = error_username.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val error_email = errors["email"]
                                    if (error_email is List<*>) {
                                        bean.msg = error_email.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else {
                                bean.msg = ""
                            }
                        } else {
                            if (bean.error_description != null) {
                                bean.msg = bean.error_description.toString()
                            } else if (bean.message != null) {
                                bean.msg = bean.message.toString()
                            }
                        }
                    } catch (e: Exception) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (bean.msg.isEmpty()) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    val code = bean.code
                    // A failure shows a toast and leaves addReplyLv untouched, so addReplyLv
                    // changes only on success.
                    ToastUtil.show(bean.msg)
                }
            }
            result is DataResult.Error -> {
                val exception = result.exception
                if (exception !is CancellationException) {
                    val msg = exception.message
                    ToastUtil.show(msg?:"")
                }
            }
        }
    }

    // 删除回复
    suspend fun replyDelete(replyId: String) {
        // Only a confirmed delete posts true. Server rejections and transport errors both show a
        // toast, and cancellation shows nothing.
        val result = commonService.deleteReply(replyId).serverData()
        when {
            result.succeeded -> {
                val bean = (result as DataResult.Success).data
                if (bean.code == 0) {
                    val code = bean.code
                    val data = bean.data
                    val message = bean.msg
                    deleteReplyLv.postValue(true)
                }
                // As in addModelReply, the text resolved below is shown to the user as a toast
                // rather than posted.
                if (bean.code != 0) {
                    try {
                        val errors = bean.errors
                        if (errors is Map<*, *>) {
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val error_captcha = errors["captcha"]
                                    if (error_captcha is List<*>) {
                                        bean.msg = error_captcha.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val error_mobile = errors["mobile"]
                                    if (error_mobile is List<*>) {
                                        bean.msg = error_mobile.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val error_username = errors["username"]
                                    if (error_username is List<*>) {
                                        bean.msg = error_username.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val error_email = errors["email"]
                                    if (error_email is List<*>) {
                                        bean.msg = error_email.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else {
                                bean.msg = ""
                            }
                        } else {
                            if (bean.error_description != null) {
                                bean.msg = bean.error_description.toString()
                            } else if (bean.message != null) {
                                bean.msg = bean.message.toString()
                            }
                        }
                    } catch (e: Exception) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (bean.msg.isEmpty()) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    val code = bean.code
                    // The user sees the resolved text; deleteReplyLv keeps its last value.
                    ToastUtil.show(bean.msg)
                }
            }
            result is DataResult.Error -> {
                val exception = result.exception
                if (exception !is CancellationException) {
                    val msg = exception.message
                    ToastUtil.show(msg?:"")
                }
            }
        }
    }

    // 回复点赞
    suspend fun replyLike(position: Int, item: CommentItem) {
        // Mirror of commentLike for replies, using ReplyLikeParam and replyLikeLv. The same
        // in-place flip and count change apply: like true with "3" sends "unlike" and, on success,
        // leaves like false with "2".
        val action = if (item.like) "unlike" else "like"
        val param = ReplyLikeParam(action, item.id)
        val result = commonService.replyLike(param).serverData()
        when {
            result.succeeded -> {
                val bean = (result as DataResult.Success).data
                if (bean.code == 0) {
                    val code = bean.code
                    val data = bean.data
                    val message = bean.msg
                    // The item is changed only on code 0, so it stays consistent with the server
                    // when the request fails.
                    item.like = !item.like
                    item.likeCounts = (if (item.like) (item.likeCounts.toInt() + 1) else (item.likeCounts.toInt() - 1)).toString()
                    replyLikeLv.postValue(true)
                }
                // On rejection only false reaches observers, and the reply item is left unchanged.
                if (bean.code != 0) {
                    try {
                        val errors = bean.errors
                        if (errors is Map<*, *>) {
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val error_captcha = errors["captcha"]
                                    if (error_captcha is List<*>) {
                                        bean.msg = error_captcha.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val error_mobile = errors["mobile"]
                                    if (error_mobile is List<*>) {
                                        bean.msg = error_mobile.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val error_username = errors["username"]
                                    if (error_username is List<*>) {
                                        bean.msg = error_username.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val error_email = errors["email"]
                                    if (error_email is List<*>) {
                                        bean.msg = error_email.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else {
                                bean.msg = ""
                            }
                        } else {
                            if (bean.error_description != null) {
                                bean.msg = bean.error_description.toString()
                            } else if (bean.message != null) {
                                bean.msg = bean.message.toString()
                            }
                        }
                    } catch (e: Exception) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (bean.msg.isEmpty()) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    val code = bean.code
                    val message = bean.msg
                    replyLikeLv.postValue(false)
                }
            }
            result is DataResult.Error -> {
                val exception = result.exception
                if (exception !is CancellationException) {
                    // Other errors post false; cancellation posts nothing.
                    replyLikeLv.postValue(false)
                }
            }
        }
    }

    // 加载更多数据
    fun getMoreReply(pageSize: Int, lastId: String, commentId: String, excludeIds: String, translateLang: String) : Flow<ReplyResult> = callbackFlow {
        // Fetches one page of replies for commentId, forwarding every argument unchanged to the
        // service. It emits one ReplyResult on success or on a non-cancelled failure.
        val result = commonService.getReplyList(pageSize, lastId, commentId, excludeIds, translateLang).serverData()
        when {
            result.succeeded -> {
                val bean = (result as DataResult.Success).data
                if (bean.code == 0) {
                    val code = bean.code
                    val commentRsp = bean.data
                    val message = bean.msg
                    // Unlike getCommentList, nextId is passed through even when end is true, and
                    // end defaults to false when data is missing. For example, data = null gives
                    // list null, nextId null and end false. Callers must check end rather than
                    // rely on a null nextId.
                    trySend(ReplyResult(list = commentRsp?.items, nextId = commentRsp?.nextId, end = commentRsp?.end?:false))
                }
                // A rejection resolves the message with the shared rules, but the collector
                // receives only a failed ReplyResult.
                if (bean.code != 0) {
                    try {
                        val errors = bean.errors
                        if (errors is Map<*, *>) {
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val error_captcha = errors["captcha"]
                                    if (error_captcha is List<*>) {
                                        bean.msg = error_captcha.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val error_mobile = errors["mobile"]
                                    if (error_mobile is List<*>) {
                                        bean.msg = error_mobile.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val error_username = errors["username"]
                                    if (error_username is List<*>) {
                                        bean.msg = error_username.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val error_email = errors["email"]
                                    if (error_email is List<*>) {
                                        bean.msg = error_email.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else {
                                bean.msg = ""
                            }
                        } else {
                            if (bean.error_description != null) {
                                bean.msg = bean.error_description.toString()
                            } else if (bean.message != null) {
                                bean.msg = bean.message.toString()
                            }
                        }
                    } catch (e: Exception) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (bean.msg.isEmpty()) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    val code = bean.code
                    val message = bean.msg
                    // isSuccess = false with a null list and null cursor marks failure. end keeps
                    // its default of false, so end = false alone does not mean more pages exist.
                    trySend(ReplyResult(isSuccess = false, list = null, nextId = null))
                }
            }
            result is DataResult.Error -> {
                val exception = result.exception
                if (exception !is CancellationException) {
                    trySend(ReplyResult(isSuccess = false, list = null, nextId = null))
                }
            }
        }
        // Keeps the flow open after its single emission. A collector that needs completion should
        // take first() or cancel the collection.
        awaitClose()
    }

    // 评论配置
    fun getCommentConfig(modelId: String) : Flow<CommentConfigRsp?> = callbackFlow {
        // Emits the config for modelId on code 0 and null on any non-cancelled failure. A success
        // whose data is null also emits null, so null alone cannot tell failure from a missing
        // config.
        val result = commonService.getCommentConfig(modelId).serverData()
        when {
            result.succeeded -> {
                val bean = (result as DataResult.Success).data
                if (bean.code == 0) {
                    val code = bean.code
                    val commentConfig = bean.data
                    val message = bean.msg
                    // Emitted as-is, which may be null when the body carries no data.
                    trySend(commentConfig)
                }
                // Resolves the message with the shared rules, then emits null; the text itself is
                // not emitted.
                if (bean.code != 0) {
                    try {
                        val errors = bean.errors
                        if (errors is Map<*, *>) {
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val error_captcha = errors["captcha"]
                                    if (error_captcha is List<*>) {
                                        bean.msg = error_captcha.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val error_mobile = errors["mobile"]
                                    if (error_mobile is List<*>) {
                                        bean.msg = error_mobile.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val error_username = errors["username"]
                                    if (error_username is List<*>) {
                                        bean.msg = error_username.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val error_email = errors["email"]
                                    if (error_email is List<*>) {
                                        bean.msg = error_email.first() as String? ?: ""
                                    } else {
                                        bean.msg = ""
                                    }
                                }
                            } else {
                                bean.msg = ""
                            }
                        } else {
                            if (bean.error_description != null) {
                                bean.msg = bean.error_description.toString()
                            } else if (bean.message != null) {
                                bean.msg = bean.message.toString()
                            }
                        }
                    } catch (e: Exception) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (bean.msg.isEmpty()) {
                        bean.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    val code = bean.code
                    val message = bean.msg
                    trySend(null)
                }
            }
            result is DataResult.Error -> {
                val exception = result.exception
                if (exception !is CancellationException) {
                    trySend(null)
                }
            }
        }
        // Keeps the producer alive until the collector cancels; nothing in this method closes the
        // channel.
        awaitClose()
    }

    /**
     * Value emitted by getMoreReply. isSuccess defaults to true, so the success path only sets
     * list, nextId and end. Each failure path sets isSuccess = false with a null list and cursor,
     * and end stays false.
     */
    data class ReplyResult(val isSuccess: Boolean = true, val list: List<CommentItem>?, val nextId: String?, val end: Boolean = false)

}
