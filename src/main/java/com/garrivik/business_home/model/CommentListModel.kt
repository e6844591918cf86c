/*
 * Wraps the comment-related calls of CommonService for a model's comment screen: loading machines
 * and device filters, paging comments and replies, liking, deleting, posting comments and replies,
 * fetching upload settings and comment settings. Each call's result goes through serverData and
 * then down three paths: a Success with code 0, a Success with a nonzero code, and a
 * DataResult.Error other than cancellation. The suspend methods report outcomes by posting to the
 * MutableLiveData fields, which callers observe. uploadConfig, getMoreReply and getCommentConfig
 * instead return callbackFlows that stay open until the collector cancels. On failure, callers see
 * false, -1, empty lists or null, or a toast.
 */
package com.garrivik.business_home.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.FileUploadHelper
import com.garrivik.lib_service.http.req.CommentLikeParam
import com.garrivik.lib_service.http.req.ModelCommentParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.req.ReplyLikeParam
import com.garrivik.lib_service.http.req.ReplyParam
import com.garrivik.lib_service.http.resp.CommentConfigRsp
import com.garrivik.lib_service.http.resp.CommentItem
import com.garrivik.lib_service.http.resp.DeviceModel
import com.garrivik.lib_service.http.resp.MachineModel
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import com.garrivik.lib_service.http.resp.ReplyLoadStatus
import com.garrivik.lib_service.i18n.I18nTextFinder
import unnamed.serverData
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Keeps no state between calls apart from the LiveData outputs and ioScope. Overlapping calls of
 * the same method each post to the same field, and whichever response posts last is the value
 * observers keep.
 */
class CommentListModel(
    private val commonService: CommonService,
    internal val fileUploadHelper: FileUploadHelper
) {
    /**
     * Carries the machine list from allMachine, with its first entry already marked selected.
     * Nothing is posted when the list is empty or the call fails.
     */
    val allMachineLv = MutableLiveData<List<MachineModel>>()
    /**
     * Receives the items of a single getCommentList response each time; nothing in this class
     * merges pages, and failures post an empty list.
     */
    val commentLiveData = MutableLiveData<List<CommentItem>>()
    /**
     * Device filter list from getCommentList, with one extra leading entry added whenever the
     * server returned any device models.
     */
    val deviceModelLv = MutableLiveData<List<DeviceModel>>()
    /**
     * Paging cursor for the next getCommentList call; may be posted as null when the response has
     * no data.
     */
    val nextIdLivedata = MutableLiveData<String>()
    /**
     * Whether the last loaded comment page was the final one; defaults to false when the response
     * has no data.
     */
    val isEndLivedata = MutableLiveData<Boolean>()
    /**
     * True after a confirmed like toggle on a comment, false on any failure; the CommentItem
     * passed in is mutated in place only on success.
     */
    val commentLikeLv = MutableLiveData<Boolean>()
    /**
     * Carries the position passed to commentDelete on success and -1 on failure, so observers must
     * treat -1 as the failure signal.
     */
    val commentDeleteLv = MutableLiveData<Int>()
    /**
     * Posts true only after a reply is deleted; failures show a toast instead and post nothing
     * here.
     */
    val deleteReplyLv = MutableLiveData<Boolean>()
    /**
     * Carries the created comment returned by the server after addModelComment succeeds.
     */
    val addCommentLv = MutableLiveData<CommentItem>()
    /**
     * Carries the created reply returned by the server after addModelReply succeeds.
     */
    val addReplyLv = MutableLiveData<CommentItem>()
    /**
     * Mirrors commentLikeLv for replies: true on a confirmed toggle, false on failure.
     */
    val replyLikeLv = MutableLiveData<Boolean>()


    /**
     * Upload jobs from uploadConfig are launched here on the IO dispatcher, so they are not
     * children of the flow's producer scope. Cancelling collection of that flow does not by itself
     * cancel them.
     */
    val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Loads every machine and posts the list with the first one preselected. This method posts
     * nothing for an error response or a failed request.
     */
    suspend fun allMachine() {
        val response = commonService.allMachine().serverData()
        // Both checks are needed: succeeded gates on the result, and the `is` check smart-casts so
        // that response.data can be read.
        if (response.succeeded && response is DataResult.Success) {
            response.data.let {
                if (it.code == 0) {
                    it.apply {
                        data?.items?.let {
                            if (it.isNotEmpty()) {
                                // Mutates the first item before posting so observers receive the
                                // list with a default selection already set. Given machines [A,
                                // B], A arrives with select = true.
                                it[0].select = true
                                allMachineLv.postValue(it)
                            }

                        }
                    }
                }
                // Server-side failure: a message is derived from the body and written back into
                // it.msg. A field error wins first; otherwise error_description, then message,
                // then msg is used. Example: errors = {"mobile": ["Invalid number"]} makes msg
                // "Invalid number".
                if (it.code != 0) {
                    // Take the first field error, otherwise the error description or message
                    try {
                        val errors = it.errors
                        val msg = when {
                            // Keys are tried in a fixed order: captcha, mobile, username, email.
                            // Only the first present key is used, so with both captcha and email
                            // errors the captcha text is taken.
                            errors is Map<*, *> && errors.containsKey("captcha") -> {
                                // When the value under the key is not a List, for example a plain
                                // string, the existing it.msg is kept unchanged.
                                if (errors["captcha"] is List<*>) {
                                    (errors["captcha"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("mobile") -> {
                                if (errors["mobile"] is List<*>) {
                                    (errors["mobile"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("username") -> {
                                if (errors["username"] is List<*>) {
                                    (errors["username"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("email") -> {
                                if (errors["email"] is List<*>) {
                                    (errors["email"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            // Covers a null errors value as well as any non-map value. For
                            // example, errors = null with error_description = "expired" yields
                            // "expired".
                            errors !is Map<*, *> -> {
                                (it.error_description ?: it.message) ?: it.msg
                            }

                            else -> {
                                ""
                            }
                        }
                        // A map of errors with none of the four keys reaches the else branch and
                        // produces an empty string here. That empty string is then replaced by the
                        // apiTip5 fallback below.
                        it.msg = msg
                    } catch (e: Exception) {
                        // Reached when parsing the errors throws. For example, first() on an empty
                        // list throws NoSuchElementException, and a non-String first element fails
                        // the `as String?` cast.
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    // Final fallback, so msg is never left empty. Example: errors = {"password":
                    // [...]} gives "" above, which becomes the localized apiTip5 text resolved
                    // through DynamicI18n with the bundled string resource as default.
                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                }
            }
        }
    }


    /**
     * Fetches one page of comments for a model, filtered by device model, ordering, picture-only
     * and rating-only flags. Nullable arguments are turned into empty strings with orEmpty, so the
     * service always receives non-null values. The page's items, paging cursor, end flag and
     * device filters are posted separately.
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
        translateLang: String?,
    ) {
        // Passing lastId as null sends an empty string, which is how a caller requests a page
        // without a cursor.
        val response =
            commonService.getCommentList(
                deviceModel,
                orderBy.orEmpty(),
                onlyPicture,
                onlyRate,
                modelId.orEmpty(),
                printConfigId.orEmpty(),
                pageSize.orEmpty(),
                lastId.orEmpty(),
                translateLang.orEmpty()
            ).serverData()
        // On success, four fields are posted: the end flag and next cursor go out before the
        // items, and the device list follows the items.
        if (response.succeeded && response is DataResult.Success) {
            response.data.let {
                if (it.code == 0) {
                    it.apply {
                        // A missing data object counts as "not the end", so a caller relying on
                        // this flag may request another page.
                        isEndLivedata.postValue(data?.end ?: false)
                        nextIdLivedata.postValue(data?.nextId)
                        data?.items?.forEach {
                            // Every comment in the page is marked LOAD_COMPLETED before it reaches
                            // observers, so their reply-loading state starts out finished.
                            it.status = ReplyLoadStatus.LOAD_COMPLETED
                        }
                        // An empty list replaces a null items value, so observers always receive a
                        // non-null list on success.
                        commentLiveData.postValue(data?.items ?: ArrayList())

                        // Copied into a mutable list so an entry can be inserted without touching
                        // the response's own list.
                        var deviceModelList = data?.deviceModels?.toMutableList() ?: ArrayList()
                        // The leading entry is added only when the server sent at least one device
                        // model. An empty response stays empty rather than holding just the extra
                        // entry.
                        if (deviceModelList.isNotEmpty()) {
                            // Inserts at index 0 an entry built from 0, the localized text for key
                            // homeDeviceTitle1, and true. Example: server models [M1, M2] become
                            // [entry(0), M1, M2], with the new entry first.
                            deviceModelList.add(
                                0, DeviceModel(
                                    0,
                                    I18nTextFinder.findText(BaseApplication.instance!!, "homeDeviceTitle1"),
                                    true
                                )
                            );
                        }
                        // Posted even when empty, so an observer can clear a stale filter bar.
                        deviceModelLv.postValue(deviceModelList)
                    }
                }
                // The message is derived as in allMachine, but the toast below shows the fixed
                // apiTip1 text rather than it.msg. Both lists are reset to empty.
                if (it.code != 0) {
                    // Take the first field error, otherwise the error description or message
                    try {
                        val errors = it.errors
                        val msg = when {
                            errors is Map<*, *> && errors.containsKey("captcha") -> {
                                if (errors["captcha"] is List<*>) {
                                    (errors["captcha"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("mobile") -> {
                                if (errors["mobile"] is List<*>) {
                                    (errors["mobile"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("username") -> {
                                if (errors["username"] is List<*>) {
                                    (errors["username"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("email") -> {
                                if (errors["email"] is List<*>) {
                                    (errors["email"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors !is Map<*, *> -> {
                                (it.error_description ?: it.message) ?: it.msg
                            }

                            else -> {
                                ""
                            }
                        }
                        it.msg = msg
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    // The generic apiTip1 text is looked up through I18nTextFinder with the
                    // application context.
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "apiTip1"))
                    commentLiveData.postValue(ArrayList())
                    deviceModelLv.postValue(ArrayList())
                }
            }
        }
        // Network or parsing failures clear the lists the same way as a server error. A
        // CancellationException is ignored, so a cancelled load neither shows a toast nor wipes
        // the current list.
        if (response is DataResult.Error && response.exception !is CancellationException) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "apiTip1"))
            commentLiveData.postValue(ArrayList())
            deviceModelLv.postValue(ArrayList())
        }
    }

    /**
     * Toggles the like on a comment. The request carries "unlike" when the item is currently liked
     * and "like" otherwise, so the action always moves away from the item's present state.
     */
    suspend fun commentLike(position: Int, item: CommentItem) {
        val response =
            commonService.commentLike(CommentLikeParam(if (item.like) "unlike" else "like", item.id))
                .serverData()
        if (response.succeeded && response is DataResult.Success) {
            response.data.let {
                if (it.code == 0) {
                    it.apply {
                        // The flag and count flip only after the server confirms, so on failure
                        // the item keeps its old state. Example: liked = false with likeCounts "5"
                        // becomes liked = true with "6"; unliking "6" gives "5".
                        item.like = !item.like
                        // likeCounts is held as a String, so it is parsed with toInt, adjusted by
                        // one and written back as text.
                        item.likeCounts = if (item.like)
                            (item.likeCounts.toInt() + 1).toString()
                        else  (item.likeCounts.toInt() - 1).toString()
                        commentLikeLv.postValue(true)
                    }
                }
                // The derived message is stored in it.msg but not shown; observers only receive
                // false.
                if (it.code != 0) {
                    // Take the first field error, otherwise the error description or message
                    try {
                        val errors = it.errors
                        val msg = when {
                            errors is Map<*, *> && errors.containsKey("captcha") -> {
                                if (errors["captcha"] is List<*>) {
                                    (errors["captcha"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("mobile") -> {
                                if (errors["mobile"] is List<*>) {
                                    (errors["mobile"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("username") -> {
                                if (errors["username"] is List<*>) {
                                    (errors["username"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("email") -> {
                                if (errors["email"] is List<*>) {
                                    (errors["email"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors !is Map<*, *> -> {
                                (it.error_description ?: it.message) ?: it.msg
                            }

                            else -> {
                                ""
                            }
                        }
                        it.msg = msg
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    // Failure is reported as false with the item left as it was, so a UI that
                    // updated optimistically needs to revert on false.
                    commentLikeLv.postValue(false)
                }
            }
        }
        // Transport errors also post false; a cancelled request posts nothing.
        if (response is DataResult.Error && response.exception !is CancellationException) {
            commentLikeLv.postValue(false)
        }
    }

    /**
     * Deletes a comment by item.id and echoes the caller's list position back on success. Any
     * failure posts -1.
     */
    suspend fun commentDelete(position: Int, item: CommentItem) {
        val response = commonService.deleteComment(item.id).serverData()
        if (response.succeeded && response is DataResult.Success) {
            response.data.let {
                if (it.code == 0) {
                    it.apply {
                        // The position is passed through unchanged. The caller's list must still
                        // have that comment at the same index when this value is observed.
                        commentDeleteLv.postValue(position)
                    }
                }
                if (it.code != 0) {
                    // Take the first field error, otherwise the error description or message
                    try {
                        val errors = it.errors
                        val msg = when {
                            errors is Map<*, *> && errors.containsKey("captcha") -> {
                                if (errors["captcha"] is List<*>) {
                                    (errors["captcha"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("mobile") -> {
                                if (errors["mobile"] is List<*>) {
                                    (errors["mobile"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("username") -> {
                                if (errors["username"] is List<*>) {
                                    (errors["username"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("email") -> {
                                if (errors["email"] is List<*>) {
                                    (errors["email"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors !is Map<*, *> -> {
                                (it.error_description ?: it.message) ?: it.msg
                            }

                            else -> {
                                ""
                            }
                        }
                        it.msg = msg
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    // -1 is the failure signal, whether the server refused or the request failed.
                    commentDeleteLv.postValue(-1)
                }
            }
        }
        // Transport errors also post -1, unless the request was cancelled.
        if (response is DataResult.Error && response.exception !is CancellationException) {
            commentDeleteLv.postValue(-1)
        }
    }

    /**
     * Posts a new model comment. On success, the server's created item is handed to addCommentLv.
     * Failures surface only as toasts.
     */
    suspend fun addModelComment(param: ModelCommentParam) {
        val response = commonService.modelComment(param).serverData()
        if (response.succeeded && response is DataResult.Success) {
            response.data.let {
                if (it.code == 0) {
                    it.apply {
                        // Posts whatever the server returned as data, so observers can insert it
                        // without reloading the list.
                        addCommentLv.postValue(data)
                    }
                }
                if (it.code != 0) {
                    // Take the first field error, otherwise the error description or message
                    try {
                        val errors = it.errors
                        val msg = when {
                            errors is Map<*, *> && errors.containsKey("captcha") -> {
                                if (errors["captcha"] is List<*>) {
                                    (errors["captcha"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("mobile") -> {
                                if (errors["mobile"] is List<*>) {
                                    (errors["mobile"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("username") -> {
                                if (errors["username"] is List<*>) {
                                    (errors["username"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("email") -> {
                                if (errors["email"] is List<*>) {
                                    (errors["email"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors !is Map<*, *> -> {
                                (it.error_description ?: it.message) ?: it.msg
                            }

                            else -> {
                                ""
                            }
                        }
                        it.msg = msg
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    // Unlike getCommentList, the toast here shows the message derived from the
                    // server's errors. For example, a username field error would be shown as its
                    // first text.
                    ToastUtil.show(it.msg)
                }
            }
        }
        // Shows the exception's own message, or an empty toast text when it has none. Cancellation
        // is skipped.
        if (response is DataResult.Error && response.exception !is CancellationException) {
            ToastUtil.show(
                response.exception.message ?: ""
            )
        }
    }

    /**
     * Posts a reply. On success, the created reply is posted and then callback runs, on the
     * coroutine that called this method. On failure the callback is not invoked.
     */
    suspend fun addModelReply(param: ReplyParam, callback: () -> Unit = {}) {
        val response = commonService.addModelReply(param).serverData()
        if (response.succeeded && response is DataResult.Success) {
            response.data.let {
                if (it.code == 0) {
                    it.apply {
                        addReplyLv.postValue(data)
                        // Runs after postValue has queued the reply, but the observer may not have
                        // received it yet, since postValue delivers on the main thread later.
                        callback()
                    }
                }
                if (it.code != 0) {
                    // Take the first field error, otherwise the error description or message
                    try {
                        val errors = it.errors
                        val msg = when {
                            errors is Map<*, *> && errors.containsKey("captcha") -> {
                                if (errors["captcha"] is List<*>) {
                                    (errors["captcha"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("mobile") -> {
                                if (errors["mobile"] is List<*>) {
                                    (errors["mobile"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("username") -> {
                                if (errors["username"] is List<*>) {
                                    (errors["username"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("email") -> {
                                if (errors["email"] is List<*>) {
                                    (errors["email"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors !is Map<*, *> -> {
                                (it.error_description ?: it.message) ?: it.msg
                            }

                            else -> {
                                ""
                            }
                        }
                        it.msg = msg
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    // A server refusal is shown as the derived message, with no LiveData update
                    // and no callback.
                    ToastUtil.show(it.msg)
                }
            }
        }
        // Transport failures are also toast-only; the empty string is used when the exception has
        // no message.
        if (response is DataResult.Error && response.exception !is CancellationException) {
            ToastUtil.show(
                response.exception.message ?: ""
            )
        }
    }

    /**
     * Returns a flow that fetches upload settings for req and then starts one upload per returned
     * config, pairing it with files and its index. On any failure before uploading, it emits an
     * empty list. Results of successful uploads are expected to arrive through uploadConfigFile.
     */
    fun uploadConfig(
        req: ModelUploadConfigParam,
        files: List<File>
    ) = callbackFlow<List<ModelUploadConfig>> {
        val response =
            commonService.getUploadConfig(req).serverData()
        // Runs inside the producer block, so the request starts when the flow is collected, and
        // each new collection repeats it.
        if (response.succeeded && response is DataResult.Success) {
            response.data.let { it ->
                if (it.code == 0) {
                    it.apply {
                        //获取上传到图库的配置并，并开启协程进行上传
                        data?.items?.forEachIndexed { index, config ->
                            try {
                                ioScope.launch {
                                    // The producer scope is passed as receiver and this model as
                                    // an argument, so the launched job can reach both the channel
                                    // and the model. data!! cannot fail here, because items was
                                    // reached through data?.
                                    this@callbackFlow.uploadConfigFile(this@CommentListModel, config, files, index, data!!)
                                }
                            } catch (e: Exception) {
                                // Catches only what launch itself throws while starting the job.
                                // The error is logged and an empty list is sent.
                                LogUtils.e(e)
                                trySend(ArrayList())
                            }

                        }
                    }
                }
                // A server refusal derives the message as elsewhere but only signals the collector
                // with an empty list.
                if (it.code != 0) {
                    // Take the first field error, otherwise the error description or message
                    try {
                        val errors = it.errors
                        val msg = when {
                            errors is Map<*, *> && errors.containsKey("captcha") -> {
                                if (errors["captcha"] is List<*>) {
                                    (errors["captcha"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("mobile") -> {
                                if (errors["mobile"] is List<*>) {
                                    (errors["mobile"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("username") -> {
                                if (errors["username"] is List<*>) {
                                    (errors["username"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("email") -> {
                                if (errors["email"] is List<*>) {
                                    (errors["email"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors !is Map<*, *> -> {
                                (it.error_description ?: it.message) ?: it.msg
                            }

                            else -> {
                                ""
                            }
                        }
                        it.msg = msg
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    // An empty list is the failure result; collectors cannot tell it apart from a
                    // config response with zero items beyond knowing no uploads ran.
                    trySend(ArrayList())
                }
            }
        }
        // Transport failures emit the same empty list; cancellation emits nothing.
        if (response is DataResult.Error && response.exception !is CancellationException) {
            trySend(ArrayList())
        }
        // callbackFlow requires awaitClose, otherwise it throws an IllegalStateException when the
        // block returns. It keeps the channel open so launched uploads can still send, until the
        // collector cancels.
        awaitClose()
    }


    /**
     * Returns a flow that loads one further page of replies for commentId. Replies already shown
     * are passed in excludeIds, and lastId is the cursor. It emits exactly one ReplyResult and
     * then waits for cancellation.
     */
    fun getMoreReply(
        pageSize: Int, lastId: String, commentId: String, excludeIds: String, translateLang: String
    ) = callbackFlow<CommentModel.ReplyResult> {
        // The call is made inside the producer, so each collection issues its own request.
        val resultCall =
            commonService.getReplyList(pageSize, lastId, commentId, excludeIds, translateLang)
        val response = resultCall.serverData()
        if (response.succeeded && response is DataResult.Success) {
            response.data.let {
                if (it.code == 0) {
                    it.apply {
                        // Success carries true, the page's items, the next cursor and the end
                        // flag, with end defaulting to false when data is missing.
                        trySend(
                            CommentModel.ReplyResult(
                                true,
                                data?.items,
                                data?.nextId,
                                data?.end ?: false
                            )
                        )
                    }
                }
                if (it.code != 0) {
                    // Take the first field error, otherwise the error description or message
                    try {
                        val errors = it.errors
                        val msg = when {
                            errors is Map<*, *> && errors.containsKey("captcha") -> {
                                if (errors["captcha"] is List<*>) {
                                    (errors["captcha"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("mobile") -> {
                                if (errors["mobile"] is List<*>) {
                                    (errors["mobile"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("username") -> {
                                if (errors["username"] is List<*>) {
                                    (errors["username"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("email") -> {
                                if (errors["email"] is List<*>) {
                                    (errors["email"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors !is Map<*, *> -> {
                                (it.error_description ?: it.message) ?: it.msg
                            }

                            else -> {
                                ""
                            }
                        }
                        it.msg = msg
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    // Failure carries false with no items, no cursor and end = false, so a
                    // collector can offer a retry.
                    trySend(CommentModel.ReplyResult(false, null, null, false))
                }
            }
        }
        // Transport failure emits the same failure result; cancellation emits nothing.
        if (response is DataResult.Error && response.exception !is CancellationException) {
            trySend(CommentModel.ReplyResult(false, null, null, false))
        }
        // Keeps the flow open after its single emission; collectors typically take the first value
        // or cancel.
        awaitClose()
    }

    /**
     * Deletes one reply by id. On success, deleteReplyLv receives true; failures show a toast
     * only.
     */
    suspend fun replyDelete(replyId: String) {
        val response = commonService.deleteReply(replyId).serverData()
        if (response.succeeded && response is DataResult.Success) {
            response.data.let {
                if (it.code == 0) {
                    it.apply {
                        // Only the true value is ever posted, so observers cannot learn which
                        // reply was removed from this field and must track the id themselves.
                        deleteReplyLv.postValue(true)
                    }
                }
                if (it.code != 0) {
                    // Take the first field error, otherwise the error description or message
                    try {
                        val errors = it.errors
                        val msg = when {
                            errors is Map<*, *> && errors.containsKey("captcha") -> {
                                if (errors["captcha"] is List<*>) {
                                    (errors["captcha"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("mobile") -> {
                                if (errors["mobile"] is List<*>) {
                                    (errors["mobile"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("username") -> {
                                if (errors["username"] is List<*>) {
                                    (errors["username"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("email") -> {
                                if (errors["email"] is List<*>) {
                                    (errors["email"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors !is Map<*, *> -> {
                                (it.error_description ?: it.message) ?: it.msg
                            }

                            else -> {
                                ""
                            }
                        }
                        it.msg = msg
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    // Shows the message derived from the server's field errors or description.
                    ToastUtil.show(it.msg)
                }
            }
        }
        // Transport failures show the exception message; cancelled requests show nothing.
        if (response is DataResult.Error && response.exception !is CancellationException) {
            ToastUtil.show(
                response.exception.message ?: ""
            )
        }
    }

    /**
     * Same toggle as commentLike but against the reply endpoint. The item's like flag and count
     * change only after the server confirms.
     */
    suspend fun replyLike(position: Int, item: CommentItem) {
        val response =
            commonService.replyLike(ReplyLikeParam(if (item.like) "unlike" else "like", item.id))
                .serverData()
        if (response.succeeded && response is DataResult.Success) {
            response.data.let {
                if (it.code == 0) {
                    it.apply {
                        // Example: a reply with liked = true and likeCounts "3" becomes liked =
                        // false and "2" once the unlike is accepted.
                        item.like = !item.like
                        item.likeCounts = if (item.like)
                            (item.likeCounts.toInt() + 1).toString()
                        else   (item.likeCounts.toInt() - 1).toString()
                        replyLikeLv.postValue(true)
                    }
                }
                if (it.code != 0) {
                    // Take the first field error, otherwise the error description or message
                    try {
                        val errors = it.errors
                        val msg = when {
                            errors is Map<*, *> && errors.containsKey("captcha") -> {
                                if (errors["captcha"] is List<*>) {
                                    (errors["captcha"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("mobile") -> {
                                if (errors["mobile"] is List<*>) {
                                    (errors["mobile"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("username") -> {
                                if (errors["username"] is List<*>) {
                                    (errors["username"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("email") -> {
                                if (errors["email"] is List<*>) {
                                    (errors["email"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors !is Map<*, *> -> {
                                (it.error_description ?: it.message) ?: it.msg
                            }

                            else -> {
                                ""
                            }
                        }
                        it.msg = msg
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    // The item keeps its previous like state; observers receive false.
                    replyLikeLv.postValue(false)
                }
            }
        }
        // Transport failure also posts false, unless the request was cancelled.
        if (response is DataResult.Error && response.exception !is CancellationException) {
            replyLikeLv.postValue(false)
        }
    }

    /**
     * Returns a flow that fetches the comment settings for modelId. It emits the response data on
     * success and null on any failure, then waits until the collector cancels.
     */
    fun getCommentConfig(modelId: String) = callbackFlow<CommentConfigRsp?> {
        val resultCall =
            commonService.getCommentConfig(modelId)
        val response = resultCall.serverData()
        if (response.succeeded && response is DataResult.Success) {
            response.data.let {
                if (it.code == 0) {
                    it.apply {
                        // Sends the data as received.
                        trySend(data)
                    }
                }
                if (it.code != 0) {
                    // Take the first field error, otherwise the error description or message
                    try {
                        val errors = it.errors
                        val msg = when {
                            errors is Map<*, *> && errors.containsKey("captcha") -> {
                                if (errors["captcha"] is List<*>) {
                                    (errors["captcha"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("mobile") -> {
                                if (errors["mobile"] is List<*>) {
                                    (errors["mobile"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("username") -> {
                                if (errors["username"] is List<*>) {
                                    (errors["username"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors is Map<*, *> && errors.containsKey("email") -> {
                                if (errors["email"] is List<*>) {
                                    (errors["email"] as? List<*>)?.first() as String? ?: ""
                                } else it.msg
                            }

                            errors !is Map<*, *> -> {
                                (it.error_description ?: it.message) ?: it.msg
                            }

                            else -> {
                                ""
                            }
                        }
                        it.msg = msg
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                        )
                    }
                    // Null is the failure result; the derived message is written to it.msg but not
                    // shown.
                    trySend(null)
                }
            }
        }
        // Network errors also emit null; cancellation emits nothing.
        if (response is DataResult.Error && response.exception !is CancellationException) {
            trySend(null)
        }
        // Required by callbackFlow. The flow finishes only when the collector cancels, since
        // nothing here closes the channel.
        awaitClose()
    }
}
