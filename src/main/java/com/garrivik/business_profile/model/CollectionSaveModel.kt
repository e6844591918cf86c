/*
 * Wraps the collection-related calls of CommonService and turns each server reply into a simple
 * outcome for the UI. Every method sends one request and passes it through serverData() to get a
 * DataResult. It treats code 0 as success. For any other code it rewrites the reply's msg from its
 * errors map or description fields before reporting failure. The suspend methods publish into the
 * LiveData fields, and save, update and collectCollection share resultLV, so an observer sees only
 * the latest outcome without knowing which call produced it. The Flow methods emit at most one
 * value per collection, and a cancelled request reports nothing at all.
 */
package com.garrivik.business_profile.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.AddModelsToCollectionsParam
import com.garrivik.lib_service.http.req.CollectionDeleteParam
import com.garrivik.lib_service.http.req.CollectionListParam
import com.garrivik.lib_service.http.req.CollectionModelListParam
import com.garrivik.lib_service.http.req.CollectionSaveParam
import com.garrivik.lib_service.http.req.CollectionUpdateParam
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.resp.CollectionListRsp
import com.garrivik.lib_service.http.resp.CollectionModelListRsp
import com.garrivik.lib_service.http.resp.ModelLikeRsp
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.serverData

/**
 * The four LiveData fields are its only state, and commonService is its only data source. Nothing
 * is cached, so every call issues a fresh request.
 */
class CollectionSaveModel(
    private val commonService: CommonService
) {

    /**
     * Shared outcome slot for save, update and collectCollection. It gets true when the server
     * answered code 0, and false for any other code or any failure other than cancellation.
     */
    val resultLV = com.garrivik.lib_common.util.SingleLiveData<Boolean>()

    /**
     * Written only by delete, with the same true/false rule as resultLV.
     */
    val deleteLv = com.garrivik.lib_common.util.SingleLiveData<Boolean>()

    /**
     * Receives the Collection from collectionDetail on code 0, and null when the server returns a
     * non-zero code or the request fails.
     */
    val detailLv = com.garrivik.lib_common.util.SingleLiveData<Collection?>()

    val updatePinLv = com.garrivik.lib_common.util.SingleLiveData<Boolean>()

    /**
     * Sends the param to collectionSave and posts one Boolean to resultLV. If the request was
     * cancelled, nothing is posted and observers keep their previous value.
     */
    suspend fun save(param: CollectionSaveParam) {
        // The result is examined twice below: through succeeded for a server reply, and as
        // DataResult.Error for a failed request. A Success never matches the Error cast, so at
        // most one of the two paths posts.
        val result = commonService.collectionSave(param).serverData()
        if (result.succeeded) {
            // Only the BaseModel class is checked at runtime; the type argument is erased. A body
            // that is not a BaseModel throws ClassCastException here instead of being reported as
            // false.
            val baseModel  = (result as com.garrivik.lib_common.net.model.DataResult.Success).data as BaseModel<Any>
            // Zero is the only success code. Every other value, negative ones included, takes the
            // error path below.
            if (baseModel.code == 0) {
                baseModel.let { data ->
                    data.code
                    data.data
                    data.msg
                }
                // The return ends the method after posting true, so none of the failure handling
                // below runs for a code-0 reply.
                resultLV.postValue(true)
                return
            }
            // Normalises msg for a failed reply. It looks in errors for the keys captcha, mobile,
            // username and email, in that order, and takes the first string of the matching list.
            if (baseModel.code != 0) {
                baseModel.let { data ->
                    try {
                        // errors has no fixed type, so it is probed at runtime. A Map is searched
                        // by key; anything else, null included, falls through to error_description
                        // and message.
                        if (data.errors is Map<*, *>) {
                            val map = data.errors as Map<*,*>
                            // Only the first key present counts. For errors {"captcha": ["a"],
                            // "email": ["b"]}, msg becomes "a" and the email entry is never looked
                            // at.
                            if (map.containsKey("captcha")) {
                                // If the key exists but its value is not a List, msg keeps the
                                // server's own text. The emptiness check further down may still
                                // replace it.
                                if (map["captcha"] is List<*>) {
                                    // first() throws NoSuchElementException on an empty list, and
                                    // the String? cast throws on a non-string element; both end up
                                    // in the catch. A null first element gives an empty msg, which
                                    // the fallback then fills.
                                    data.msg = (map["captcha"] as List<*>).first() as String? ?: ""
                                }
                            }else if (map.containsKey("mobile")) {
                                if (map["mobile"] is List<*>) {
                                    data.msg = (map["mobile"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("username")) {
                                if (map["username"] is List<*>) {
                                    data.msg = (map["username"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("email")) {
                                if (map["email"] is List<*>) {
                                    data.msg = (map["email"] as List<*>).first() as String? ?: ""
                                }

                            }else{
                                // A map holding none of the four keys clears msg, so such replies
                                // always end up with the generic apiTip5 text.
                                data.msg = ""
                            }
                        } else {
                            // error_description takes priority over message. If both are null, msg
                            // is left as the server sent it.
                            data.error_description?.let {
                                data.msg = it
                            } ?: data.message?.let {
                                data.msg = it
                            }
                        }
                    }catch (e: Exception) {
                        // Any exception while reading errors yields the localized apiTip5 text.
                        // DynamicI18n.resolve gets both the key and the bundled string resource.
                        // BaseApplication.instance must already be set, or the !! throws before
                        // msg is assigned.
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    }
                    // Catches an empty msg from any branch above, such as a cleared map case or a
                    // null first element, and fills in the same generic text.
                    if (data.msg.isEmpty()) data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    data.code
                    data.msg
                }
                // The rewritten msg remains on this BaseModel instance only; resultLV carries
                // nothing but false.
                resultLV.postValue(false)
            }
        }
        (result as? com.garrivik.lib_common.net.model.DataResult.Error)?.run {
            // java.util.concurrent.CancellationException is the type coroutine cancellation uses.
            // Filtering it out means a scope torn down mid-request posts no spurious failure.
            if (this.exception !is CancellationException) {
                this.exception
                // A failed request is reported exactly like a non-zero code, so observers of
                // resultLV cannot tell the two apart.
                resultLV.postValue(false)
            }
        }
    }

    /**
     * Follows the same steps as save, but against collectionUpdate. Its outcome also lands in
     * resultLV, so a save and an update issued together overwrite each other's result for the
     * observer.
     */
    suspend fun update(param: CollectionUpdateParam) {
        val result = commonService.collectionUpdate(param).serverData()
        if (result.succeeded) {
            val baseModel  = (result as com.garrivik.lib_common.net.model.DataResult.Success).data as BaseModel<Any>
            // On code 0 the payload is not inspected; true is posted and the method returns.
            if (baseModel.code == 0) {
                baseModel.let { data ->
                    data.code
                    data.data
                    data.msg
                }
                resultLV.postValue(true)
                return
            }
            if (baseModel.code != 0) {
                baseModel.let { data ->
                    try {
                        // Worked case: errors {"username": ["in use"]} with no captcha or mobile
                        // key sets msg to "in use".
                        if (data.errors is Map<*, *>) {
                            val map = data.errors as Map<*,*>
                            if (map.containsKey("captcha")) {
                                if (map["captcha"] is List<*>) {
                                    data.msg = (map["captcha"] as List<*>).first() as String? ?: ""
                                }
                            }else if (map.containsKey("mobile")) {
                                if (map["mobile"] is List<*>) {
                                    data.msg = (map["mobile"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("username")) {
                                if (map["username"] is List<*>) {
                                    data.msg = (map["username"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("email")) {
                                if (map["email"] is List<*>) {
                                    data.msg = (map["email"] as List<*>).first() as String? ?: ""
                                }

                            }else{
                                // For example, errors {"title": ["too long"]} matches none of the
                                // four keys, so msg is cleared here and the apiTip5 text is put in
                                // below.
                                data.msg = ""
                            }
                        } else {
                            // Reached when errors is not a Map. With error_description "bad" and
                            // message "x", msg becomes "bad"; with only message "x", it becomes
                            // "x".
                            data.error_description?.let {
                                data.msg = it
                            } ?: data.message?.let {
                                data.msg = it
                            }
                        }
                    }catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    }
                    // The generic text is applied after the try, so it also covers branches that
                    // ran without throwing but left msg empty.
                    if (data.msg.isEmpty()) data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    data.code
                    data.msg
                }
                // update reports failure on the same LiveData it uses for success, with false.
                resultLV.postValue(false)
            }
        }
        (result as? com.garrivik.lib_common.net.model.DataResult.Error)?.run {
            // A cancelled update leaves resultLV untouched; any other exception posts false.
            if (this.exception !is CancellationException) {
                this.exception
                resultLV.postValue(false)
            }
        }
    }

    /**
     * Follows the same steps as save for collectionDelete, but reports on deleteLv, so deletion
     * outcomes stay separate from resultLV.
     */
    suspend fun delete(param: CollectionDeleteParam) {
        val result = commonService.collectionDelete(param).serverData()
        if (result.succeeded) {
            val baseModel  = (result as com.garrivik.lib_common.net.model.DataResult.Success).data as BaseModel<Any>
            // Code 0 leads to true on deleteLv and an immediate return.
            if (baseModel.code == 0) {
                baseModel.let { data ->
                    data.code
                    data.data
                    data.msg
                }
                deleteLv.postValue(true)
                return
            }
            if (baseModel.code != 0) {
                baseModel.let { data ->
                    try {
                        if (data.errors is Map<*, *>) {
                            val map = data.errors as Map<*,*>
                            // captcha is checked ahead of the three field keys. A reply carrying
                            // both captcha and mobile errors therefore shows the captcha text.
                            if (map.containsKey("captcha")) {
                                if (map["captcha"] is List<*>) {
                                    data.msg = (map["captcha"] as List<*>).first() as String? ?: ""
                                }
                            }else if (map.containsKey("mobile")) {
                                if (map["mobile"] is List<*>) {
                                    data.msg = (map["mobile"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("username")) {
                                if (map["username"] is List<*>) {
                                    data.msg = (map["username"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("email")) {
                                if (map["email"] is List<*>) {
                                    data.msg = (map["email"] as List<*>).first() as String? ?: ""
                                }

                            }else{
                                // No recognised key means an empty msg here and the generic text
                                // two steps later.
                                data.msg = ""
                            }
                        } else {
                            data.error_description?.let {
                                data.msg = it
                            } ?: data.message?.let {
                                data.msg = it
                            }
                        }
                    }catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    }
                    // After this line msg is non-empty unless the resolved apiTip5 text is itself
                    // empty.
                    if (data.msg.isEmpty()) data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    data.code
                    data.msg
                }
                // Any non-zero code posts false to deleteLv.
                deleteLv.postValue(false)
            }
        }
        (result as? com.garrivik.lib_common.net.model.DataResult.Error)?.run {
            if (this.exception !is CancellationException) {
                this.exception
                // A failed delete request posts false; a cancelled one posts nothing.
                deleteLv.postValue(false)
            }
        }
    }

    /**
     * A cold flow: each collection issues a new collectionList request and emits at most one
     * value, the CollectionListRsp on code 0 and null otherwise. awaitClose keeps the flow open
     * after that emission, so it does not complete by itself. The collector must cancel it or use
     * a terminal operator such as first().
     */
    fun collectionList(param: CollectionListParam): Flow<CollectionListRsp?> = callbackFlow {
        val result = commonService.collectionList(param).serverData()
        if (result.succeeded) {
            // The CollectionListRsp type argument is not checked by this cast; a mismatch only
            // shows up when data.data is used as that type.
            val baseModel  = (result as com.garrivik.lib_common.net.model.DataResult.Success).data as BaseModel<CollectionListRsp>
            if (baseModel.code == 0) {
                baseModel.let { data ->
                    data.code
                    data.data
                    data.msg

                    // trySend does not suspend, and the callbackFlow buffer takes this single
                    // value. Execution then continues to the checks below, because there is no
                    // return.
                    trySend(data.data)
                }
            }
            // This is a separate if, not an else. After a code-0 send it is simply false, so only
            // one value goes out.
            if (baseModel.code != 0) {
                baseModel.let { data ->
                    try {
                        if (data.errors is Map<*, *>) {
                            val map = data.errors as Map<*,*>
                            if (map.containsKey("captcha")) {
                                if (map["captcha"] is List<*>) {
                                    data.msg = (map["captcha"] as List<*>).first() as String? ?: ""
                                }
                            }else if (map.containsKey("mobile")) {
                                if (map["mobile"] is List<*>) {
                                    data.msg = (map["mobile"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("username")) {
                                if (map["username"] is List<*>) {
                                    data.msg = (map["username"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("email")) {
                                if (map["email"] is List<*>) {
                                    data.msg = (map["email"] as List<*>).first() as String? ?: ""
                                }

                            }else{
                                data.msg = ""
                            }
                        } else {
                            data.error_description?.let {
                                data.msg = it
                            } ?: data.message?.let {
                                data.msg = it
                            }
                        }
                    }catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    }
                    if (data.msg.isEmpty()) data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    data.code
                    data.msg
                }
                // Collectors receive null for a non-zero code, and the rewritten msg is not passed
                // on through the flow.
                trySend(null)
            }
        }
        (result as? com.garrivik.lib_common.net.model.DataResult.Error)?.run {
            if (this.exception !is CancellationException) {
                this.exception
                // A failed request also emits null. On cancellation nothing is sent and the flow
                // just ends.
                trySend(null)
            }
        }

        // Suspends until the collector cancels or the channel closes. Without it, callbackFlow
        // throws IllegalStateException once the block returns.
        awaitClose()
    }

    /**
     * Emits true on code 0 and false for any other code or a failed request. The response payload
     * is not passed on.
     */
    fun addModelsToCollections(param: AddModelsToCollectionsParam): Flow<Boolean> = callbackFlow {
        val result = commonService.addModelsToCollections(param).serverData()
        if (result.succeeded) {
            val baseModel  = (result as com.garrivik.lib_common.net.model.DataResult.Success).data as BaseModel<Any>
            if (baseModel.code == 0) {
                baseModel.let { data ->
                    data.code
                    data.data
                    data.msg

                    // true goes out inside let; the code != 0 test below then finds nothing to do.
                    trySend(true)
                }
            }
            // Failure path: msg is rewritten using the same key order as in save before false is
            // emitted.
            if (baseModel.code != 0) {
                baseModel.let { data ->
                    try {
                        if (data.errors is Map<*, *>) {
                            val map = data.errors as Map<*,*>
                            if (map.containsKey("captcha")) {
                                if (map["captcha"] is List<*>) {
                                    data.msg = (map["captcha"] as List<*>).first() as String? ?: ""
                                }
                            }else if (map.containsKey("mobile")) {
                                if (map["mobile"] is List<*>) {
                                    data.msg = (map["mobile"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("username")) {
                                if (map["username"] is List<*>) {
                                    data.msg = (map["username"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("email")) {
                                if (map["email"] is List<*>) {
                                    data.msg = (map["email"] as List<*>).first() as String? ?: ""
                                }

                            }else{
                                data.msg = ""
                            }
                        } else {
                            data.error_description?.let {
                                data.msg = it
                            } ?: data.message?.let {
                                data.msg = it
                            }
                        }
                    }catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    }
                    if (data.msg.isEmpty()) data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    data.code
                    data.msg
                }
                // false is the only failure signal collectors get; they cannot read msg through
                // this flow.
                trySend(false)
            }
        }
        (result as? com.garrivik.lib_common.net.model.DataResult.Error)?.run {
            if (this.exception !is CancellationException) {
                this.exception
                // A failed request emits false, just like a non-zero code.
                trySend(false)
            }
        }

        // The flow stays open after its single emission until the collector stops.
        awaitClose()
    }

    /**
     * Loads one collection by id and posts it to detailLv. On failure detailLv gets null; on
     * cancellation it gets nothing.
     */
    suspend fun collectionDetail(id: String) {
        val result = commonService.collectionDetail(id).serverData()
        if (result.succeeded) {
            // Collection here is the lib_room entity from the imports, not
            // kotlin.collections.Collection.
            val baseModel  = (result as com.garrivik.lib_common.net.model.DataResult.Success).data as BaseModel<Collection>
            if (baseModel.code == 0) {
                baseModel.let { data ->
                    data.code
                    data.data
                    data.msg
                    // Posted inside let, then the return below skips the failure checks.
                    detailLv.postValue(data.data)
                }
                // Without this return, execution would still be safe, because the code != 0 test
                // is false and a Success is not an Error.
                return
            }
            if (baseModel.code != 0) {
                baseModel.let { data ->
                    try {
                        if (data.errors is Map<*, *>) {
                            val map = data.errors as Map<*,*>
                            if (map.containsKey("captcha")) {
                                if (map["captcha"] is List<*>) {
                                    data.msg = (map["captcha"] as List<*>).first() as String? ?: ""
                                }
                            }else if (map.containsKey("mobile")) {
                                if (map["mobile"] is List<*>) {
                                    data.msg = (map["mobile"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("username")) {
                                if (map["username"] is List<*>) {
                                    data.msg = (map["username"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("email")) {
                                if (map["email"] is List<*>) {
                                    data.msg = (map["email"] as List<*>).first() as String? ?: ""
                                }

                            }else{
                                data.msg = ""
                            }
                        } else {
                            data.error_description?.let {
                                data.msg = it
                            } ?: data.message?.let {
                                data.msg = it
                            }
                        }
                    }catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    }
                    if (data.msg.isEmpty()) data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    data.code
                    data.msg
                }
                // A non-zero code posts null, so observers must treat null as failure rather than
                // as an empty collection.
                detailLv.postValue(null)
            }
        }
        (result as? com.garrivik.lib_common.net.model.DataResult.Error)?.run {
            if (this.exception !is CancellationException) {
                this.exception
                // A failed request clears detailLv with null; a cancelled one leaves its last
                // value.
                detailLv.postValue(null)
            }
        }
    }

    /**
     * Passes id and collect straight to collectionCollect without checking the Int's range. The
     * outcome goes to resultLV, as in save and update.
     */
    suspend fun collectCollection(id: String, collect: Int) {
        val result = commonService.collectionCollect(id, collect).serverData()
        if (result.succeeded) {
            val baseModel  = (result as com.garrivik.lib_common.net.model.DataResult.Success).data as BaseModel<Any>
            // Zero code gives true on resultLV and ends the call.
            if (baseModel.code == 0) {
                baseModel.let { data ->
                    data.code
                    data.data
                    data.msg
                }
                resultLV.postValue(true)
                return
            }
            if (baseModel.code != 0) {
                baseModel.let { data ->
                    try {
                        if (data.errors is Map<*, *>) {
                            val map = data.errors as Map<*,*>
                            if (map.containsKey("captcha")) {
                                if (map["captcha"] is List<*>) {
                                    data.msg = (map["captcha"] as List<*>).first() as String? ?: ""
                                }
                            }else if (map.containsKey("mobile")) {
                                if (map["mobile"] is List<*>) {
                                    data.msg = (map["mobile"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("username")) {
                                if (map["username"] is List<*>) {
                                    data.msg = (map["username"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("email")) {
                                if (map["email"] is List<*>) {
                                    data.msg = (map["email"] as List<*>).first() as String? ?: ""
                                }

                            }else{
                                data.msg = ""
                            }
                        } else {
                            data.error_description?.let {
                                data.msg = it
                            } ?: data.message?.let {
                                data.msg = it
                            }
                        }
                    }catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    }
                    if (data.msg.isEmpty()) data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    data.code
                    data.msg
                }
                // The Boolean is the only result; any normalised msg stays on the discarded
                // BaseModel.
                resultLV.postValue(false)
            }
        }
        (result as? com.garrivik.lib_common.net.model.DataResult.Error)?.run {
            if (this.exception !is CancellationException) {
                this.exception
                // A failed request maps to false, the same as a rejected one.
                resultLV.postValue(false)
            }
        }
    }

    /**
     * Has the same single-emission, never-completing shape as collectionList, carrying a
     * CollectionModelListRsp.
     */
    fun collectionModelList(param: CollectionModelListParam): Flow<CollectionModelListRsp?> = callbackFlow {
        val result = commonService.collectionModelList(param).serverData()
        if (result.succeeded) {
            val baseModel  = (result as com.garrivik.lib_common.net.model.DataResult.Success).data as BaseModel<CollectionModelListRsp>
            if (baseModel.code == 0) {
                baseModel.let { data ->
                    data.code
                    data.data
                    data.msg
                    // Emits data.data as delivered; its contents are not checked here.
                    trySend(data.data)
                }
            }
            if (baseModel.code != 0) {
                baseModel.let { data ->
                    try {
                        if (data.errors is Map<*, *>) {
                            val map = data.errors as Map<*,*>
                            if (map.containsKey("captcha")) {
                                if (map["captcha"] is List<*>) {
                                    data.msg = (map["captcha"] as List<*>).first() as String? ?: ""
                                }
                            }else if (map.containsKey("mobile")) {
                                if (map["mobile"] is List<*>) {
                                    data.msg = (map["mobile"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("username")) {
                                if (map["username"] is List<*>) {
                                    data.msg = (map["username"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("email")) {
                                if (map["email"] is List<*>) {
                                    data.msg = (map["email"] as List<*>).first() as String? ?: ""
                                }

                            }else{
                                data.msg = ""
                            }
                        } else {
                            data.error_description?.let {
                                data.msg = it
                            } ?: data.message?.let {
                                data.msg = it
                            }
                        }
                    }catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    }
                    if (data.msg.isEmpty()) data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    data.code
                    data.msg
                }
                // null on a non-zero code, after msg has been normalised on the reply.
                trySend(null)
            }
        }
        (result as? com.garrivik.lib_common.net.model.DataResult.Error)?.run {
            if (this.exception !is CancellationException) {
                this.exception
                // Failed requests also emit null; cancellations emit nothing.
                trySend(null)
            }
        }

        // Keeps the channel open until collection is cancelled, so collectors should take the
        // first value and stop.
        awaitClose()
    }

    /**
     * Collectors get only true or false; the ModelLikeRsp payload is not passed on.
     */
    fun modelLike(param: ModelLikeParam): Flow<Boolean> = callbackFlow {
        val result = commonService.modelLike(param).serverData()
        if (result.succeeded) {
            // The ModelLikeRsp type argument is not verified at runtime; only the BaseModel class
            // is.
            val baseModel  = (result as com.garrivik.lib_common.net.model.DataResult.Success).data as BaseModel<ModelLikeRsp>
            if (baseModel.code == 0) {
                baseModel.let { data ->
                    data.code
                    data.data
                    data.msg

                    // trySend(true) returns at once; the code != 0 test below is false for this
                    // reply.
                    trySend(true)
                }
            }
            if (baseModel.code != 0) {
                baseModel.let { data ->
                    try {
                        if (data.errors is Map<*, *>) {
                            val map = data.errors as Map<*,*>
                            if (map.containsKey("captcha")) {
                                if (map["captcha"] is List<*>) {
                                    data.msg = (map["captcha"] as List<*>).first() as String? ?: ""
                                }
                            }else if (map.containsKey("mobile")) {
                                if (map["mobile"] is List<*>) {
                                    data.msg = (map["mobile"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("username")) {
                                if (map["username"] is List<*>) {
                                    data.msg = (map["username"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("email")) {
                                if (map["email"] is List<*>) {
                                    data.msg = (map["email"] as List<*>).first() as String? ?: ""
                                }

                            }else{
                                data.msg = ""
                            }
                        } else {
                            data.error_description?.let {
                                data.msg = it
                            } ?: data.message?.let {
                                data.msg = it
                            }
                        }
                    }catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    }
                    if (data.msg.isEmpty()) data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    data.code
                    data.msg
                }
                // A non-zero code emits false after msg normalisation.
                trySend(false)
            }
        }
        (result as? com.garrivik.lib_common.net.model.DataResult.Error)?.run {
            if (this.exception !is CancellationException) {
                this.exception
                // A failed request emits false; a cancelled one emits nothing.
                trySend(false)
            }
        }

        // Suspends until the collector stops.
        awaitClose()
    }

    /**
     * Takes a list of ids and sends them in a CollectionDeleteParam, the same request type delete
     * uses. An empty list is still sent to the server.
     */
    fun updateCollectionFeatured(param: List<String>): Flow<Boolean> = callbackFlow {
        // toMutableList makes a new list, so later changes to the caller's list do not alter the
        // request.
        val result = commonService.updateCollectionFeatured(CollectionDeleteParam(param.toMutableList())).serverData()
        if (result.succeeded) {
            val baseModel  = (result as com.garrivik.lib_common.net.model.DataResult.Success).data as BaseModel<Any>
            if (baseModel.code == 0) {
                baseModel.let { data ->
                    data.code
                    data.data
                    data.msg

                    // Emits true once on code 0.
                    trySend(true)
                }
            }
            if (baseModel.code != 0) {
                baseModel.let { data ->
                    try {
                        if (data.errors is Map<*, *>) {
                            val map = data.errors as Map<*,*>
                            if (map.containsKey("captcha")) {
                                if (map["captcha"] is List<*>) {
                                    data.msg = (map["captcha"] as List<*>).first() as String? ?: ""
                                }
                            }else if (map.containsKey("mobile")) {
                                if (map["mobile"] is List<*>) {
                                    data.msg = (map["mobile"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("username")) {
                                if (map["username"] is List<*>) {
                                    data.msg = (map["username"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("email")) {
                                if (map["email"] is List<*>) {
                                    data.msg = (map["email"] as List<*>).first() as String? ?: ""
                                }

                            }else{
                                data.msg = ""
                            }
                        } else {
                            data.error_description?.let {
                                data.msg = it
                            } ?: data.message?.let {
                                data.msg = it
                            }
                        }
                    }catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    }
                    if (data.msg.isEmpty()) data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    data.code
                    data.msg
                }
                // false for a non-zero code; the message text stays inside this method.
                trySend(false)
            }
        }
        (result as? com.garrivik.lib_common.net.model.DataResult.Error)?.run {
            if (this.exception !is CancellationException) {
                this.exception
                // A failed request emits false, the same as a server rejection.
                trySend(false)
            }
        }

        // The flow remains open after its single value until cancelled.
        awaitClose()
    }

    /**
     * Fetches featured collections for id and emits them as a CollectionListRsp, the same type
     * collectionList emits, or null on failure.
     */
    fun getCollectionFeaturedList(id: String): Flow<CollectionListRsp?> = callbackFlow {
        val result = commonService.getCollectionFeaturedList(id).serverData()
        if (result.succeeded) {
            val baseModel  = (result as com.garrivik.lib_common.net.model.DataResult.Success).data as BaseModel<CollectionListRsp>
            if (baseModel.code == 0) {
                baseModel.let { data ->
                    data.code
                    data.data
                    data.msg

                    // On code 0 the list payload is emitted as received.
                    trySend(data.data)
                }
            }
            if (baseModel.code != 0) {
                baseModel.let { data ->
                    try {
                        if (data.errors is Map<*, *>) {
                            val map = data.errors as Map<*,*>
                            if (map.containsKey("captcha")) {
                                if (map["captcha"] is List<*>) {
                                    data.msg = (map["captcha"] as List<*>).first() as String? ?: ""
                                }
                            }else if (map.containsKey("mobile")) {
                                if (map["mobile"] is List<*>) {
                                    data.msg = (map["mobile"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("username")) {
                                if (map["username"] is List<*>) {
                                    data.msg = (map["username"] as List<*>).first() as String? ?: ""
                                }

                            }else if (map.containsKey("email")) {
                                if (map["email"] is List<*>) {
                                    data.msg = (map["email"] as List<*>).first() as String? ?: ""
                                }

                            }else{
                                data.msg = ""
                            }
                        } else {
                            data.error_description?.let {
                                data.msg = it
                            } ?: data.message?.let {
                                data.msg = it
                            }
                        }
                    }catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    }
                    if (data.msg.isEmpty()) data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    data.code
                    data.msg
                }
                // A non-zero code emits null, which collectors also get for failed requests.
                trySend(null)
            }
        }
        (result as? com.garrivik.lib_common.net.model.DataResult.Error)?.run {
            if (this.exception !is CancellationException) {
                this.exception
                // Cancellation skips this send, so a cancelled request emits nothing before the
                // flow ends.
                trySend(null)
            }
        }

        // The flow stays suspended here after at most one emission, until the collector cancels
        // it.
        awaitClose()
    }

}
