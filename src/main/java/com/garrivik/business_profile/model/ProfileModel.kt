/*
 * Turns profile, creator, model and configuration endpoints of commonService into calls whose
 * outcome lands either in LiveData fields (the suspend methods) or in a callbackFlow the caller
 * collects. Each request is unwrapped by serverData into a DataResult, and a Success carries a
 * BaseModel whose code 0 means the server accepted the call. Most non-zero codes run the same
 * message derivation: a field error from errors, else error_description or message, else the
 * apiTip5 text. A fallback value is then posted or emitted. Most methods skip Error results that
 * are cancellations, and the flows stay open in awaitClose until the collector cancels.
 */
package com.garrivik.business_profile.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_profile.activity.WebActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.FileUploadHelper
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.req.AppealParam
import com.garrivik.lib_service.http.req.ConfigDeleteParam
import com.garrivik.lib_service.http.req.ConfigVisibilityParam
import com.garrivik.lib_service.http.req.EditInfoParam
import com.garrivik.lib_service.http.req.FeedbackPopupParam
import com.garrivik.lib_service.http.req.ModelDeleteParam
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.req.ModelTopParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.req.ModelVisibilityParam
import com.garrivik.lib_service.http.req.SearchModelParam
import com.garrivik.lib_service.http.req.ShopifyParam
import com.garrivik.lib_service.http.resp.AppealListResp
import com.garrivik.lib_service.http.resp.CheckStatus
import com.garrivik.lib_service.http.resp.CreatorInfo
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.http.resp.ModelLikeRsp
import com.garrivik.lib_service.http.resp.ModelListRsp
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import com.garrivik.lib_service.http.resp.ProfileOpenPrintList
import com.garrivik.lib_service.http.resp.ProfilePrintConfigEntity
import com.garrivik.lib_service.http.resp.SatisfactionPopupResp
import com.garrivik.lib_service.http.resp.SearchResultModel
import com.garrivik.lib_service.http.resp.ShopifyResp
import com.garrivik.lib_service.http.resp.UserInfo
import com.garrivik.lib_service.http.resp.UserPointRsp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.MessageSender
import com.garrivik.lib_service.util.SZUtil
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import unnamed.serverData

/**
 * Besides its LiveData fields and two coroutine scopes, the model keeps no request state between
 * calls. Each method starts its own request and reports through its own field or flow.
 * commonService and fileUploadHelper are internal rather than private, which opens them to other
 * code in the same module, such as the functions that are handed this model as an argument.
 */
class ProfileModel(
    private val service: ProfileService,
    internal val commonService: CommonService,
    private val messageSender: MessageSender,
    internal val fileUploadHelper: FileUploadHelper,
) {
    val avatarUrl: SingleLiveData<String> = SingleLiveData()

    /**
     * Receives the shop-check payload when shopify() gets code 0. A server error code posts
     * nothing here and opens WebActivity instead. A transport failure neither posts nor opens
     * anything, so observers see no change.
     */
    val shopifyLv: SingleLiveData<ShopifyResp> = SingleLiveData()

    //用户信息
    val userInfoLiveData = MutableLiveData<UserInfo?>()

    //创作者信息
    val creatorInfoLiveData: SingleLiveData<CreatorInfo?> = SingleLiveData()

    //是否关注
    val followUserLiveData: SingleLiveData<Boolean?> = SingleLiveData()

    //更新的申诉数据
    val appealLiveData = SingleLiveData<AppealListResp?>()

    val pinListLiveData = SingleLiveData<ProfilePrintConfigEntity?>()

    val otherPinListLiveData = SingleLiveData<ProfilePrintConfigEntity?>()

    val otherCfgListLiveData = SingleLiveData<ProfilePrintConfigEntity?>()

    /**
     * Written only by updatePinList: true for code 0 and false for a server error code. A
     * transport failure or cancellation posts nothing, so the last value stays in place.
     */
    val updatePinLiveData = SingleLiveData<Boolean?>()

    /**
     * Holds the point total from getUserPoints, or 0 when the server answers code 0 with no data.
     * As a MutableLiveData it keeps the latest value, so an observer attached later still receives
     * it.
     */
    val userScoreLv = MutableLiveData<Int?>()

    /**
     * Main-dispatcher scope that editInfo uses to launch its follow-up calls after a response.
     * editInfo can therefore return without waiting for that UI work.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * IO-dispatcher scope on which getUploadConfig launches uploadModelFiles. The launched
     * coroutine is a child of this scope, not of the callbackFlow's own coroutine, so cancelling
     * the flow's collector does not cancel it through structured concurrency.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Passed as the page size by getPrintCfgList and getOtherPrintCfgList. The like list, self
     * model list and other model list pass the literal 20 instead, which currently matches this
     * value.
     */
    private val pageSize = 20

    /**
     * Emits true when the like request returns code 0. It emits false for a server error code or
     * for a transport failure that is not a cancellation, and a cancelled request emits nothing.
     * On an error code the derived message is written into data.msg, and the flow's Boolean
     * carries no text.
     */
    fun modelLike(param: ModelLikeParam): Flow<Boolean> = callbackFlow {
            val call = commonService.modelLike(param)
            // The cast to DataResult.Success inside the next block relies on succeeded being true
            // only for a Success. The Error branch further down is checked separately, so each
            // result takes at most one of the two paths.
            val result = serverData(call)
            if (result.succeeded) {
                    val data = (result as DataResult.Success).data
                    if (data.code == 0) {
                        val rsp = data.data as ModelLikeRsp?
                        trySend(true)
                    }

                    if (data.code != 0) {
                        // Prefer the first field error, then the server's description, as the message
                        try {
                            // Key order decides the message. Example: errors {"email": ["taken"],
                            // "captcha": ["wrong"]} yields "wrong", because captcha is tested
                            // first and the other branches are skipped. A map with none of the
                            // four keys sets msg to "", so the empty check below substitutes
                            // apiTip5.
                            if (data.errors is Map<*, *>) {
                                if ((data.errors as Map<*, *>).containsKey("captcha")) {
                                    if ((data.errors as Map<*, *>)["captcha"] is MutableList<*>) {
                                        // The element cast is unchecked. An empty list makes
                                        // first() throw NoSuchElementException, which the catch
                                        // turns into the apiTip5 text. A null first element gives
                                        // "". A non-string element fails with ClassCastException
                                        // when assigned to msg, which is also caught.
                                        val list = ((data.errors as Map<*, *>)["captcha"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else if ((data.errors as Map<*, *>).containsKey("mobile")) {
                                    if ((data.errors as Map<*, *>)["mobile"] is MutableList<*>) {
                                        val list = ((data.errors as Map<*, *>)["mobile"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else if ((data.errors as Map<*, *>).containsKey("username")) {
                                    if ((data.errors as Map<*, *>)["username"] is MutableList<*>) {
                                        val list = ((data.errors as Map<*, *>)["username"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else if ((data.errors as Map<*, *>).containsKey("email")) {
                                    if ((data.errors as Map<*, *>)["email"] is MutableList<*>) {
                                        val list = ((data.errors as Map<*, *>)["email"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else {
                                    data.msg = ""
                                }
                            } else {
                                // When errors is not a map, null included, the first non-null of
                                // error_description and message becomes msg. With both null the
                                // existing msg is kept. Example: error_description null and
                                // message "Not allowed" gives "Not allowed".
                                data.msg = data.error_description ?: data.message ?: data.msg
                            }
                        } catch (e: Exception) {
                            data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }

                        // Catches every path that left msg blank, such as an unknown error key or
                        // a null first element. Afterwards msg holds either server text or the
                        // apiTip5 text resolved through DynamicI18n.
                        if (data.msg.isEmpty()) {
                            data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }

                        trySend(false)
                    }
            }

            if (result is DataResult.Error) {
                    // kotlinx's CancellationException is a typealias of this java.util.concurrent
                    // class. A request cancelled together with its collector is therefore filtered
                    // out here and does not send false.
                    if (result.exception !is CancellationException) {
                        val throwable: Throwable = result.exception
                        trySend(false)
                    }
            }

            // awaitClose suspends the producer until the collector cancels. callbackFlow requires
            // it, and without it the flow fails with IllegalStateException once the block returns.
            // A collector wanting one value must cancel or use an operator such as first().
            awaitClose()
        }

    /**
     * Emits the checkStatus string for code 0, or "" when the server sends no payload. A server
     * error code also emits "". A transport failure emits the exception's message, or "" when it
     * has none. A cancelled request emits nothing.
     */
    fun checkUid(uid: String): Flow<String> = callbackFlow {
            val call = commonService.checkUid(uid)
            val result = serverData(call)
            if (result.succeeded) {
                    val data = (result as DataResult.Success).data
                    if (data.code == 0) {
                        val code = data.code
                        // The payload arrives untyped and is cast to CheckStatus?. A null payload
                        // takes the empty-string branch rather than throwing. A payload of another
                        // type would fail the cast before anything is sent.
                        val status = data.data as CheckStatus?
                        if (status != null) {
                            trySend(status.checkStatus)
                        } else {
                            trySend("")
                        }
                    }

                    if (data.code != 0) {
                        // Prefer the first field error, then the server's description, as the message
                        try {
                            // Example: errors {"username": ["too short"]} skips captcha and mobile
                            // and sets msg to "too short". errors {"username": "too short"}, a
                            // plain string rather than a list, leaves msg unchanged because the
                            // list test fails.
                            if (data.errors is Map<*, *>) {
                                if ((data.errors as Map<*, *>).containsKey("captcha")) {
                                    if ((data.errors as Map<*, *>)["captcha"] is MutableList<*>) {
                                        val list = ((data.errors as Map<*, *>)["captcha"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else if ((data.errors as Map<*, *>).containsKey("mobile")) {
                                    if ((data.errors as Map<*, *>)["mobile"] is MutableList<*>) {
                                        val list = ((data.errors as Map<*, *>)["mobile"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else if ((data.errors as Map<*, *>).containsKey("username")) {
                                    if ((data.errors as Map<*, *>)["username"] is MutableList<*>) {
                                        val list = ((data.errors as Map<*, *>)["username"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else if ((data.errors as Map<*, *>).containsKey("email")) {
                                    if ((data.errors as Map<*, *>)["email"] is MutableList<*>) {
                                        val list = ((data.errors as Map<*, *>)["email"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else {
                                    data.msg = ""
                                }
                            } else {
                                data.msg = data.error_description ?: data.message ?: data.msg
                            }
                        } catch (e: Exception) {
                            data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }

                        if (data.msg.isEmpty()) {
                            data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }

                        trySend("")
                    }
            }

            if (result is DataResult.Error) {
                    if (result.exception !is CancellationException) {
                        // This path sends the exception's own text as the flow value, so the
                        // string can be transport error text rather than a status. A null message
                        // becomes "".
                        trySend(result.exception.message ?: "")
                    }
            }

            // The close handler is empty because nothing was registered that needs releasing. The
            // flow finishes only when its collector cancels.
            awaitClose {
            }
        }

    // ---- members from ProfileModel.2.kt ----


    fun bannerStatic(id: String){
        // Calls getBannerStatic synchronously on the caller's thread and discards whatever it
        // returns. No result or error handling takes place here.
        commonService.getBannerStatic(id)
    }
    /**
     * Sends the edited creator profile. On code 0 with a non-null payload it launches
     * showAvatarUpdateSuccess on the main scope. On an error code it derives a message and
     * launches showEditInfoToast with it. Code 0 with null data and any Error result lead to no
     * follow-up at all.
     */
    suspend fun editInfo(
        editInfoParam: EditInfoParam
    ) {
        val response = commonService.updateCreatorProfile(editInfoParam).serverData()
        if (response.succeeded) {
                // with makes the BaseModel the receiver. code, errors, msg, error_description and
                // message below are therefore its members, and each assignment to msg writes back
                // into this response object.
                with((response as DataResult.Success<*>).data as BaseModel<CreatorInfo>){
                    code.also { code ->
                        if (code == 0) {
                            data?.also {
                                // The launch returns at once, so editInfo does not wait for
                                // showAvatarUpdateSuccess. That call runs later on the main
                                // dispatcher.
                                scope.launch{ showAvatarUpdateSuccess()}
                            }
                        }
                    }
                    if(code != 0){
                        // Take the first server error message of the first known field
                        try{
                            if(errors is Map<*,*>){
                                if((errors as Map<*,*>).containsKey("captcha")){
                                    if((errors as Map<*, *>)["captcha"] is List<*>){
                                        // as? List<*> then as String?. A non-string first element
                                        // throws ClassCastException, and an empty list throws
                                        // NoSuchElementException. Both are caught and become the
                                        // apiTip5 text, while a null first element gives "" and
                                        // reaches the empty check.
                                        msg = ((errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else if((errors as Map<*,*>).containsKey("mobile")){
                                    if((errors as Map<*, *>)["mobile"] is List<*>){
                                        msg = ((errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else if((errors as Map<*,*>).containsKey("username")){
                                    if((errors as Map<*, *>)["username"] is List<*>){
                                        msg = ((errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else if((errors as Map<*,*>).containsKey("email")){
                                    if((errors as Map<*, *>)["email"] is List<*>){
                                        msg = ((errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else {
                                    // An errors map such as {"code": ["x"]} matches none of the
                                    // four keys, so msg is emptied here. The isEmpty step below
                                    // then replaces it with the apiTip5 text.
                                    msg = ""
                                }
                            }else{
                                (error_description?.also { msg = it}) ?: (message?.also { msg = it }) ?: msg
                            }
                        }catch (e: Exception){
                            msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                        }
                        // Example: errors {"mobile": ["invalid"]} sets msg to "invalid" and this
                        // step is skipped. errors {"other": [...]} leaves "" and this step
                        // substitutes apiTip5.
                        if(msg.isEmpty()){
                            msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                        }
                        // msg is read when the lambda runs, after the derivation above has
                        // finished. The toast therefore receives the final text.
                        scope.launch{ showEditInfoToast(msg)}
                    }
                }
        }
    }

    /**
     * Sends param and suspends until serverData completes, then ignores the result. A caller
     * cannot tell from this method whether the job was accepted.
     */
    suspend fun cloudJob(param: Map<String, String>) {
        commonService.cloudJob(param).serverData()
    }
    /**
     * Runs two requests in order: cloudJob tagged with source shopify, then shopifyCheck with the
     * country code and email. Code 0 posts the payload to shopifyLv. A server error code derives a
     * message and opens WebActivity over the current top activity. A transport failure does
     * neither.
     */
    suspend fun shopify(shopifyParam: ShopifyParam){
        // Awaited before the check starts. Its outcome is not inspected, so the check runs whether
        // or not this job succeeded.
        cloudJob(mutableMapOf("source" to "shopify"))
        // The check sends a map with exactly these two entries, copied from the parameter object.
        val params = mutableMapOf<String, String>().apply {
            put("countryCode", shopifyParam.countryCode)
            put("email", shopifyParam.email)
        }
        val response = commonService.shopifyCheck(params).serverData()
        if (response.succeeded) {
                with((response as DataResult.Success<*>).data as BaseModel<ShopifyResp>){
                    code.also { code ->
                        if (code == 0) {
                          shopifyLv.postValue(data)
                        }
                    }
                    if(code != 0){
                        // Take the first server error message of the first known field
                        try{
                            if(errors is Map<*,*>){
                                if((errors as Map<*,*>).containsKey("captcha")){
                                    if((errors as Map<*, *>)["captcha"] is List<*>){
                                        msg = ((errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else if((errors as Map<*,*>).containsKey("mobile")){
                                    if((errors as Map<*, *>)["mobile"] is List<*>){
                                        msg = ((errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else if((errors as Map<*,*>).containsKey("username")){
                                    if((errors as Map<*, *>)["username"] is List<*>){
                                        msg = ((errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else if((errors as Map<*,*>).containsKey("email")){
                                    if((errors as Map<*, *>)["email"] is List<*>){
                                        msg = ((errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else {
                                    msg = ""
                                }
                            }else{
                                (error_description?.also { msg = it}) ?: (message?.also { msg = it }) ?: msg
                            }
                        }catch (e: Exception){
                            msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                        }
                        if(msg.isEmpty()){
                            msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                        }

                        // The activity to start from comes from ActivityStack.getTopActivity().
                        // WebActivity receives fixed arguments, while the message derived above
                        // stays on the response object.
                        WebActivity.start(ActivityStack.getTopActivity(),
                            "", "https://www.shop.example", "", false, false, true)
                    }
                }
        }
    }
    /**
     * Posts the point total to userScoreLv on code 0, or 0 when that reply has no data. Error
     * codes and failures post nothing, so observers keep the previous value.
     */
    suspend fun getUserPoints() {
        val response = commonService.getCurrentPoint().serverData()
        if (response.succeeded) {
                with((response as DataResult.Success<*>).data as BaseModel<UserPointRsp>){
                    code.also { code ->
                        if (code == 0) {
                            // postValue can be called off the main thread. LiveData hands the
                            // value to the main thread before observers run.
                            data?.also { resp-> userScoreLv.postValue(resp.total) } ?: run {
                                userScoreLv.postValue(0)
                            }
                        }
                    }
                }
        }

    }

    /**
     * Follows (follow = 1) or unfollows (follow = 0) a user. The returned LiveData receives true
     * only when the server returns code 0; otherwise the server's message is shown and nothing is
     * posted.
     */
    suspend fun followUser(followeeId: String?, follow: Int): MutableLiveData<Boolean> {
        // A fresh LiveData is created per call, so each caller observes only its own result. It is
        // posted before being returned, and LiveData keeps the latest value, so an observer
        // attached after the return still receives true.
        val liveData = MutableLiveData<Boolean>()
        // A null followeeId is sent as an empty string rather than being rejected here.
        val response = commonService.userFollow(followeeId.orEmpty(), follow).serverData()
        if (response.succeeded) {
            val data = (response as DataResult.Success).data
            if (data.code == 0) {
                liveData.postValue(true)
            } else {
                // The server's msg is shown as sent, replaced by the apiTip5 text only when empty.
                // The field-error derivation used by other methods is not applied here.
                ToastUtil.show(data.msg.ifEmpty {
                    DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                })
            }
        }
        // A cancelled request shows nothing. Any other failure toasts the exception message, which
        // can be an empty string.
        if (response is DataResult.Error && response.exception !is CancellationException) {
            ToastUtil.show(response.exception.message ?: "")
        }
        return liveData
    }

    /**
     * Loads one page of the user's appeals into appealLiveData; null is posted on failure.
     */
    suspend fun getAppealList(param: AppealParam) {
        // The AppealParam fields are passed positionally: target type, audit status, page size,
        // page number. Their order must match the service method's parameters.
        val response = commonService.getAppealList(
            param.targetType, param.auditStatus, param.pageSize, param.pageNumber
        ).serverData()
        if (response.succeeded) {
            val data = (response as DataResult.Success).data
            // Code 0 posts data.data, which may itself be null. A non-zero code and any
            // non-succeeded result, cancellation included, also post null, so observers see null
            // both for failure and for no data.
            appealLiveData.postValue(if (data.code == 0) data.data else null)
        } else {
            appealLiveData.postValue(null)
        }
    }

    /**
     * Emits true when the server cancels the appeal (code 0), false otherwise; nothing if the
     * call was cancelled.
     */
    fun cancelAppeal(id: Int): Flow<Boolean> = callbackFlow {
        // Example: a reply with code 5 and msg "closed" toasts "closed" and emits false, and code
        // 0 emits true without a toast. The msg is shown as sent, even when empty.
        val response = commonService.cancelAppeal(id).serverData()
        if (response.succeeded) {
            val data = (response as DataResult.Success).data
            if (data.code != 0) ToastUtil.show(data.msg)
            trySend(data.code == 0)
        }
        // A transport failure both toasts its message and emits false. A cancellation does
        // neither, and the flow stays silent until closed.
        if (response is DataResult.Error && response.exception !is CancellationException) {
            ToastUtil.show(response.exception.message ?: "")
            trySend(false)
        }
        awaitClose { }
    }

    // ---- members from ProfileModel.3.kt ----



    /**
     * 获取模型上传配置，失败时发送空列表
     */
    fun getUploadConfig(
        files: List<File>,
        req: ModelUploadConfigParam
    ): Flow<List<ModelUploadConfig>> = callbackFlow {
        // The configuration request for req goes out first. The files are handed on only after the
        // server answers code 0.
        val dataResult = commonService.getUploadConfig(req).serverData()
        if (dataResult.succeeded) {
            val data = (dataResult as DataResult.Success).data
            if (data.code == 0) {
                // rsp is passed on as received, without a null check. What is done with it is up
                // to uploadModelFiles.
                val rsp = data.data
                try {
                    // launch returns as soon as the coroutine is scheduled, so this try covers
                    // only starting it. Work inside uploadModelFiles runs later on the IO scope,
                    // outside this try.
                    ioScope.launch {
                        // this@callbackFlow passes the flow's producer scope as the receiver, so
                        // uploadModelFiles can send on this flow. It also gets this model and the
                        // file list.
                        this@callbackFlow.uploadModelFiles(this@ProfileModel, rsp, files)
                    }
                } catch (e: Exception) {
                    LogUtils.e(e)
                    trySend(listOf())
                }
            }
            // A server error code derives a message into data.msg and then emits an empty list.
            // The code-0 branch above emits nothing itself.
            if (data.code != 0) {
                try {
                    if (data.errors is Map<*, *>) {
                        (data.errors as Map<*, *>).run {
                            if (containsKey("captcha")) {
                                if (get("captcha") is List<*>) {
                                    data.msg =
                                        ((get("captcha") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else if (containsKey("mobile")) {
                                if (get("mobile") is List<*>) {
                                    data.msg =
                                        ((get("mobile") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else if (containsKey("username")) {
                                if (get("username") is List<*>) {
                                    data.msg =
                                        ((get("username") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else if (containsKey("email")) {
                                if (get("email") is List<*>) {
                                    data.msg =
                                        ((get("email") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else {
                                data.msg = ""
                            }
                        }
                    } else {
                        // Each let assigns msg and returns it, so the outer assignment writes the
                        // same value again. error_description wins over message, and with both
                        // null msg keeps its current value.
                        data.msg = data.error_description?.let {
                            data.msg = it
                            data.msg
                        } ?: data.message?.let {
                            data.msg = it
                            data.msg
                        } ?: data.msg
                    }
                } catch (e: Exception) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                if (data.msg.isEmpty()) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                trySend(listOf())
            }
        } else if (dataResult is DataResult.Error) {
            // takeIf discards cancellation, so only a real failure emits the empty list.
            dataResult.exception.takeIf { it !is CancellationException }?.let {
                trySend(listOf())
            }
        }
        awaitClose { }
    }

    /**
     * Loads another user's creator profile into creatorInfoLiveData. Code 0 posts the payload,
     * which may be null, and an error code posts null after deriving the message. A transport
     * failure or cancellation posts nothing.
     */
    suspend fun getCreatorOtherProfile(userId: String) {
        val dataResult = commonService.getCreatorOtherProfile(userId).serverData()
        if (dataResult.succeeded) {
            val data = (dataResult as DataResult.Success).data
            if (data.code == 0) {
                creatorInfoLiveData.postValue(data.data)
            }
            if (data.code != 0) {
                try {
                    // Example: errors {"captcha": ["expired"], "mobile": ["bad"]} sets msg to
                    // "expired". Only the first matching key, in the order captcha, mobile,
                    // username, email, is read.
                    if (data.errors is Map<*, *>) {
                        (data.errors as Map<*, *>).run {
                            if (containsKey("captcha")) {
                                if (get("captcha") is List<*>) {
                                    data.msg =
                                        ((get("captcha") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else if (containsKey("mobile")) {
                                if (get("mobile") is List<*>) {
                                    data.msg =
                                        ((get("mobile") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else if (containsKey("username")) {
                                if (get("username") is List<*>) {
                                    data.msg =
                                        ((get("username") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else if (containsKey("email")) {
                                if (get("email") is List<*>) {
                                    data.msg =
                                        ((get("email") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else {
                                data.msg = ""
                            }
                        }
                    } else {
                        data.msg = data.error_description?.let {
                            data.msg = it
                            data.msg
                        } ?: data.message?.let {
                            data.msg = it
                            data.msg
                        } ?: data.msg
                    }
                } catch (e: Exception) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                if (data.msg.isEmpty()) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                // Posted after the message is derived. The derived text stays on data.msg and is
                // not part of the posted value.
                creatorInfoLiveData.postValue(null)
            }
        }
    }

    // ---- members from ProfileModel.4.kt ----


    // Emits one page of print configurations; an empty list on any failure.
    fun getPrintCfgList(
        status: String,
        sort: String,
        pageNumber: Int,
        keyword: String = ""
    ): Flow<List<ModelEntity>> = callbackFlow {
        // Sends status, sort, the shared pageSize of 20, the page number and the keyword, in the
        // service's parameter order. pageNumber is forwarded as given, without a range check.
        val result = commonService.getPrintCfgList(
            status,
            sort,
            pageSize,
            pageNumber,
            keyword
        ).serverData()
        if (result.succeeded) {
            // The cast to BaseModel<ProfilePrintConfigEntity> is unchecked for its type argument.
            // The result is typed only as far as the compiler is told here.
            val baseModel = ((result as DataResult.Success).data
                    as BaseModel<ProfilePrintConfigEntity>)
            if (baseModel.code == 0) {
                // A missing payload or null items emits an empty list. An empty list therefore
                // arrives for a page with no items as well as for every failure path below.
                trySend((baseModel.data?.items) ?: arrayListOf())
            }
            if (baseModel.code != 0) {
                // Take the first message listed for a known field, else the general description.
                try {
                    if (baseModel.errors is Map<*, *>) {
                        // Later branches re-cast baseModel.errors instead of reusing map. Both
                        // refer to the same object, so the values read are identical.
                        val map = baseModel.errors as Map<String, Any>
                        if (map.containsKey("captcha")) {
                            if (map["captcha"] is List<*>) {
                                baseModel.msg =
                                    (map["captcha"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if (map.containsKey("mobile")) {
                            if (map["mobile"] is List<*>) {
                                baseModel.msg =
                                    ((baseModel.errors as Map<String, Any>)["mobile"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else if (map.containsKey("username")) {
                            if (map["username"] is List<*>) {
                                baseModel.msg =
                                    ((baseModel.errors as Map<String, Any>)["username"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else if (map.containsKey("email")) {
                            if (map["email"] is List<*>) {
                                baseModel.msg =
                                    ((baseModel.errors as Map<String, Any>)["email"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else {
                            baseModel.msg = ""
                        }
                    } else {
                        // Elvis chain: error_description if non-null, else message, else the
                        // current msg. Example: both null with msg "x" keeps "x".
                        baseModel.msg = baseModel.error_description
                            ?: baseModel.message
                                    ?: baseModel.msg
                    }
                } catch (e: Exception) {
                    baseModel.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }

                if (baseModel.msg.isEmpty()) {
                    baseModel.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }

                // Emitted after the message step. The collector gets the same empty list as for an
                // empty page.
                trySend(arrayListOf())
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                trySend(arrayListOf())
            }
        }
        // Keeps the producer suspended until the collector cancels. A collector that only needs
        // this page should cancel or use first().
        awaitClose()
    }

    // Emits one page of another user's print configurations; an empty list on any failure.
    fun getOtherPrintCfgList(
        userId: String,
        sort: String,
        pageNumber: Int,
        keywords: String = ""
    ): Flow<List<ModelEntity>> = callbackFlow {
        // Same request shape as getPrintCfgList, with the target userId in place of status and
        // keywords as the search text. It also uses the shared pageSize of 20.
        val result = commonService.getOtherPrintCfgList(
            userId,
            sort,
            pageSize,
            pageNumber,
            keywords
        ).serverData()
        if (result.succeeded) {
            val baseModel = ((result as DataResult.Success).data
                    as BaseModel<ProfilePrintConfigEntity>)
            if (baseModel.code == 0) {
                // Code 0 emits the page items. A null payload or null items emits an empty list
                // instead.
                trySend((baseModel.data?.items) ?: arrayListOf())
            }
            if (baseModel.code != 0) {
                // Take the first message listed for a known field, else the general description.
                try {
                    if (baseModel.errors is Map<*, *>) {
                        val map = baseModel.errors as Map<String, Any>
                        if (map.containsKey("captcha")) {
                            if (map["captcha"] is List<*>) {
                                baseModel.msg =
                                    (map["captcha"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if (map.containsKey("mobile")) {
                            if (map["mobile"] is List<*>) {
                                baseModel.msg =
                                    ((baseModel.errors as Map<String, Any>)["mobile"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else if (map.containsKey("username")) {
                            if (map["username"] is List<*>) {
                                baseModel.msg =
                                    ((baseModel.errors as Map<String, Any>)["username"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else if (map.containsKey("email")) {
                            if (map["email"] is List<*>) {
                                baseModel.msg =
                                    ((baseModel.errors as Map<String, Any>)["email"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else {
                            baseModel.msg = ""
                        }
                    } else {
                        // With errors not a map, error_description is preferred, then message.
                        // With both null the msg the server sent is kept.
                        baseModel.msg = baseModel.error_description
                            ?: baseModel.message
                                    ?: baseModel.msg
                    }
                } catch (e: Exception) {
                    baseModel.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }

                if (baseModel.msg.isEmpty()) {
                    baseModel.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }

                // An error code ends with an empty list, like a transport failure below.
                trySend(arrayListOf())
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                trySend(arrayListOf())
            }
        }
        awaitClose()
    }

    // ---- members from ProfileModel.5.kt ----







    /**
     * Each collection makes one request and emits at most one value. A failed request sends null
     * unless it was cancelled.
     */
    fun getPinList(targetType:String) : Flow<ProfilePrintConfigEntity?> = callbackFlow {
        // getPinList is called first and its result is then unwrapped with the extension form
        // serverData(). The outcome is the same DataResult check used elsewhere.
        val response = commonService.getPinList(targetType)
        val result = response.serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            // 如果请求成功，发送 data 到 Flow
            if (data.code == 0) {
                data.code
                data.msg
                // When code is 0 but data is null, null is emitted so the collector is not left
                // waiting.
                trySend(data.data) //emit
            }
            // 如果请求成功， 根据接口返回的code， 结合公共错误捕获分类尝试解析msg
            if (data.code != 0) {
                try {
                    if (data.errors is Map<*, *>) {
                        if ((data.errors as Map<*, *>).containsKey("captcha")) {
                            if ((data.errors as Map<*, *>)["captcha"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((data.errors as Map<*, *>).containsKey("mobile")) {
                            if ((data.errors as Map<*, *>)["mobile"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((data.errors as Map<*, *>).containsKey("username")) {
                            if ((data.errors as Map<*, *>)["username"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((data.errors as Map<*, *>).containsKey("email")) {
                            if ((data.errors as Map<*, *>)["email"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else {
                            data.msg = ""
                        }
                    } else {
                        // Same priority as elsewhere: error_description, else message, else the
                        // unchanged msg. The inner assignments write the value that the outer
                        // assignment writes again.
                        data.msg = data.error_description?.let {
                            data.msg = it
                            data.msg
                        } ?: data.message?.let {
                            data.msg = it
                            data.msg ?: data.msg
                        } ?: data.msg
                    }
                } catch (e: Exception) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5)
                    )
                }
                //判空，防止没翻译
                if (data.msg.isEmpty()) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5)
                    )
                }
                //请求失败的后续操作
                data.code
                data.msg
                // A server error code emits null. This is the same value a code-0 reply with no
                // payload emits, so collectors cannot tell the two apart from the value.
                trySend(null)
            }

        } else if (result is DataResult.Error) {
            // Only a non-cancellation failure sends null. A cancelled request leaves the flow
            // silent.
            if (result.exception !is CancellationException) {
                trySend(null)
            }
        }
        awaitClose()
    }
    /**
     * Same single-request, single-value behaviour as getPinList, for the getOtherPinList endpoint.
     * targetType is passed through unchanged.
     */
    fun getOtherPinList(targetType:String) : Flow<ProfilePrintConfigEntity?> = callbackFlow {
        val response = commonService.getOtherPinList(targetType)
        val result = response.serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            // 如果请求成功，发送 data 到 Flow
            if (data.code == 0) {
                data.code
                data.msg
                // The payload is sent as received, so a code-0 reply without data emits null.
                trySend(data.data) //emit
            }
            // 如果请求成功， 根据接口返回的code， 结合公共错误捕获分类尝试解析msg
            if (data.code != 0) {
                try {
                    if (data.errors is Map<*, *>) {
                        if ((data.errors as Map<*, *>).containsKey("captcha")) {
                            if ((data.errors as Map<*, *>)["captcha"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((data.errors as Map<*, *>).containsKey("mobile")) {
                            if ((data.errors as Map<*, *>)["mobile"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((data.errors as Map<*, *>).containsKey("username")) {
                            if ((data.errors as Map<*, *>)["username"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((data.errors as Map<*, *>).containsKey("email")) {
                            if ((data.errors as Map<*, *>)["email"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else {
                            data.msg = ""
                        }
                    } else {
                        data.msg = data.error_description?.let {
                            data.msg = it
                            data.msg
                        } ?: data.message?.let {
                            data.msg = it
                            data.msg ?: data.msg
                        } ?: data.msg
                    }
                } catch (e: Exception) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5)
                    )
                }
                //判空，防止没翻译
                if (data.msg.isEmpty()) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5)
                    )
                }
                //请求失败的后续操作
                data.code
                data.msg
                // Emitted after the message has been derived. The message itself stays on
                // data.msg.
                trySend(null)
            }

        }else if (result is DataResult.Error) {
            if (result.exception !is CancellationException) { // 排除取消异常，不当做异常捕获
                trySend(null)
            }
        }
        awaitClose()
    }
    /**
     * The producer body is entirely fetchProfileOpenPrintList. It receives this model, userId,
     * nextId, search and pageSize, and runs inside the callbackFlow's producer scope.
     */
    fun getProfileOpenPrintList(userId : String, nextId : String , search : String , pageSize: Int) : Flow<ProfileOpenPrintList?> {

        return callbackFlow {
            fetchProfileOpenPrintList(this@ProfileModel, userId, nextId, search, pageSize)
        }
    }

    // ---- members from ProfileModel.6.kt ----




    suspend fun updatePinList(modelIds: MutableList<String>) {
        // Wraps the given ids in ModelTopParam in the order supplied and sends them. The outcome
        // is reported through updatePinLiveData rather than a return value.
        commonService.updatePinList(ModelTopParam(modelIds)).serverData().apply {
            if (succeeded) {
                val data = (this as DataResult.Success).data
                if (data.code == 0) {
                    updatePinLiveData.postValue(true)
                }
                if (data.code != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            // Only the first matching field's first message is shown
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is MutableList<*>) {
                                    // as? MutableList<String> followed by first(). An empty list
                                    // throws NoSuchElementException, which the catch maps to
                                    // apiTip5. A null result from the safe cast becomes "".
                                    data.msg = (errors["captcha"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is MutableList<*>) {
                                    data.msg = (errors["mobile"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is MutableList<*>) {
                                    data.msg = (errors["username"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is MutableList<*>) {
                                    data.msg = (errors["email"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else {
                                data.msg = ""
                            }
                        } else {
                            // 转换失败处理
                            data.msg = data.error_description ?: data.message ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // False is posted after the message step. A transport failure or cancellation
                    // posts nothing.
                    updatePinLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * Loads one page of liked models with a fixed page size of 20. It emits the items, or an empty
     * list for an error code or a non-cancellation failure.
     */
    fun getLikeList(pageNumber: Int): Flow<List<ModelEntity>> = callbackFlow {
        commonService.getCreatorLikeList(pageNumber, 20).serverData().apply {
            if (succeeded) {
                val data = (this as DataResult.Success).data
                if (data.code == 0) {
                    // A null payload or null items emits an empty ArrayList rather than null.
                    trySend(data.data?.items ?: ArrayList())
                }
                if (data.code != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            // Only the first matching field's first message is shown
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is MutableList<*>) {
                                    data.msg = (errors["captcha"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is MutableList<*>) {
                                    data.msg = (errors["mobile"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is MutableList<*>) {
                                    data.msg = (errors["username"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is MutableList<*>) {
                                    data.msg = (errors["email"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else {
                                data.msg = ""
                            }
                        } else {
                            // 转换失败处理
                            data.msg = data.error_description ?: data.message ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    trySend(ArrayList())
                }
            }
            if (this is DataResult.Error) {
                if (exception !is CancellationException) {
                    // Transport failures that are not cancellations also emit an empty list, so
                    // the collector always has a value to render except after cancellation.
                    trySend(ArrayList())
                }
            }
        }
        awaitClose()
    }

    // ---- members from ProfileModel.7.kt ----


    /**
     * 在线模型搜索接口
     * */
    fun searchModelList(searchWord: String, pageNumber: Int): Flow<List<ModelEntity>> {
        return callbackFlow {
            // Each search builds a SearchModelParam from SZUtil's request id and device id plus
            // the keyword and page number. These identifiers are taken at the moment the flow is
            // collected.
            val res = commonService.getSearchModel(
                SearchModelParam(
                    requestId = SZUtil.getRequestId(),
                    did = SZUtil.getDeviceId(),
                    keyword = searchWord,
                    pageNumber = pageNumber
                )
            ).serverData()
            if (res.succeeded) {
                val modelResp = (res as DataResult.Success).data

                when (modelResp.code) {
                    0 -> {
                        // The untyped payload is cast to SearchResultModel?. A null payload or
                        // null items emits emptyList().
                        val modelList = modelResp.data as SearchResultModel?
                        trySend(modelList?.items ?: emptyList())
                    }

                    else -> {
                        try {
                            if (modelResp.errors is Map<*, *>) {
                                // as? gives null for a non-map, but the is check above already
                                // passed. errors?.containsKey(...) == true handles that null case
                                // uniformly.
                                val errors = modelResp.errors as? Map<String, *>
                                // A key that is present but not a list leaves the message unchanged
                                if (errors?.containsKey("captcha") == true) {
                                    if (errors["captcha"] is List<*>) {
                                        modelResp.msg =
                                            (errors["captcha"] as? List<String>)?.first() ?: ""
                                    }
                                } else if (errors?.containsKey("mobile") == true) {
                                    if (errors["mobile"] is List<*>) {
                                        modelResp.msg =
                                            (errors["mobile"] as? List<String>)?.first() ?: ""
                                    }
                                } else if (errors?.containsKey("username") == true) {
                                    if (errors["username"] is List<*>) {
                                        modelResp.msg =
                                            (errors["username"] as? List<String>)?.first() ?: ""
                                    }
                                } else if (errors?.containsKey("email") == true) {
                                    if (errors["email"] is List<*>) {
                                        modelResp.msg =
                                            (errors["email"] as? List<String>)?.first() ?: ""
                                    }
                                } else {
                                    modelResp.msg = ""
                                }
                            } else {
                                // When errors is not a map, error_description takes precedence
                                // over message, which takes precedence over the existing msg.
                                modelResp.msg =
                                    modelResp.error_description ?: (modelResp.message
                                        ?: modelResp.msg)
                            }
                        } catch (e: Exception) {
                            modelResp.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                        }

                        if (modelResp.msg.isEmpty()) {
                            modelResp.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                        }

                        modelResp.code.apply { }
                        modelResp.msg.apply { }

                        // An error code emits an empty list, the same as a search with no hits.
                        trySend(emptyList())
                    }
                }
            }
            if (res is DataResult.Error) {
                if (res.exception !is CancellationException) {

                    trySend(emptyList())
                }
            }
            awaitClose()
        }
    }

    /**
     * 请求自己创建的模型列表
     * */
    fun getSelfCreatorModelList(pageNumber: Int, searchWord: String = ""): Flow<List<ModelEntity>> {
        return callbackFlow {
            // Fixed filters: status published, sort new, page size 20. searchWord defaults to "",
            // which the service receives as is.
            val res = commonService.getSelfModelList(
                "published",
                "new",
                pageNumber,
                20,
                searchWord
            ).serverData()
            if (res.succeeded) {
                val modelResp = (res as DataResult.Success).data

                when (modelResp.code) {
                    0 -> {
                        // The payload is cast to ModelListRsp?. Missing data or items emits an
                        // empty ArrayList.
                        val modelList = modelResp.data as ModelListRsp?
                        trySend(modelList?.items ?: arrayListOf<ModelEntity>())
                    }

                    else -> {
                        try {
                            if (modelResp.errors is Map<*, *>) {
                                val errors = modelResp.errors as? Map<String, *>
                                // A key that is present but not a list leaves the message unchanged
                                if (errors?.containsKey("captcha") == true) {
                                    if (errors["captcha"] is List<*>) {
                                        modelResp.msg =
                                            (errors["captcha"] as? List<String>)?.first() ?: ""
                                    }
                                } else if (errors?.containsKey("mobile") == true) {
                                    if (errors["mobile"] is List<*>) {
                                        modelResp.msg =
                                            (errors["mobile"] as? List<String>)?.first() ?: ""
                                    }
                                } else if (errors?.containsKey("username") == true) {
                                    if (errors["username"] is List<*>) {
                                        modelResp.msg =
                                            (errors["username"] as? List<String>)?.first() ?: ""
                                    }
                                } else if (errors?.containsKey("email") == true) {
                                    if (errors["email"] is List<*>) {
                                        modelResp.msg =
                                            (errors["email"] as? List<String>)?.first() ?: ""
                                    }
                                } else {
                                    modelResp.msg = ""
                                }
                            } else {
                                // Example: error_description null, message "Busy", msg "" gives
                                // "Busy". With all three empty the isEmpty step below supplies
                                // apiTip5.
                                modelResp.msg =
                                    modelResp.error_description ?: (modelResp.message
                                        ?: modelResp.msg)
                            }
                        } catch (e: Exception) {
                            modelResp.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                        }

                        if (modelResp.msg.isEmpty()) {
                            modelResp.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                        }

                        modelResp.code.apply { }
                        modelResp.msg.apply { }

                        trySend(arrayListOf())
                    }
                }
            }
            if (res is DataResult.Error) {
                if (res.exception !is CancellationException) {

                    trySend(arrayListOf())
                }
            }
            awaitClose()
        }
    }

    // ---- members from ProfileModel.8.kt ----


    fun getSelfCreatorTopModelList(): Flow<List<ModelEntity>> = callbackFlow {
        // Top models of the current creator with sort new. There is no paging, so one emission
        // covers the whole list.
        val apiResult = commonService.getSelfTopModelList("new").serverData()
        if (apiResult.succeeded) {
            (apiResult as DataResult.Success<BaseModel<ModelListRsp>>).data.let { apiResp ->
                if (apiResp.code == 0) {
                    val result = apiResp.data
                    val list = result?.items ?: ArrayList<ModelEntity>()
                    trySend(list)
                }
                if (apiResp.code != 0) {  //不友好错误 统一提示apiTip5
                    try {
                        val jsonElement = apiResp.errors
                        if (jsonElement is Map<*, *>) {
                            if (jsonElement.containsKey("captcha")) {
                                if (jsonElement["captcha"] is List<*>) {
                                    apiResp.msg = ((jsonElement["captcha"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else if (jsonElement.containsKey("mobile")) {
                                if (jsonElement["mobile"] is List<*>) {
                                    apiResp.msg = ((jsonElement["mobile"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else if (jsonElement.containsKey("username")) {
                                if (jsonElement["username"] is List<*>) {
                                    apiResp.msg = ((jsonElement["username"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else if (jsonElement.containsKey("email")) {
                                if (jsonElement["email"] is List<*>) {
                                    apiResp.msg = ((jsonElement["email"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else {
                                apiResp.msg = ""
                            }
                        } else {
                            // let returns Unit, which is non-null, so message is consulted only
                            // when error_description is null. With both null msg keeps its value.
                            apiResp.error_description?.let {
                                apiResp.msg = it
                            }
                                ?: apiResp.message?.let {
                                    apiResp.msg = it
                                }
                        }
                    } catch (e: Exception) {
                        apiResp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (apiResp.msg.isEmpty()) {
                        apiResp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // An error code emits an empty ArrayList after the message step.
                    trySend(ArrayList<ModelEntity>())
                }
            }
        }
        if (apiResult is DataResult.Error) {
            val apiError = apiResult.exception
            if (apiError !is CancellationException)
                trySend(ArrayList<ModelEntity>())
        }
        awaitClose()
    }

    fun getOtherCreatorModelList(userId: String, pageNumber: Int, keyword: String): Flow<List<ModelEntity>> = callbackFlow {
        // Passes userId with fixed status published, sort new and page size 20, plus the page
        // number and keyword.
        val apiResult = commonService.getOtherModelList(userId, "published", "new", pageNumber, 20, keyword).serverData()
        if (apiResult.succeeded) {
            (apiResult as DataResult.Success<BaseModel<ModelListRsp>>).data.let { apiResp ->
                if (apiResp.code == 0) {
                    val result = apiResp.data
                    val list = result?.items ?: ArrayList<ModelEntity>()
                    trySend(list)
                }
                if (apiResp.code != 0) {  //不友好错误 统一提示apiTip5
                    try {
                        val jsonElement = apiResp.errors
                        if (jsonElement is Map<*, *>) {
                            if (jsonElement.containsKey("captcha")) {
                                if (jsonElement["captcha"] is List<*>) {
                                    apiResp.msg = ((jsonElement["captcha"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else if (jsonElement.containsKey("mobile")) {
                                if (jsonElement["mobile"] is List<*>) {
                                    apiResp.msg = ((jsonElement["mobile"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else if (jsonElement.containsKey("username")) {
                                if (jsonElement["username"] is List<*>) {
                                    apiResp.msg = ((jsonElement["username"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else if (jsonElement.containsKey("email")) {
                                if (jsonElement["email"] is List<*>) {
                                    apiResp.msg = ((jsonElement["email"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else {
                                apiResp.msg = ""
                            }
                        } else {
                            // error_description is used if present, otherwise message. A null pair
                            // leaves msg to the empty check below.
                            apiResp.error_description?.let {
                                apiResp.msg = it
                            }
                                ?: apiResp.message?.let {
                                    apiResp.msg = it
                                }
                        }
                    } catch (e: Exception) {
                        apiResp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (apiResp.msg.isEmpty()) {
                        apiResp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    trySend(ArrayList<ModelEntity>())
                }
            }
        }
        if (apiResult is DataResult.Error) {
            val apiError = apiResult.exception
            if (apiError !is CancellationException)
                trySend(ArrayList<ModelEntity>())
        }
        awaitClose()
    }

    // ---- members from ProfileModel.9.kt ----


    /**
     * Another creator's top model list, emitting an empty list on failure.
     */
    fun getOtherCreatorTopModelList(userId: String): Flow<List<ModelEntity>> {
        return callbackFlow {
            // The service call and serverData are separate steps. serverData receives the call as
            // an argument here, unlike the extension form used elsewhere.
            val serve = commonService.getOtherTopModelList(userId, "new")
            val result = serverData(serve)
            if (result.succeeded) {
                val data = (result as DataResult.Success).data
                if (data.code == 0){
                    val modelListData = data.data as ModelListRsp?
                    val modelList = modelListData?.items ?: mutableListOf()
                    trySend(modelList)
                }
                if (data.code != 0) {
                    try {
                        // when on errors: a Map takes the key lookup branch. Anything else,
                        // including null, takes the description branch.
                        when (data.errors) {
                            is Map<*, *> -> {//服务器错误提示
                                val map = data.errors as Map<*, *>
                                if (map.containsKey("captcha")) {
                                    if (map["captcha"] is List<*>) {
                                        // as? List<String> is unchecked on the element type. A
                                        // non-string first element surfaces as ClassCastException
                                        // on assignment to msg and is caught below.
                                        val list = map["captcha"] as? List<String>
                                        data.msg = list?.first() ?: ""
                                    }
                                } else if (map.containsKey("mobile")) {
                                    if (map["mobile"] is List<*>) {
                                        val list = map["mobile"] as? List<String>
                                        data.msg = list?.first() ?: ""
                                    }
                                } else if (map.containsKey("username")) {
                                    if (map["username"] is List<*>) {
                                        val list = map["username"] as? List<String>
                                        data.msg = list?.first() ?: ""
                                    }
                                } else if (map.containsKey("email")) {
                                    if (map["email"] is List<*>) {
                                        val list = map["email"] as? List<String>
                                        data.msg = list?.first() ?: ""
                                    }
                                } else {
                                    data.msg = ""
                                }
                            }
                            else -> {//服务器提示
                                data.msg = data.error_description?.let { data.msg = it; data.msg }
                                    ?: data.message?.let { data.msg = it; data.msg }
                                    ?: data.msg
                            }
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    //服务器提示返回暂无数据
                    if (data.msg.isEmpty()){
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // An error code emits an empty mutable list, the same shape as an empty
                    // success.
                    trySend(mutableListOf())
                }
            }
            if (result is DataResult.Error) {
                if (result.exception !is CancellationException){
                    trySend(mutableListOf())
                }
            }
            awaitClose()
        }
    }

    /**
     * Deletes a model, emitting whether it succeeded and toasting the error otherwise.
     */
    fun modelDelete(modelId: String): Flow<Boolean> {
        return callbackFlow {
            // ModelDeleteParam wraps the single model id that is sent.
            val serve = commonService.modelDelete(ModelDeleteParam(modelId))
            val result = serverData(serve)
            if (result.succeeded) {
                val data = (result as DataResult.Success).data
                if (data.code == 0){
                    trySend(true)
                }
                if (data.code != 0) {
                    try {
                        when (data.errors) {
                            is Map<*, *> -> {//服务器错误提示
                                val map = data.errors as Map<*, *>
                                if (map.containsKey("captcha")) {
                                    if (map["captcha"] is List<*>) {
                                        val list = map["captcha"] as? List<String>
                                        data.msg = list?.first() ?: ""
                                    }
                                } else if (map.containsKey("mobile")) {
                                    if (map["mobile"] is List<*>) {
                                        val list = map["mobile"] as? List<String>
                                        data.msg = list?.first() ?: ""
                                    }
                                } else if (map.containsKey("username")) {
                                    if (map["username"] is List<*>) {
                                        val list = map["username"] as? List<String>
                                        data.msg = list?.first() ?: ""
                                    }
                                } else if (map.containsKey("email")) {
                                    if (map["email"] is List<*>) {
                                        val list = map["email"] as? List<String>
                                        data.msg = list?.first() ?: ""
                                    }
                                } else {
                                    data.msg = ""
                                }
                            }
                            else -> {//服务器提示
                                data.msg = data.error_description?.let { data.msg = it; data.msg }
                                    ?: data.message?.let { data.msg = it; data.msg }
                                    ?: data.msg
                            }
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    //服务器提示返回暂无数据
                    if (data.msg.isEmpty()){
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Unlike the list loaders, the derived message is shown to the user before
                    // false is emitted.
                    ToastUtil.show(data.msg)
                    trySend(false)
                }
            }
            if (result is DataResult.Error) {
                val exception = result.exception
                if (exception !is CancellationException){
                    // A transport failure toasts its exception message, or "" when null, then
                    // emits false.
                    ToastUtil.show(exception.message?:"")
                    trySend(false)
                }
            }
            awaitClose {  }
        }
    }

    // ---- members from ProfileModel.10.kt ----


    /**
     * 删除配置文件
     *
     * @param modelId 配置 ID
     */
    fun configDelete(modelId: String): Flow<Boolean> = callbackFlow {
        // Deletes the configuration with the given id. It emits true for code 0, and for an error
        // code or failure it emits false after showing a message.
        val response = commonService.configDelete(ConfigDeleteParam(modelId)).serverData()
        if (response.succeeded) {
            val data = (response as DataResult.Success).data
            if (data.code == 0) {
                val resultInfo = data.data
                trySend(true)

            } else {
                // 格式服务器返回的错误信息
                try {
                    val errors = data.errors
                    if (errors is Map<*, *>) {
                        when {
                            errors.containsKey("captcha") -> {
                                val value = errors["captcha"]
                                if (value is List<*>) {
                                    // firstOrNull with as? String turns an empty list or a
                                    // non-string element into "" instead of throwing. The isEmpty
                                    // step then supplies apiTip5.
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            errors.containsKey("mobile") -> {
                                val value = errors["mobile"]
                                if (value is List<*>) {
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            errors.containsKey("username") -> {
                                val value = errors["username"]
                                if (value is List<*>) {
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            errors.containsKey("email") -> {
                                val value = errors["email"]
                                if (value is List<*>) {
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            else -> {
                                data.msg =""
                            }
                        }
                    } else {
                        // apply returns its receiver, so the outer assignment gets
                        // error_description if set, else message, else msg. The inner assignments
                        // only write the same value earlier.
                        data.msg =
                            data.error_description?.apply {
                                data.msg = this
                            } ?: data.message?.apply {
                                data.msg = data.message ?: data.msg
                            } ?: data.msg
                    }
                } catch (e: Exception) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
                }
                if (data.msg.isEmpty()) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
                }
                val msg = data.msg
                // The derived message, never blank at this point, is shown before false is
                // emitted.
                ToastUtil.show(msg)
                trySend(false)
            }
        }
        if (response is DataResult.Error) {
            if (response.exception !is CancellationException) {
                ToastUtil.show(response.exception.message ?: "")
                trySend(false)
            }
        }
        awaitClose { }
    }

    /**
     * 修改模型可见性
     */
    fun modelVisible(param: ModelVisibilityParam): Flow<Boolean> = callbackFlow {
        val response = commonService.modelVisibility(param).serverData()
        if (response.succeeded) {
            val data = (response as DataResult.Success).data
            if (data.code == 0) {
                val resultInfo = data.data
                // Success toasts the operate_success text looked up through I18nTextFinder, then
                // emits true.
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "operate_success"))
                trySend(true)

            } else {
                // 格式服务器返回的错误信息
                try {
                    val errors = data.errors
                    if (errors is Map<*, *>) {
                        when {
                            errors.containsKey("captcha") -> {
                                val value = errors["captcha"]
                                if (value is List<*>) {
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            errors.containsKey("mobile") -> {
                                val value = errors["mobile"]
                                if (value is List<*>) {
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            errors.containsKey("username") -> {
                                val value = errors["username"]
                                if (value is List<*>) {
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            errors.containsKey("email") -> {
                                val value = errors["email"]
                                if (value is List<*>) {
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            else -> {
                                data.msg =""
                            }
                        }
                    } else {
                        data.msg =
                            data.error_description?.apply {
                                data.msg = this
                            } ?: data.message?.apply {
                                data.msg = data.message ?: data.msg
                            } ?: data.msg
                    }
                } catch (e: Exception) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
                }
                if (data.msg.isEmpty()) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
                }
                val msg = data.msg
                // The final message is toasted and false follows. A collector can rely on the user
                // having seen feedback.
                ToastUtil.show(msg)
                trySend(false)
            }
        }
        if (response is DataResult.Error) {
            if (response.exception !is CancellationException) {
                ToastUtil.show(response.exception.message ?: "")
                trySend(false)
            }
        }
        awaitClose { }
    }

    // ---- members from ProfileModel.11.kt ----




    fun configVisible(param: ConfigVisibilityParam): Flow<Boolean> = callbackFlow<Boolean> {
        // Changes a configuration's visibility. On success it toasts operate_success and emits
        // true. On an error code or failure it toasts the derived or exception message and emits
        // false.
        val response = commonService.configVisibility(param)
        val result = response.serverData()
        if (result.succeeded){
            val responseData = (result as DataResult.Success).data
            // code, data and msg are copied into locals here. Later writes go to responseData.msg,
            // so the local msg keeps the text the server originally sent.
            val code = responseData.code
            val data = responseData.data
            val msg = responseData.msg
            if (code == 0) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "operate_success"))
                trySend(true)
            }
            if (code != 0){
                // Prefer the first field error, else the error description or message
                try {
                    if (responseData.errors is Map<*, *>){
                        val errors = responseData.errors as Map<*, *>
                        if (errors.containsKey("captcha")){
                            if (errors["captcha"] is List<*>) {
                                // The is test above makes this cast safe. first() still throws on
                                // an empty list, which is caught below, and a non-string element
                                // becomes "".
                                val captchaErrors = errors["captcha"] as List<*>
                                responseData.msg = (captchaErrors.first() as? String) ?: ""
                            }
                        }else if (errors.containsKey("mobile")){
                            if (errors["mobile"] is List<*>) {
                                val mobileErrors = errors["mobile"] as List<*>
                                responseData.msg = (mobileErrors.first() as? String) ?: ""
                            }
                        }else if (errors.containsKey("username")){
                            if (errors["username"] is List<*>) {
                                val usernameErrors = errors["username"] as List<*>
                                responseData.msg = (usernameErrors.first() as? String) ?: ""
                            }
                        }else if (errors.containsKey("email")){
                            if (errors["email"] is List<*>) {
                                val emailError = errors["email"] as List<*>
                                responseData.msg = (emailError.first() as? String) ?: ""
                            }
                        }else{
                            responseData.msg = ""
                        }
                    }else{
                        responseData.msg = responseData.error_description ?: responseData.message
                        ?: responseData.msg
                    }
                }catch (e:Exception){
                    responseData.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                if (responseData.msg.isEmpty()){
                    responseData.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }

                // The toast uses responseData.msg after derivation, not the local msg captured
                // earlier.
                ToastUtil.show(responseData.msg)
                trySend(false)
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                val exception = result.exception
                // orEmpty shows "" when the exception has no message.
                ToastUtil.show(exception.message.orEmpty())
                trySend(false)
            }
        }
        awaitClose()
    }

    fun getReviewFeedbackPop(type: String): Flow<SatisfactionPopupResp?> = callbackFlow<SatisfactionPopupResp?> {
        // Wraps type in FeedbackPopupParam. Code 0 emits the popup payload, which may be null.
        val response = commonService.getReviewFeedbackPop(FeedbackPopupParam(type))
        val result = response.serverData()
        if (result.succeeded){
            val responseData = (result as DataResult.Success).data
            val code = responseData.code
            val data = responseData.data
            val msg = responseData.msg
            if (code == 0) {
                // The payload is emitted as received, null included.
                trySend(data)
            }
            if (code != 0){
                // Prefer the first field error, else the error description or message
                try {
                    if (responseData.errors is Map<*, *>){
                        val errors = responseData.errors as Map<*, *>
                        if (errors.containsKey("captcha")){
                            if (errors["captcha"] is List<*>) {
                                val captchaErrors = errors["captcha"] as List<*>
                                responseData.msg = (captchaErrors.first() as? String) ?: ""
                            }
                        }else if (errors.containsKey("mobile")){
                            if (errors["mobile"] is List<*>) {
                                val mobileErrors = errors["mobile"] as List<*>
                                responseData.msg = (mobileErrors.first() as? String) ?: ""
                            }
                        }else if (errors.containsKey("username")){
                            if (errors["username"] is List<*>) {
                                val usernameErrors = errors["username"] as List<*>
                                responseData.msg = (usernameErrors.first() as? String) ?: ""
                            }
                        }else if (errors.containsKey("email")){
                            if (errors["email"] is List<*>) {
                                val emailError = errors["email"] as List<*>
                                responseData.msg = (emailError.first() as? String) ?: ""
                            }
                        }else{
                            responseData.msg = ""
                        }
                    }else{
                        responseData.msg = responseData.error_description ?: responseData.message
                        ?: responseData.msg
                    }
                }catch (e:Exception){
                    responseData.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                if (responseData.msg.isEmpty()){
                    responseData.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                // An error code emits null, matching a code-0 reply without a payload, so
                // collectors receive null in both cases.
                trySend(null)
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                // Only a non-cancellation failure emits null. Cancellation leaves the flow without
                // a value until it closes.
                trySend(null)
            }
        }
        awaitClose()
    }
}
