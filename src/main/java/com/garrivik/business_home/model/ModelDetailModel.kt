/*
 * Wraps the CommonService calls behind a model detail screen. Each request is unwrapped with
 * serverData into a DataResult, and its business code is then checked. Suspend functions hand
 * results to the LiveData fields, while Flow functions emit once through callbackFlow and stay
 * open until the collector cancels. A nonzero code goes through resolveErrorMsg, which rewrites
 * the response msg before it is toasted or dropped. A CancellationException never causes a post or
 * an emission.
 */
package com.garrivik.business_home.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.AddPrintParam
import com.garrivik.lib_service.http.req.AddToCartParam
import com.garrivik.lib_service.http.req.CheckoutCartParam
import com.garrivik.lib_service.http.req.DownloadReportParam
import com.garrivik.lib_service.http.req.FilamentRecommendParam
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.req.ModelRelatedParam
import com.garrivik.lib_service.http.resp.CfgFileRsp
import com.garrivik.lib_service.http.resp.DeviceListModel
import com.garrivik.lib_service.http.resp.FilamentAddCartResp
import com.garrivik.lib_service.http.resp.FilamentCheckoutResp
import com.garrivik.lib_service.http.resp.FilamentRecommendListResp
import com.garrivik.lib_service.http.resp.ModelDetail
import com.garrivik.lib_service.http.resp.ModelLikeRsp
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.PrintCfgRsp
import com.garrivik.lib_service.http.resp.RecommendModelsRsp
import com.garrivik.lib_service.http.resp.SourceFileRsp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.serverData
import java.util.concurrent.CancellationException

/**
 * Its only state is the observable fields below. Each returned flow parks in awaitClose after its
 * one emission, so collectors must cancel it, for example by collecting with first() or in a scope
 * that ends.
 */
class ModelDetailModel(
    internal val commonService: CommonService,
) {

    /**
     * Observers read a null value as a failed detail load. getModelDetail writes it and posts null
     * both for a nonzero code and for a non-cancellation error.
     */
    val modelDetailLiveData = MutableLiveData<ModelDetail?>()
    /**
     * Written only by modelLike. Null means the like request failed and a toast has already been
     * shown.
     */
    val modelLikeLiveData = SingleLiveData<ModelLikeRsp?>()
    /**
     * Holds just the items list of the related response, so a success whose data is null posts the
     * same null as a failure.
     */
    val modelRelatedLiveData = SingleLiveData<List<SZModelEntity>?>()
    /**
     * Written only by getFileCfgs, with the same object that the flow emits, so it is never null
     * once set.
     */
    val cfgFileRspLv = MutableLiveData<CfgFileRsp>()
    val ioScope = CoroutineScope(Dispatchers.IO)
    val loadStateLv = SingleLiveData<LoadState>()
    /**
     * Written only by getRecommendFilament. It holds null for a nonzero code or a non-cancellation
     * error.
     */
    val filamentsLv = SingleLiveData<FilamentRecommendListResp?>()

    /**
     * Fills the message of a failed response from its error fields,
     * falling back to the generic apiTip5 text.
     */
    private fun resolveErrorMsg(data: BaseModel<*>) {
        // Error keys are tried in the fixed order captcha, mobile, username, email, and only the
        // first one present counts. For example, errors holding both mobile and email take the
        // first mobile message. If that key's value is not a List, msg keeps its earlier value. A
        // map with none of the four keys clears msg, which the check at the end then replaces with
        // the default.
        try {
            val errors = data.errors
            if (errors is Map<*, *>) {
                if (errors.containsKey("captcha")) {
                    if (errors["captcha"] is List<*>) {
                        data.msg = firstError(errors["captcha"])
                    }
                } else if (errors.containsKey("mobile")) {
                    if (errors["mobile"] is List<*>) {
                        data.msg = firstError(errors["mobile"])
                    }
                } else if (errors.containsKey("username")) {
                    if (errors["username"] is List<*>) {
                        data.msg = firstError(errors["username"])
                    }
                } else if (errors.containsKey("email")) {
                    if (errors["email"] is List<*>) {
                        data.msg = firstError(errors["email"])
                    }
                } else {
                    data.msg = ""
                }
            } else {
                // When errors is not a map, error_description wins over message, which wins over
                // the msg already present. The inner assignments are then overwritten by the same
                // value.
                data.msg = data.error_description?.let { data.msg = it; data.msg }
                    ?: data.message?.let { data.msg = it; data.msg }
                    ?: data.msg
            }
        } catch (e: Exception) {
            // Reached when a listed key maps to an empty list, because first() throws
            // NoSuchElementException. It is also reached when the first element is not a String,
            // so the cast throws.
            data.msg = defaultErrorMsg()
        }
        // Catches every path that left msg empty, such as a cleared map case or a null first
        // element.
        if (data.msg.isEmpty()) {
            data.msg = defaultErrorMsg()
        }
    }

    /**
     * A null first element becomes "", which resolveErrorMsg later turns into the default text.
     */
    private fun firstError(value: Any?): String = (value as? List<*>)?.first() as String? ?: ""

    /**
     * Uses the dynamic translation of apiTip5 when one exists, else the bundled string. The !!
     * throws NullPointerException if no application instance is set.
     */
    private fun defaultErrorMsg(): String =
        DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))

    /**
     * The two code checks below are separate ifs that together cover every Success. The Error
     * branch covers transport failures, so observers get exactly one post unless the call was
     * cancelled.
     */
    suspend fun getModelDetail(id: String) {
        val result = commonService.getModelDetail(id).serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                val rsp = data.data
                modelDetailLiveData.postValue(rsp)
            }
            if (data.code != 0) {
                // msg is resolved here but not shown. Only the null post tells observers that the
                // load failed.
                resolveErrorMsg(data)
                modelDetailLiveData.postValue(null)
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                modelDetailLiveData.postValue(null)
            }
        }
    }

    /**
     * Unlike getModelDetail, both failure kinds show a toast. A server error shows the resolved
     * msg, and a transport error shows the exception message or an empty string.
     */
    suspend fun modelLike(param: ModelLikeParam) {
        val result = commonService.modelLike(param).serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                val rsp = data.data
                modelLikeLiveData.postValue(rsp)
            }
            if (data.code != 0) {
                resolveErrorMsg(data)
                ToastUtil.show(data.msg)
                modelLikeLiveData.postValue(null)
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                ToastUtil.show(result.exception.message ?: "")
                modelLikeLiveData.postValue(null)
            }
        }
    }

    /**
     * The related models are taken from the response's items field.
     */
    suspend fun modelRelated(param: ModelRelatedParam) {
        val result = commonService.modelRelated(param).serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                val rsp = data.data
                modelRelatedLiveData.postValue(rsp?.items)
            }
            if (data.code != 0) {
                resolveErrorMsg(data)
                modelRelatedLiveData.postValue(null)
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                modelRelatedLiveData.postValue(null)
            }
        }
    }

    /**
     * Emits true or false exactly once, unless the call was cancelled, in which case nothing is
     * sent. A server error is toasted, but a transport error is only logged.
     */
    fun addPrint(param: AddPrintParam): Flow<Boolean> = callbackFlow {
        val result = commonService.addPrintList(param).serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                trySend(true)
            }
            if (data.code != 0) {
                resolveErrorMsg(data)
                ToastUtil.show(data.msg)
                trySend(false)
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                LogUtils.d(result.exception.message ?: "")
                trySend(false)
            }
        }
        // callbackFlow throws IllegalStateException if its block returns without awaitClose. This
        // keeps the channel open until the collector cancels.
        awaitClose()
    }

    /**
     * On success it first toasts the localized removal text looked up by key and then emits true.
     * Failures emit false in the same way as addPrint.
     */
    fun deletePrint(ids: String): Flow<Boolean> = callbackFlow {
        val result = commonService.deletePrintList(ids).serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "all_printlist_page_remove_model_tips"
                    )
                )
                trySend(true)
            }
            if (data.code != 0) {
                resolveErrorMsg(data)
                ToastUtil.show(data.msg)
                trySend(false)
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                LogUtils.e(result.exception.message ?: "")
                trySend(false)
            }
        }
        awaitClose()
    }

    /**
     * Emits only on success. Both failure kinds show a toast but send nothing, so a collector
     * waiting for a value keeps waiting until it cancels.
     */
    fun userFollow(followeeId: String, follow: Int): Flow<Boolean> = callbackFlow {
        val result = commonService.userFollow(followeeId, follow).serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                trySend(true)
            }
            if (data.code != 0) {
                resolveErrorMsg(data)
                ToastUtil.show(data.msg)
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                ToastUtil.show(result.exception.message ?: "")
            }
        }
        awaitClose()
    }

    /**
     * The result is read but never used, so failures are silent and callers cannot tell whether
     * the report was stored.
     */
    suspend fun reportDownload(req: DownloadReportParam) {
        val result = commonService.downloadReport(req).serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                // the report response carries nothing to use
            }
        }
    }

    /**
     * Emits the configuration detail, or null on any non-cancelled failure. A success with null
     * data emits null as well.
     */
    fun getPrintCfgDetail(id: String): Flow<PrintCfgDetailEntity?> = callbackFlow {
        val result = commonService.getPrintCfgDetail(id).serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                val rsp = data.data
                trySend(rsp)
            }
            if (data.code != 0) {
                resolveErrorMsg(data)
                trySend(null)
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                trySend(null)
            }
        }
        awaitClose()
    }

    /**
     * Runs the print configuration and source file requests at the same time in the flow's scope,
     * then merges them. Each result starts as an empty list, so a failed or data-less request
     * leaves its half empty instead of failing the whole call. Errors are never surfaced.
     */
    fun getFileCfgs(modelId: String): Flow<CfgFileRsp> = callbackFlow {
        var printCfgRsp = PrintCfgRsp(ArrayList())
        var sourceFileRsp = SourceFileRsp(ArrayList())
        // Each async block writes only its own variable, and both are read only after awaitAll, so
        // the merge sees both writes.
        val job1 = async {
            // Sends modelId with an empty deviceModel and sort set to new.
            val result = commonService.getPrintCfgs(mapOf("modelId" to modelId, "deviceModel" to "", "sort" to "new")).serverData()
            if (result.succeeded) {
                val data = (result as DataResult.Success).data
                if (data.code == 0) {
                    data.data?.let { printCfgRsp = it }
                }
            }
        }
        val job2 = async {
            val result = commonService.getSourceFiles(modelId).serverData()
            if (result.succeeded) {
                val data = (result as DataResult.Success).data
                if (data.code == 0) {
                    data.data?.let { sourceFileRsp = it }
                }
            }
        }
        // Waits for both requests, so the merged result is built only after both have finished,
        // whatever their order.
        awaitAll(job1, job2)
        val cfgFileRsp = CfgFileRsp(sourceFileRsp, printCfgRsp)
        // Posts the same merged object to cfgFileRspLv that the flow then emits.
        cfgFileRspLv.postValue(cfgFileRsp)
        trySend(cfgFileRsp)
        awaitClose { }
    }

    /**
     * A device list whose detail is null or empty emits null, just like a failure. For example, a
     * success with detail = [] gives null.
     */
    fun getDeviceAllList(param: Map<String, String>): Flow<DeviceListModel?> = callbackFlow {
        val result = commonService.getDeviceAllList(param.toMutableMap()).serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                val rsp = data.data
                if (rsp?.detail?.isNotEmpty() == true) {
                    trySend(rsp)
                } else {
                    trySend(null)
                }
            }
            if (data.code != 0) {
                resolveErrorMsg(data)
                trySend(null)
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                trySend(null)
            }
        }
        awaitClose()
    }

    /**
     * Builds the request from the caller's arguments plus the device and request ids from SZUtil.
     * The result arrives through filamentsLv, not as a return value.
     */
    suspend fun getRecommendFilament(
        modelId: String,
        websiteId: Int,
        productType: String,
        page: Int
    ) {
        val result = commonService.getRecommendFilament(
            FilamentRecommendParam(modelId, websiteId, productType,
                SZUtil.getDeviceId(), SZUtil.getRequestId(), page, 4)
        ).serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                val rsp = data.data
                filamentsLv.postValue(rsp)
            }
            if (data.code != 0) {
                resolveErrorMsg(data)
                filamentsLv.postValue(null)
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                filamentsLv.postValue(null)
            }
        }
    }

    /**
     * Emits the cart response once, or null for a nonzero code or a non-cancellation error.
     * Nothing is toasted, so any feedback is left to the collector.
     */
    fun addFilamentToCart(param: AddToCartParam): Flow<FilamentAddCartResp?> = callbackFlow {
        val result = commonService.addFilamentToCart(param).serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                val rsp = data.data
                trySend(rsp)
            }
            if (data.code != 0) {
                resolveErrorMsg(data)
                trySend(null)
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                trySend(null)
            }
        }
        awaitClose()
    }

    /**
     * Follows the same pattern as addFilamentToCart: one emission of the checkout response or
     * null, with the resolved msg left unused.
     */
    fun checkoutFilamentCart(param: CheckoutCartParam): Flow<FilamentCheckoutResp?> = callbackFlow {
        val result = commonService.checkoutFilamentCart(param).serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                val rsp = data.data
                trySend(rsp)
            }
            if (data.code != 0) {
                resolveErrorMsg(data)
                trySend(null)
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                trySend(null)
            }
        }
        awaitClose()
    }
}
