/*
 * Handles log feedback over the network: it gets upload slots and pushes zipped log files to them,
 * reports an uploaded log back to the server, and asks a device over the message channel to upload
 * its own log. The two callbackFlow methods emit their outcome as values and stay open until the
 * collector cancels. uploadLog suspends and reports through uploadLogLv instead. encryptConfig and
 * uploadLog share the same rule for turning a non-zero response code into a display message.
 */
package com.garrivik.business_profile.model

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.ApiErrorResponse
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.FileUploadHelper
import com.garrivik.lib_service.http.req.LogEncryptCfgParam
import com.garrivik.lib_service.http.req.PrintFeedbackParam
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import com.garrivik.lib_service.message.MessageSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.serverData
import java.io.File
import java.util.concurrent.CancellationException

class LogModel constructor(
    val commonService: CommonService,
    val messageSender: MessageSender,
    private val fileUploadHelper: FileUploadHelper,
) {

    /**
     * Scope for the file uploads in encryptConfig. Coroutines launched here are not children of
     * the callbackFlow, so they keep running after collection stops, and their trySend calls then
     * fail without throwing.
     */
    val ioScope = CoroutineScope(Dispatchers.IO)

    //换取上传日志oss分配信息
    fun encryptConfig(
        param: LogEncryptCfgParam,
        files:List<File>
    ): Flow<List<ModelUploadConfig>> = callbackFlow {
        // Only a Success whose body has code 0 leads to uploads. A non-zero code and a
        // non-cancellation Error both end in an empty list, while a cancelled call emits nothing.
        commonService.encryptConfig(param).serverData()
            .let { res ->
                if (res.succeeded) {
                    (res as DataResult.Success).data.let { resp ->
                        if (resp.code == 0) {
                            ioScope.launch {
                                try {
                                    // An absent or empty item list emits an empty list, the same
                                    // value as a failure, so collectors cannot tell the two apart.
                                    val items = resp.data?.items
                                    if (items.isNullOrEmpty()) {
                                        trySend(arrayListOf())
                                        return@launch
                                    }

                                    // Configs and files are paired by position. With 3 items and 2
                                    // files, items 0 and 1 receive files 0 and 1, and item 2 gets
                                    // no upload but is still emitted. Files beyond the item count
                                    // are not uploaded.
                                    items.forEachIndexed {index,config ->
                                        if(index<files.size){
                                            val upLoadRes = fileUploadHelper.upload(
                                                url = config.url,
                                                body = files[index].asRequestBody("application/zip".toMediaType())
                                            )
                                            // The first failed upload stops the loop and emits an
                                            // empty list, so files already uploaded are not
                                            // reported.
                                            if (upLoadRes is ApiErrorResponse) {
                                                trySend(arrayListOf())
                                                return@launch
                                            }
                                        }
                                    }
                                    // Emits the whole item list, including entries that had no
                                    // matching file.
                                    trySend(items)
                                } catch (e: Exception) {
                                    // Any exception thrown during the uploads, such as one from
                                    // reading a file, is logged and reported as an empty list.
                                    LogUtils.e("encryptConfig upload error: ${e.message}")
                                    trySend(arrayListOf())
                                }
                            }
                        }

                        // Builds a display message on resp.msg. For this case the flow itself
                        // still only emits an empty list.
                        if (resp.code != 0) {
                            try {
                                val e = resp.errors
                                if (e != null && e is Map<*, *>) {
                                    // Keys are checked in a fixed order, so with errors {"mobile":
                                    // ["bad number"], "email": ["taken"]} only the mobile message
                                    // is used. A matched key whose value is not a list leaves msg
                                    // unchanged, and a map with none of these keys clears it.
                                    when {
                                        e.containsKey("captcha") -> {
                                            if (e["captcha"] is List<*>) {
                                                // first() throws on an empty list, and the cast
                                                // throws on a non-string element. Both cases land in
                                                // the catch below.
                                                resp.msg = (e["captcha"] as? List<*>)?.first() as String? ?: ""
                                            }
                                        }
                                        e.containsKey("mobile") -> {
                                            if (e["mobile"] is List<*>) {
                                                resp.msg =
                                                    (e["mobile"] as? List<*>)?.first() as String? ?: ""
                                            }
                                        }

                                        e.containsKey("username") -> {
                                            if (e["username"] is List<*>) {
                                                resp.msg =
                                                    (e["username"] as? List<*>)?.first() as String? ?: ""
                                            }
                                        }

                                        e.containsKey("email") -> {
                                            if (e["email"] is List<*>) {
                                                resp.msg =
                                                    (e["email"] as? List<*>)?.first() as String? ?: ""
                                            }
                                        }

                                        else -> {
                                            resp.msg = ""
                                        }
                                    }
                                } else {
                                    // When errors is not a map, error_description wins over
                                    // message. If both are null, msg keeps its current value.
                                    resp.msg = resp.error_description?.let {
                                        resp.msg = it
                                        resp.msg
                                    } ?: resp.message?.let {
                                        resp.msg = it
                                        resp.msg
                                    } ?: resp.msg
                                }
                            } catch (e: Exception) {
                                // Any exception while reading errors falls back to the apiTip5
                                // text, resolved through DynamicI18n with the bundled string
                                // resource.
                                resp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                            }
                            // Also catches an empty first element and the cleared else branch
                            // above, replacing the empty message with the same fallback.
                            if(resp.msg.isEmpty()){
                                resp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                            }
                            trySend(arrayListOf())
                        }
                    }
                } else if (res is DataResult.Error) {
                    // A cancelled request emits nothing, so the collector gets no value for it.
                    if (res.exception !is CancellationException) {
                        trySend(arrayListOf())
                    }
                }
            }
        // Keeps the flow open after its emission. Nothing here closes the channel, so the flow
        // ends only when the collector cancels.
        awaitClose()
    }

    /**
     * Receives true when the report is accepted with code 0, and false for a non-zero code or a
     * non-cancellation error. postValue allows posting from the coroutine's thread.
     */
    val uploadLogLv = SingleLiveData<Boolean?>()
    //上传日志
    suspend fun uploadLog(
        key:String?,
        source:String?,
        bucket:String?,
        contactEmail:String?,
        feedbackId:String? = null,
    ){
        // key, bucket, source and contactEmail are passed into the report parameter as given.
        // feedbackId defaults to null.
        commonService.uploadLog(
            param = PrintFeedbackParam.ReportFileParam(
                key = key,
                bucket = bucket,
                source = source,
                contactEmail = contactEmail,
                feedbackId = feedbackId,
            )
        ).serverData().let { resp ->
            if (resp.succeeded){
                (resp as DataResult.Success).data.run {
                    if (this.code == 0){
                        uploadLogLv.postValue(true)
                    }
                    // Uses the same message resolution as encryptConfig. The resolved msg stays on
                    // the response object, and observers of uploadLogLv only see false.
                    if (this.code != 0) {
                        try {
                            val e = this.errors
                            if (e != null && e is Map<*, *>) {
                                when {
                                    e.containsKey("captcha") -> {
                                        if (e["captcha"] is List<*>) {
                                            this.msg = (e["captcha"] as? List<*>)?.first() as String? ?: ""
                                        }
                                    }
                                    e.containsKey("mobile") -> {
                                        if (e["mobile"] is List<*>) {
                                            this.msg =
                                                (e["mobile"] as? List<*>)?.first() as String? ?: ""
                                        }
                                    }

                                    e.containsKey("username") -> {
                                        if (e["username"] is List<*>) {
                                            this.msg =
                                                (e["username"] as? List<*>)?.first() as String? ?: ""
                                        }
                                    }

                                    e.containsKey("email") -> {
                                        if (e["email"] is List<*>) {
                                            this.msg =
                                                (e["email"] as? List<*>)?.first() as String? ?: ""
                                        }
                                    }

                                    else -> {
                                        this.msg = ""
                                    }
                                }
                            } else {
                                this.msg = this.error_description?.let {
                                    this.msg = it
                                    this.msg
                                } ?: this.message?.let {
                                    this.msg = it
                                    this.msg
                                } ?: this.msg
                            }
                        } catch (e: Exception) {
                            this.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }
                        if(this.msg.isEmpty()){
                            this.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }
                        uploadLogLv.postValue(false)
                    }
                }
            }else if (resp is DataResult.Error) {
                // Cancellation posts nothing, so observers get no result for a cancelled call.
                if (resp.exception !is CancellationException) {
                    uploadLogLv.postValue(false)
                }
            }
        }

    }


    //通知设备上传日志
    fun uploadDeviceLog(deviceId:String, gTopic:String): Flow<Boolean> = callbackFlow {
        // Each call of the success or failure callback emits true or false. Which callback fires,
        // and how often, is decided by the message sender.
        messageSender.uploadLogAction(deviceId, gTopic, {
            trySend(true)
        }, {
            trySend(false)
        })
        // Holds the flow open for later callbacks until the collector cancels. awaitClose has no
        // cleanup block, so closing only stops collection.
        awaitClose()
    }

}
