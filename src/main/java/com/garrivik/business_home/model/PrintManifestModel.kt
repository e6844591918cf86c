/*
 * Wraps CommonService requests for print manifests, collections and models, and turns each server
 * reply into a single value for the caller. Every request method follows the same path. The call
 * is made and serverData() turns it into a DataResult. A Success with code 0 yields the payload or
 * true, while a nonzero code or a non-cancellation error yields null or false. For nonzero codes a
 * readable message is first derived from the errors map or the fallback fields, and it is replaced
 * by the localized apiTip5 text when blank. Most methods return a callbackFlow that ends in
 * awaitClose, so it emits at most once and stays open until the collector cancels;
 * collectionDetail instead posts to the shared detailLv.
 */
package com.garrivik.business_home.model

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.CollectionDeleteParam
import com.garrivik.lib_service.http.req.CollectionFListParam
import com.garrivik.lib_service.http.req.CollectionListParam
import com.garrivik.lib_service.http.req.CollectionModelListParam
import com.garrivik.lib_service.http.req.CollectionPrivateParam
import com.garrivik.lib_service.http.req.CollectionRemoveParam
import com.garrivik.lib_service.http.req.ModelVisibleParam
import com.garrivik.lib_service.http.resp.CollectionListRsp
import com.garrivik.lib_service.http.resp.CollectionModelListRsp
import com.garrivik.lib_service.i18n.I18nTextFinder

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import unnamed.serverData

/**
 * The class holds no state besides detailLv. commonService is internal, so code in the same module
 * can also reach the service directly.
 */
class PrintManifestModel(internal val commonService: CommonService){
    /**
     * Receives each outcome of collectionDetail: the payload when the server returns code 0,
     * otherwise null. A null value therefore means either a failure or a success that carried no
     * payload.
     */
    val detailLv = SingleLiveData<Collection>()
    /**
     * 获取列表
     */
    fun getList(nextId: String?, search: String): Flow<Result?> = callbackFlow {
        // Each call asks for pages of 20 with the given search text. nextId is added only when
        // non-null, so passing null requests the first page with no cursor. Example: getList(null,
        // "x") sends {pageSize=20, search=x}, while getList("abc", "x") also sends nextId=abc.
        val call = commonService.getPrintManifest(mutableMapOf("pageSize" to "20", "search" to search).apply { if (nextId != null) put("nextId", nextId) })
        // callbackFlow is cold, so this block runs only when the flow is collected, and each
        // collection issues a fresh request. serverData() wraps the reply in a DataResult.
        val result = call.serverData()
        val isActive = result.succeeded
        // The cast below relies on succeeded being true only for DataResult.Success; any other
        // result type reporting success would fail with ClassCastException.
        if (isActive) {
            val data = (result as DataResult.Success).data
            // Code 0 is the only success code. The checks here and at the nonzero branch are
            // exclusive, so exactly one value is sent per successful response.
            if (data.code == 0) {
                data.code
                data.msg
                // Items become an empty list when the payload or its list is null. nextId and end
                // pass through unchanged, so a caller can feed that nextId back in as the nextId
                // argument. The leading true marks a success, because failures send null instead
                // of a Result.
                trySend(Result(true, data.data?.items ?: emptyList(), data.data?.nextId, data.data?.end))
            }
            if (data.code != 0) {
                // The message is taken from errors first. When errors is a map, only one key is
                // consulted, in the priority captcha, mobile, username, email, and the first
                // element of that key's list becomes msg. Example: {"mobile": ["bad"], "email":
                // ["x"]} gives "bad", because mobile is checked before email. If the chosen key's
                // value is not a list, msg keeps the server's own text.
                try {
                    val errors = data.errors
                    if (errors is Map<*, *>) {
                        if (errors.containsKey("captcha")) {
                            if (errors["captcha"] is List<*>) {
                                // first() throws on an empty list, and the cast throws when the
                                // element is not a String or null. Both end in the catch below, so
                                // {"captcha": []} yields the apiTip5 text. A null first element
                                // becomes "".
                                data.msg = (errors["captcha"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("mobile")) {
                            if (errors["mobile"] is List<*>) {
                                data.msg = (errors["mobile"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("username")) {
                            if (errors["username"] is List<*>) {
                                data.msg = (errors["username"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("email")) {
                            if (errors["email"] is List<*>) {
                                data.msg = (errors["email"] as List<*>).first() as String? ?: ""
                            }
                        } else {
                            // A map with none of the four keys, such as {"password": [...]},
                            // clears msg. The blank check below then replaces it with the apiTip5
                            // text.
                            data.msg = ""
                        }
                    } else {
                        // When errors is not a map, including when it is null, msg falls back
                        // through error_description, then message, then the existing msg, and the
                        // first non-null value wins.
                        data.msg = data.error_description ?: run {
                            data.message ?: run {
                                data.msg
                            }
                        }
                    }
                } catch (_: Exception) {
                    // Any exception during extraction replaces msg with the localized apiTip5
                    // text. DynamicI18n.resolve receives the key together with the bundled string
                    // resource. The !! throws if the application instance is null, and that
                    // exception is not caught here.
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                // This check runs after the try, so a blank result from any branch still ends with
                // the apiTip5 fallback. Examples are an empty string inside the errors list, the
                // no-key case, or a blank server msg.
                if (data.msg.isEmpty()) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                data.code
                data.msg
                // A rejected response emits null, the same value a transport error emits below, so
                // collectors cannot tell the two apart.
                trySend(null)
            }
        }
        // A DataResult.Error wrapping a CancellationException sends nothing, and any other
        // exception emits null. A result that is neither successful nor an Error also sends
        // nothing.
        if (result is DataResult.Error) {
            val e = result.exception
            if (e !is CancellationException) {
                val error = result.exception
                trySend(null)
            }
        }
        // callbackFlow requires awaitClose, because if the block returned without it the flow
        // would fail with IllegalStateException. awaitClose suspends until the collector cancels,
        // and nothing here closes the channel, so the flow never completes by itself. Collectors
        // that need completion must take the first value or cancel.
        awaitClose()
    }

    /**
     * Emits the CollectionListRsp payload from getCollectionFList when code is 0, or null
     * otherwise. Request timing, message derivation and the open-ended awaitClose behave as in
     * getList.
     */
    fun getFList(param: CollectionFListParam): Flow<CollectionListRsp?> = callbackFlow {
        val call = commonService.getCollectionFList(param)
        val result = call.serverData()
        val isActive = result.succeeded
        if (isActive) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                data.code
                data.msg
                // The payload may itself be null, so a null emission can mean success without data
                // as well as failure.
                trySend(data.data)
            }
            if (data.code != 0) {
                // Same derivation as getList: the first element under captcha, mobile, username or
                // email in that priority, otherwise error_description, message, then msg, with
                // apiTip5 replacing a blank or failed result.
                try {
                    val errors = data.errors
                    if (errors is Map<*, *>) {
                        if (errors.containsKey("captcha")) {
                            if (errors["captcha"] is List<*>) {
                                data.msg = (errors["captcha"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("mobile")) {
                            if (errors["mobile"] is List<*>) {
                                data.msg = (errors["mobile"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("username")) {
                            if (errors["username"] is List<*>) {
                                data.msg = (errors["username"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("email")) {
                            if (errors["email"] is List<*>) {
                                data.msg = (errors["email"] as List<*>).first() as String? ?: ""
                            }
                        } else {
                            data.msg = ""
                        }
                    } else {
                        data.msg = data.error_description ?: run {
                            data.message ?: run {
                                data.msg
                            }
                        }
                    }
                } catch (_: Exception) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                if (data.msg.isEmpty()) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                data.code
                data.msg
                // A rejection emits null whatever message was derived above.
                trySend(null)
            }
        }
        if (result is DataResult.Error) {
            val e = result.exception
            if (e !is CancellationException) {
                val error = result.exception
                // A non-cancellation transport error also emits null. Cancellation emits nothing
                // before awaitClose.
                trySend(null)
            }
        }
        awaitClose()
    }

    /**
     * 我的收藏详情
     */
    suspend fun collectionDetail(id: String) {
        // Unlike the flow methods, this runs in the caller's coroutine and reports only through
        // detailLv, returning Unit in every case. Callers must observe detailLv to get the
        // outcome.
        val call = commonService.collectionDetail(id)
        val result = call.serverData()
        val isActive = result.succeeded
        if (isActive) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                data.code
                data.msg
                // Posts the payload, which may itself be null when the server omitted it.
                detailLv.postValue(data.data)
            }
            if (data.code != 0) {
                // The message follows the same priority rules as getList, but observers of
                // detailLv receive only null on rejection, whichever message results.
                try {
                    val errors = data.errors
                    if (errors is Map<*, *>) {
                        if (errors.containsKey("captcha")) {
                            if (errors["captcha"] is List<*>) {
                                data.msg = (errors["captcha"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("mobile")) {
                            if (errors["mobile"] is List<*>) {
                                data.msg = (errors["mobile"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("username")) {
                            if (errors["username"] is List<*>) {
                                data.msg = (errors["username"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("email")) {
                            if (errors["email"] is List<*>) {
                                data.msg = (errors["email"] as List<*>).first() as String? ?: ""
                            }
                        } else {
                            data.msg = ""
                        }
                    } else {
                        data.msg = data.error_description ?: run {
                            data.message ?: run {
                                data.msg
                            }
                        }
                    }
                } catch (_: Exception) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                if (data.msg.isEmpty()) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                data.code
                data.msg
                detailLv.postValue(null)
            }
        }
        if (result is DataResult.Error) {
            val e = result.exception
            // Cancellation returns without posting, so detailLv keeps whatever value it held
            // before. Every other exception posts null below.
            if (e is CancellationException) {
                return
            }
            val error = result.exception
            detailLv.postValue(null)
        }
    }

    /**
     * 收藏夹列表
     */
    fun collectionList(param: CollectionListParam): Flow<CollectionListRsp?> = callbackFlow {
        // Emits the CollectionListRsp payload for the given param on code 0, or null on rejection
        // or transport error. It uses the same response type as getFList.
        val call = commonService.collectionList(param)
        val result = call.serverData()
        val isActive = result.succeeded
        if (isActive) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                data.code
                data.msg
                // The payload passes through as-is, including a null payload on a code-0 reply.
                trySend(data.data)
            }
            if (data.code != 0) {
                // The message is derived with the captcha, mobile, username, email priority and
                // the apiTip5 fallback described in getList.
                try {
                    val errors = data.errors
                    if (errors is Map<*, *>) {
                        if (errors.containsKey("captcha")) {
                            if (errors["captcha"] is List<*>) {
                                data.msg = (errors["captcha"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("mobile")) {
                            if (errors["mobile"] is List<*>) {
                                data.msg = (errors["mobile"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("username")) {
                            if (errors["username"] is List<*>) {
                                data.msg = (errors["username"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("email")) {
                            if (errors["email"] is List<*>) {
                                data.msg = (errors["email"] as List<*>).first() as String? ?: ""
                            }
                        } else {
                            data.msg = ""
                        }
                    } else {
                        data.msg = data.error_description ?: run {
                            data.message ?: run {
                                data.msg
                            }
                        }
                    }
                } catch (_: Exception) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                if (data.msg.isEmpty()) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                data.code
                data.msg
                // Rejections emit null, just like a non-cancellation transport error below.
                trySend(null)
            }
        }
        if (result is DataResult.Error) {
            val e = result.exception
            if (e !is CancellationException) {
                val error = result.exception
                trySend(null)
            }
        }
        awaitClose()
    }

    /**
     * 修改收藏夹的公开或者私密
     */
    fun getCollectionPrivate(id: String, isPrivate: Boolean): Flow<Boolean> = callbackFlow {
        // Sends id and isPrivate wrapped in CollectionPrivateParam. The flow emits true only for
        // code 0, and the response payload is never read for the result.
        val call = commonService.getCollectionPrivate(CollectionPrivateParam(id, isPrivate))
        val result = call.serverData()
        val isActive = result.succeeded
        if (isActive) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                data.code
                data.data
                data.msg
                // true carries no server data, so a caller that needs the new state must fetch it
                // again.
                trySend(true)
            }
            if (data.code != 0) {
                // Message derivation matches getList: the keyed errors list in priority order,
                // then error_description, message, msg, and apiTip5 when blank or failed.
                try {
                    val errors = data.errors
                    if (errors is Map<*, *>) {
                        if (errors.containsKey("captcha")) {
                            if (errors["captcha"] is List<*>) {
                                data.msg = (errors["captcha"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("mobile")) {
                            if (errors["mobile"] is List<*>) {
                                data.msg = (errors["mobile"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("username")) {
                            if (errors["username"] is List<*>) {
                                data.msg = (errors["username"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("email")) {
                            if (errors["email"] is List<*>) {
                                data.msg = (errors["email"] as List<*>).first() as String? ?: ""
                            }
                        } else {
                            data.msg = ""
                        }
                    } else {
                        data.msg = data.error_description ?: run {
                            data.message ?: run {
                                data.msg
                            }
                        }
                    }
                } catch (_: Exception) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                if (data.msg.isEmpty()) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                data.code
                data.msg
                // false covers both a rejected response here and a transport error below, so it
                // does not say which one occurred.
                trySend(false)
            }
        }
        if (result is DataResult.Error) {
            val e = result.exception
            if (e !is CancellationException) {
                val error = result.exception
                // Cancellation emits nothing, which leaves a collector waiting until it cancels
                // the flow itself.
                trySend(false)
            }
        }
        awaitClose()
    }

    /**
     * 从收藏夹移除
     */
    fun getCollectionRemove(id: String, idList: List<String>): Flow<Boolean> = callbackFlow {
        // CollectionRemoveParam carries the folder id and the ids to remove in one request. idList
        // is passed through unchanged, including when it is empty.
        val call = commonService.getCollectionRemove(CollectionRemoveParam(id, idList))
        val result = call.serverData()
        val isActive = result.succeeded
        if (isActive) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                data.code
                data.data
                data.msg
                // One true for the whole batch, with no per-id result.
                trySend(true)
            }
            if (data.code != 0) {
                // The message is derived by the same rules as getList before false is emitted.
                try {
                    val errors = data.errors
                    if (errors is Map<*, *>) {
                        if (errors.containsKey("captcha")) {
                            if (errors["captcha"] is List<*>) {
                                data.msg = (errors["captcha"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("mobile")) {
                            if (errors["mobile"] is List<*>) {
                                data.msg = (errors["mobile"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("username")) {
                            if (errors["username"] is List<*>) {
                                data.msg = (errors["username"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("email")) {
                            if (errors["email"] is List<*>) {
                                data.msg = (errors["email"] as List<*>).first() as String? ?: ""
                            }
                        } else {
                            data.msg = ""
                        }
                    } else {
                        data.msg = data.error_description ?: run {
                            data.message ?: run {
                                data.msg
                            }
                        }
                    }
                } catch (_: Exception) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                if (data.msg.isEmpty()) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                data.code
                data.msg
                // Any nonzero code emits a single false for the whole idList.
                trySend(false)
            }
        }
        if (result is DataResult.Error) {
            val e = result.exception
            if (e !is CancellationException) {
                val error = result.exception
                trySend(false)
            }
        }
        awaitClose()
    }

    /**
     * 删除收藏夹
     */
    fun getCollectionDelete(idList: List<String>): Flow<Boolean> = callbackFlow {
        // Deletes every folder in idList with one request, so the single Boolean emitted covers
        // the whole batch, not each id.
        val call = commonService.collectionDelete(CollectionDeleteParam(idList))
        val result = call.serverData()
        val isActive = result.succeeded
        if (isActive) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                data.code
                data.data
                data.msg
                // Emits true only when code is 0; the payload is not examined.
                trySend(true)
            }
            if (data.code != 0) {
                // Same message derivation as getList, applied before false is emitted.
                try {
                    val errors = data.errors
                    if (errors is Map<*, *>) {
                        if (errors.containsKey("captcha")) {
                            if (errors["captcha"] is List<*>) {
                                data.msg = (errors["captcha"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("mobile")) {
                            if (errors["mobile"] is List<*>) {
                                data.msg = (errors["mobile"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("username")) {
                            if (errors["username"] is List<*>) {
                                data.msg = (errors["username"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("email")) {
                            if (errors["email"] is List<*>) {
                                data.msg = (errors["email"] as List<*>).first() as String? ?: ""
                            }
                        } else {
                            data.msg = ""
                        }
                    } else {
                        data.msg = data.error_description ?: run {
                            data.message ?: run {
                                data.msg
                            }
                        }
                    }
                } catch (_: Exception) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                if (data.msg.isEmpty()) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                data.code
                data.msg
                // A rejection emits false, the same value a transport error produces below.
                trySend(false)
            }
        }
        if (result is DataResult.Error) {
            val e = result.exception
            if (e !is CancellationException) {
                val error = result.exception
                trySend(false)
            }
        }
        awaitClose()
    }

    /**
     * 删除模型
     */
    fun deletePrint(ids: String): Flow<Boolean> = callbackFlow {
        // ids is a single String handed straight to deletePrintList. Any joining of several ids
        // into that string is left to the caller.
        val call = commonService.deletePrintList(ids)
        val result = call.serverData()
        val isActive = result.succeeded
        if (isActive) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                data.code
                data.data
                data.msg
                // Success emits true without showing any message.
                trySend(true)
            }
            if (data.code != 0) {
                // In this method the derived message is shown to the user, so the captcha, mobile,
                // username, email priority decides the text. Example: errors {"username":
                // ["taken"]} displays "taken", and {"password": ["x"]} displays the apiTip5 text.
                try {
                    val errors = data.errors
                    if (errors is Map<*, *>) {
                        if (errors.containsKey("captcha")) {
                            if (errors["captcha"] is List<*>) {
                                data.msg = (errors["captcha"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("mobile")) {
                            if (errors["mobile"] is List<*>) {
                                data.msg = (errors["mobile"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("username")) {
                            if (errors["username"] is List<*>) {
                                data.msg = (errors["username"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("email")) {
                            if (errors["email"] is List<*>) {
                                data.msg = (errors["email"] as List<*>).first() as String? ?: ""
                            }
                        } else {
                            data.msg = ""
                        }
                    } else {
                        data.msg = data.error_description ?: run {
                            data.message ?: run {
                                data.msg
                            }
                        }
                    }
                } catch (_: Exception) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                if (data.msg.isEmpty()) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                data.code
                val msg = data.msg
                // The toast is shown before false is sent, so it appears even if the collector
                // ignores the value.
                ToastUtil.show(msg)
                trySend(false)
            }
        }
        if (result is DataResult.Error) {
            val e = result.exception
            if (e !is CancellationException) {
                // Transport errors are only logged at debug level, using "" when the exception has
                // no message, and show no toast.
                val message = result.exception.message
                LogUtils.d(message ?: "")
                trySend(false)
            }
        }
        awaitClose()
    }

    /**
     * 模型列表
     */
    fun getMList(param: CollectionModelListParam): Flow<CollectionModelListRsp?> = callbackFlow {
        // Emits the CollectionModelListRsp payload for the given param on code 0, or null on
        // rejection or transport error, with the same open-ended flow as getList.
        val call = commonService.collectionModelList(param)
        val result = call.serverData()
        val isActive = result.succeeded
        if (isActive) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                data.code
                data.msg
                // The payload passes through even when it is null, so null alone does not signal
                // failure.
                trySend(data.data)
            }
            if (data.code != 0) {
                // Message derivation follows getList: the priority keys in errors, then
                // error_description, message, msg, and apiTip5 as the final fallback.
                try {
                    val errors = data.errors
                    if (errors is Map<*, *>) {
                        if (errors.containsKey("captcha")) {
                            if (errors["captcha"] is List<*>) {
                                data.msg = (errors["captcha"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("mobile")) {
                            if (errors["mobile"] is List<*>) {
                                data.msg = (errors["mobile"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("username")) {
                            if (errors["username"] is List<*>) {
                                data.msg = (errors["username"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("email")) {
                            if (errors["email"] is List<*>) {
                                data.msg = (errors["email"] as List<*>).first() as String? ?: ""
                            }
                        } else {
                            data.msg = ""
                        }
                    } else {
                        data.msg = data.error_description ?: run {
                            data.message ?: run {
                                data.msg
                            }
                        }
                    }
                } catch (_: Exception) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                if (data.msg.isEmpty()) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                data.code
                data.msg
                // A rejection emits null regardless of the derived message.
                trySend(null)
            }
        }
        if (result is DataResult.Error) {
            val e = result.exception
            if (e !is CancellationException) {
                val error = result.exception
                trySend(null)
            }
        }
        awaitClose()
    }

    /**
     * 更新模型可见权限
     */
    fun updateModelVisible(modelIds: List<String>, visibilityStatus: Int): Flow<Boolean> = callbackFlow {
        // visibilityStatus is passed unchanged inside ModelVisibleParam together with the model
        // ids, and no range check happens here.
        val call = commonService.updateModelVisible(ModelVisibleParam(modelIds, visibilityStatus))
        val result = call.serverData()
        val isActive = result.succeeded
        if (isActive) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                data.code
                data.data
                data.msg
                // On success, the localized operate_success text found through I18nTextFinder is
                // shown before true is emitted. The !! requires BaseApplication.instance to be
                // set.
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "operate_success"
                    )
                )
                trySend(true)
            }
            if (data.code != 0) {
                // The error message is derived by the same rules as getList.
                try {
                    val errors = data.errors
                    if (errors is Map<*, *>) {
                        if (errors.containsKey("captcha")) {
                            if (errors["captcha"] is List<*>) {
                                data.msg = (errors["captcha"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("mobile")) {
                            if (errors["mobile"] is List<*>) {
                                data.msg = (errors["mobile"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("username")) {
                            if (errors["username"] is List<*>) {
                                data.msg = (errors["username"] as List<*>).first() as String? ?: ""
                            }
                        } else if (errors.containsKey("email")) {
                            if (errors["email"] is List<*>) {
                                data.msg = (errors["email"] as List<*>).first() as String? ?: ""
                            }
                        } else {
                            data.msg = ""
                        }
                    } else {
                        data.msg = data.error_description ?: run {
                            data.message ?: run {
                                data.msg
                            }
                        }
                    }
                } catch (_: Exception) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                if (data.msg.isEmpty()) {
                    data.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                data.code
                data.msg
                // A rejection emits false with no toast, unlike deletePrint, so the user sees no
                // message here.
                trySend(false)
            }
        }
        if (result is DataResult.Error) {
            val e = result.exception
            if (e !is CancellationException) {
                val error = result.exception
                // A non-cancellation transport error emits false, and a cancellation emits
                // nothing.
                trySend(false)
            }
        }
        // The empty block passed to awaitClose runs when the flow closes and does nothing, so this
        // behaves like the bare awaitClose() in the other methods.
        awaitClose {
        }
    }

}
