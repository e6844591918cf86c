/*
 * Wraps the print-job endpoints of CommonService as cold flows and forwards finished jobs to the
 * printer through MessageSender. Each flow method makes one request, turns the reply into a
 * DataResult and emits at most one value: one for a reply with code 0, one for a non-zero code,
 * and one for a transport error other than cancellation. The non-zero-code branches all share the
 * same message-extraction steps, which rewrite the reply's msg and fall back to the localized
 * apiTip5 text. Every flow ends in awaitClose, so none completes by itself; collectors should take
 * the first value or cancel their scope.
 */
package com.garrivik.business_home.model

import android.text.TextUtils

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.JobCreateParam
import com.garrivik.lib_service.http.req.ReopenPrintParam
import com.garrivik.lib_service.http.req.SlicerCloudJobParam
import com.garrivik.lib_service.http.resp.CloudJobRsp
import com.garrivik.lib_service.http.resp.JobCreateRsp
import com.garrivik.lib_service.http.resp.OrcJobStatus
import com.garrivik.lib_service.http.resp.RetrySliceJobRsp
import com.garrivik.lib_service.http.resp.SZPrintSendResultModel
import com.garrivik.lib_service.http.resp.SliceResult
import com.garrivik.lib_service.message.MessageSender
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import unnamed.serverData

/**
 * Keeps no mutable state besides the two injected services, so each call is independent and one
 * instance can serve several jobs at once.
 */
class OneKeyPrintModel(
    val commonService: CommonService,
    val messageSender: MessageSender,
) {

    /**
     * Suspends until the cancel request finishes, but returns nothing and reports no failure.
     * Callers that need the outcome use cancelFlow, which sends the same request and emits true or
     * false.
     */
    suspend fun cancel(
        sliceTaskId: String,
    ) {
        //向Fa发送取消请求
        val baseModel = commonService.cancelJob(sliceTaskId).serverData()
        // Only a Success result is inspected further; transport errors and non-zero codes end the
        // call here without any effect.
        if (baseModel.succeeded) {
            //成功
            val model = (baseModel as DataResult.Success).data
            // Reading code, data and msg inside run has no side effect, so a code-0 reply simply
            // returns.
            if (model.code == 0) {
                model.run {
                    code
                    data
                    msg
                }
            }
        }
    }

    /**
     * Emits true when the server accepts the cancel with code 0. Emits false for a non-zero code
     * or for a transport error that is not a CancellationException. Emits nothing when the request
     * itself was cancelled.
     */
    fun cancelFlow(
        sliceTaskId: String,
    ): Flow<Boolean> = callbackFlow {
        //向Fa发送取消请求
        val baseModel = commonService.cancelJob(sliceTaskId).serverData()
        // The cast is valid because succeeded was checked just above. The code-0 and non-zero
        // branches below are two separate ifs, but they can never both run.
        if (baseModel.succeeded) {
            val model = (baseModel as DataResult.Success).data
            //成功
            if (model.code == 0) {
                model.run {
                    code
                    data
                    msg
                    // trySend does not suspend; if the collector has already gone, the value is
                    // dropped and no error is raised.
                    trySend(true)
                }
            }
            //失败
            if (model.code != 0) {
                // When errors is a Map, the first key present among captcha, mobile, username and
                // email wins, checked in that order, and the first element of its list becomes
                // msg. For example, errors = {"mobile": ["bad number"], "email": ["x"]} gives msg
                // "bad number". An empty list or a non-String element throws, which lands in the
                // catch below.
                try {
                    model.run {
                        //这里是 基于 BaseModel<> 进行的错误解析
                        when {
                            errors is Map<*, *> -> {
                                when {
                                    (errors as? Map<*, *>)?.containsKey("captcha") == true -> {
                                        // If the key exists but its value is not a List, msg keeps
                                        // the value the server sent.
                                        if ((errors as? Map<*, *>)?.get("captcha") is List<*>) {
                                            // A null first element turns into "" through the
                                            // elvis, and the emptiness check further down then
                                            // replaces it.
                                            msg = ((errors as? Map<*, *>)?.get("captcha") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    (errors as? Map<*, *>)?.containsKey("mobile") == true -> {
                                        if ((errors as? Map<*, *>)?.get("mobile") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("mobile") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    (errors as? Map<*, *>)?.containsKey("username") == true -> {
                                        if ((errors as? Map<*, *>)?.get("username") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("username") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    (errors as? Map<*, *>)?.containsKey("email") == true -> {
                                        if ((errors as? Map<*, *>)?.get("email") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("email") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    else -> {
                                        // A map with none of the four keys clears msg, which the
                                        // emptiness check below then turns into apiTip5.
                                        msg = ""
                                    }
                                }
                            }

                            else -> {
                                // Without an errors map, msg falls back from error_description to
                                // message to the server's own msg. The run blocks return their
                                // receiver unchanged, so they add nothing to the choice.
                                msg = (error_description ?: message ?: msg.run {
                                    this
                                }).run {
                                    this
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception during parsing yields the localized apiTip5 text, for example
                    // first() on an empty list or a failed String cast. DynamicI18n resolves the
                    // key, using the bundled string resource as the default.
                    model.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.instance!!.getString(
                            R.string.apiTip5
                        )
                    )
                }
                //未知报错
                if (model.msg.isEmpty()) {
                    // Also covers a reply whose msg was empty to begin with, so model.msg is never
                    // empty past this point.
                    model.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.instance!!.getString(
                            R.string.apiTip5
                        )
                    )
                }
                // Every non-zero code maps to false, whatever msg the parsing produced.
                model.run {
                    code
                    msg
                    trySend(false)
                }
            }
        } else if (baseModel is DataResult.Error && baseModel.exception !is CancellationException) {
            // CancellationException is excluded above, so a cancelled request emits nothing rather
            // than false; any other exception maps to false.
            baseModel.exception.run {
                trySend(false)
            }
        }
        // Holds the flow open after its single emission until the collector cancels. callbackFlow
        // throws if the block returns without awaitClose or an explicit close.
        awaitClose()
    }

    //向Fa发送切片请求
    fun createJob(
        param: JobCreateParam,
    ): Flow<JobCreateRsp?> {
        // Captured when createJob is called, not when the flow is collected, so the tracked spend
        // includes any delay before collection. For example, calling at 10 000 ms and failing at
        // 10 450 ms gives spend "450".
        val start = System.currentTimeMillis()
        return callbackFlow {
            //向Fa发送切片请求
            val baseModel = commonService.createJob(param).serverData()
            if (baseModel.succeeded) {
                val model = (baseModel as DataResult.Success).data
                //成功
                if (model.code == 0) {
                    model.run {
                        code
                        data
                        msg
                        // Emits the payload as it is. A null payload looks the same to the
                        // collector as the failure paths below, which also send null.
                        trySend(data)
                    }
                }
                //失败
                if (model.code != 0) {
                    // Uses the same extraction order and apiTip5 fallback as cancelFlow. The
                    // parsed msg is reported through the tracking event below.
                    try {
                        model.run {
                            //这里是 基于 BaseModel<> 进行的错误解析
                            when {
                                errors is Map<*, *> -> {
                                    when {
                                        (errors as? Map<*, *>)?.containsKey("captcha") == true -> {
                                            if ((errors as? Map<*, *>)?.get("captcha") is List<*>) {
                                                msg = ((errors as? Map<*, *>)?.get("captcha") as? List<*>)?.let { list ->
                                                    list.first() as String?
                                                } ?: ""
                                            }
                                        }

                                        (errors as? Map<*, *>)?.containsKey("mobile") == true -> {
                                            if ((errors as? Map<*, *>)?.get("mobile") is List<*>) {
                                                msg = ((errors as? Map<*, *>)?.get("mobile") as? List<*>)?.let { list ->
                                                    list.first() as String?
                                                } ?: ""
                                            }
                                        }

                                        (errors as? Map<*, *>)?.containsKey("username") == true -> {
                                            if ((errors as? Map<*, *>)?.get("username") is List<*>) {
                                                msg = ((errors as? Map<*, *>)?.get("username") as? List<*>)?.let { list ->
                                                    list.first() as String?
                                                } ?: ""
                                            }
                                        }

                                        (errors as? Map<*, *>)?.containsKey("email") == true -> {
                                            if ((errors as? Map<*, *>)?.get("email") is List<*>) {
                                                msg = ((errors as? Map<*, *>)?.get("email") as? List<*>)?.let { list ->
                                                    list.first() as String?
                                                } ?: ""
                                            }
                                        }

                                        else -> {
                                            msg = ""
                                        }
                                    }
                                }

                                else -> {
                                    msg = (error_description ?: message ?: msg.run {
                                        this
                                    }).run {
                                        this
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        model.msg = DynamicI18n.resolve(
                            "apiTip5", BaseApplication.instance!!.getString(
                                R.string.apiTip5
                            )
                        )
                    }
                    //未知报错
                    if (model.msg.isEmpty()) {
                        model.msg = DynamicI18n.resolve(
                            "apiTip5", BaseApplication.instance!!.getString(
                                R.string.apiTip5
                            )
                        )
                    }
                    // Tracks the server-side failure at once, with the elapsed milliseconds and
                    // the resolved msg, before null is emitted.
                    model.run {
                        code
                        SZTrackManager.instance.trackMessage(
                            TrackEventName.EVENT_NAME_JOB_SEND_MSG, "preprint", "", "", "send_busy",
                            mapOf(
                                "spend" to (System.currentTimeMillis() - start).toString(),
                                "error_msg" to msg
                            ),
                            immediately = true
                        )
                        trySend(null)
                    }
                }
            } else if (baseModel is DataResult.Error && baseModel.exception !is CancellationException) {
                // A transport error has no reply body, so it is tracked with the fixed text
                // "failure" instead of a server msg.
                baseModel.exception.run {
                    SZTrackManager.instance.trackMessage(
                        TrackEventName.EVENT_NAME_JOB_SEND_MSG, "preprint", "", "", "send_busy",
                        mapOf(
                            "spend" to (System.currentTimeMillis() - start).toString(),
                            "error_msg" to "failure",
                        ),
                        immediately = true
                    )
                    // Cancellation is excluded by the condition above, so a cancelled request is
                    // neither tracked nor answered.
                    trySend(null)
                }
            }
            // Holds the flow open until the collector cancels.
            awaitClose()
        }
    }

    /**
     * 云端切片
     */
    fun slicerCloudJob(
        param: SlicerCloudJobParam,
    ): Flow<CloudJobRsp?> = callbackFlow {
        //向Fa发送切片请求
        val baseModel = commonService.slicerCloudJob(param).serverData()
        // A code-0 reply can still count as a failure here, depending on the payload's startError.
        if (baseModel.succeeded) {
            val model = (baseModel as DataResult.Success).data
            //成功
            if (model.code == 0) {
                model.run {
                    code
                    data
                    msg
                    // A payload with a non-empty startError is treated as a failure and emitted as
                    // null. A null or empty startError lets the payload through. For example,
                    // startError "" emits the payload, while startError "busy" emits null.
                    data?.run {
                        if (this.startError?.isEmpty() == false) {
                            trySend(null)
                        } else {
                            trySend(this)
                        }
                    } ?: run {
                        // Reached only when data is null, so this also emits null.
                        trySend(data)
                    }
                }
            }
            //失败
            if (model.code != 0) {
                // Same extraction as in cancelFlow. The result only changes model.msg before null
                // is emitted, so the collector cannot tell which error key applied.
                try {
                    model.run {
                        //这里是 基于 BaseModel<> 进行的错误解析
                        when {
                            errors is Map<*, *> -> {
                                when {
                                    (errors as? Map<*, *>)?.containsKey("captcha") == true -> {
                                        if ((errors as? Map<*, *>)?.get("captcha") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("captcha") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    (errors as? Map<*, *>)?.containsKey("mobile") == true -> {
                                        if ((errors as? Map<*, *>)?.get("mobile") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("mobile") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    (errors as? Map<*, *>)?.containsKey("username") == true -> {
                                        if ((errors as? Map<*, *>)?.get("username") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("username") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    (errors as? Map<*, *>)?.containsKey("email") == true -> {
                                        if ((errors as? Map<*, *>)?.get("email") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("email") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    else -> {
                                        msg = ""
                                    }
                                }
                            }

                            else -> {
                                msg = (error_description ?: message ?: msg.run {
                                    this
                                }).run {
                                    this
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    model.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.instance!!.getString(
                            R.string.apiTip5
                        )
                    )
                }
                //未知报错
                if (model.msg.isEmpty()) {
                    model.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.instance!!.getString(
                            R.string.apiTip5
                        )
                    )
                }
                model.run {
                    code
                    msg
                    trySend(null)
                }
            }
        } else if (baseModel is DataResult.Error && baseModel.exception !is CancellationException) {
            // Transport errors other than cancellation also map to null, so every failure path of
            // this flow ends in null.
            baseModel.exception.run {
                trySend(null)
            }
        }
        awaitClose()
    }

    // 发送指令去打印
    fun sendPrintJob(
        model: SZPrintSendResultModel,
        req: ReopenPrintParam,
        isC5: Boolean? = false,
        //发送消息（到打印机）成功
        success: (() -> Unit)? = null,
        //发送消息（到打印机）失败
        failure: (() -> Unit)? = null
    ) {
        // Copies the job fields out of the send-result model; sn, jobId and filePath go into the
        // command row, and the rest go into args.
        val filename = model.filename
        val thumbPath = model.thumb_path
        val filePath = model.filepath
        val jobId = model.jobID
        val sn = model.sn
        // isC5 is nullable, and only true selects the C5 form, so null behaves like false. The row
        // is [sn, jobId] for C5 and [sn, jobId, filePath] otherwise.
        val cmd = if (isC5 == true) {
            //去除filepath参数，C5不需要
            listOf(sn, jobId) as List<String>
        } else {
            listOf(sn, jobId, filePath) as List<String>
        }
        // printCloudJob takes a list of command rows; this method always builds exactly one.
        val cmds = listOf(cmd)
        // Values in this map may be null; it is passed to printCloudJob as built.
        val args = mutableMapOf<String, Any?>()
        args["filename"] = filename
        args["filepath"] = model.filepath
        // fileMd5 is sent only for C5, which is also the case that leaves filePath out of the
        // command row.
        if (isC5 == true) {
            args["fileMd5"] = model.fileMd5
        }
        args["thumbPath"] = thumbPath
        // printNow is always true for jobs sent through this method.
        args["printNow"] = true
        // TextUtils.equals accepts null, so a null levelingDetection yields false; only the exact
        // string "open" yields true.
        args["leveling"] = TextUtils.equals(req.levelingDetection, "open")
        // flowCalibration, firstLayerInspection, timeLapseVideo, ifs, useMs, tCount and ms are
        // copied from req unchanged, with no checks here.
        args["flowCalibration"] = req.flowCalibration
        args["firstLayerInspection"] = req.firstLayerInspection
        args["timeLapseVideo"] = req.timeLapseVideo
        args["ifs"] = req.ifs
        // The account entry inside args is always blank. The model's imAccount goes to
        // printCloudJob as a separate argument.
        args["imAccount"] = ""
        args["useMs"] = req.useMs
        args["tCount"] = req.tCount
        args["ms"] = req.ms
        // success and failure are not called by this method; they are handed to printCloudJob
        // unchanged, along with the isC5 flag.
        messageSender.printCloudJob(
            args,
            cmds,
            model.imAccount,
            isC5,
            success,
            failure
        )

    }

    //发送查询状态请求
    fun getOrcJobStatus(
        sliceTaskId: String,
    ): Flow<OrcJobStatus?> = callbackFlow {
        // Emits the status payload on code 0 and null on any failure. A null payload on success
        // cannot be told apart from a failure.
        val baseModel = commonService.getOrcaJobStatus(sliceTaskId).serverData()
        if (baseModel.succeeded) {
            val model = (baseModel as DataResult.Success).data
            //成功
            if (model.code == 0) {
                model.run {
                    code
                    data
                    msg
                    // Callers that poll status collect a new flow each time, because this one
                    // emits once and then only waits for cancellation.
                    trySend(data)
                }
            }
            //失败
            if (model.code != 0) {
                // Same extraction and apiTip5 fallback as cancelFlow; only null leaves the flow
                // afterwards.
                try {
                    model.run {
                        //这里是 基于 BaseModel<> 进行的错误解析
                        when {
                            errors is Map<*, *> -> {
                                when {
                                    (errors as? Map<*, *>)?.containsKey("captcha") == true -> {
                                        if ((errors as? Map<*, *>)?.get("captcha") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("captcha") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    (errors as? Map<*, *>)?.containsKey("mobile") == true -> {
                                        if ((errors as? Map<*, *>)?.get("mobile") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("mobile") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    (errors as? Map<*, *>)?.containsKey("username") == true -> {
                                        if ((errors as? Map<*, *>)?.get("username") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("username") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    (errors as? Map<*, *>)?.containsKey("email") == true -> {
                                        if ((errors as? Map<*, *>)?.get("email") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("email") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    else -> {
                                        msg = ""
                                    }
                                }
                            }

                            else -> {
                                msg = (error_description ?: message ?: msg.run {
                                    this
                                }).run {
                                    this
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    model.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.instance!!.getString(
                            R.string.apiTip5
                        )
                    )
                }
                //未知报错
                if (model.msg.isEmpty()) {
                    model.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.instance!!.getString(
                            R.string.apiTip5
                        )
                    )
                }
                model.run {
                    code
                    msg
                    trySend(null)
                }
            }
        } else if (baseModel is DataResult.Error && baseModel.exception !is CancellationException) {
            // A cancelled request emits nothing, so a collector waiting on first() stays suspended
            // until its own scope is cancelled.
            baseModel.exception.run {
                trySend(null)
            }
        }
        awaitClose()
    }

    //发送查询切片进度请求
    fun getOrcaJobResult(
        sliceTaskId: String,
    ): Flow<SliceResult> = callbackFlow {
        // Unlike the other flows, this one reports the outcome as a SliceResult. It emits (data,
        // true, false) on code 0, (null, false, false) for a non-zero code, and (null, false,
        // true) for a transport error. The third argument therefore separates network failures
        // from server rejections.
        val baseModel = commonService.getOrcaJobResult(sliceTaskId).serverData()
        if (baseModel.succeeded) {
            val model = (baseModel as DataResult.Success).data
            //成功
            if (model.code == 0) {
                model.run {
                    code
                    data
                    msg
                    // The flow's type is non-null, so the success case is always wrapped, even
                    // when data is null.
                    trySend(SliceResult(data, true, false))
                }
            }
            //失败
            if (model.code != 0) {
                // Same extraction as cancelFlow. The resolved msg is not part of the SliceResult
                // that follows.
                try {
                    model.run {
                        //这里是 基于 BaseModel<> 进行的错误解析
                        when {
                            errors is Map<*, *> -> {
                                when {
                                    (errors as? Map<*, *>)?.containsKey("captcha") == true -> {
                                        if ((errors as? Map<*, *>)?.get("captcha") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("captcha") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    (errors as? Map<*, *>)?.containsKey("mobile") == true -> {
                                        if ((errors as? Map<*, *>)?.get("mobile") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("mobile") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    (errors as? Map<*, *>)?.containsKey("username") == true -> {
                                        if ((errors as? Map<*, *>)?.get("username") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("username") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    (errors as? Map<*, *>)?.containsKey("email") == true -> {
                                        if ((errors as? Map<*, *>)?.get("email") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("email") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    else -> {
                                        msg = ""
                                    }
                                }
                            }

                            else -> {
                                msg = (error_description ?: message ?: msg.run {
                                    this
                                }).run {
                                    this
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    model.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.instance!!.getString(
                            R.string.apiTip5
                        )
                    )
                }
                //未知报错
                if (model.msg.isEmpty()) {
                    model.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.instance!!.getString(
                            R.string.apiTip5
                        )
                    )
                }
                model.run {
                    code
                    msg
                    //切片失败的回调
                    trySend(SliceResult(null, false, false))
                }
            }
        } else if (baseModel is DataResult.Error && baseModel.exception !is CancellationException) {
            // Cancellation is excluded by the condition, so only real transport errors produce the
            // error-flagged result.
            baseModel.exception.run {
                //出错时候，返回
                trySend(SliceResult(null, false, true))
            }
        }
        // Holds the flow open until the collector cancels.
        awaitClose()
    }

    //请求重试切片任务
    fun getOrcaJobRetry(
        sliceTaskId: String,
    ): Flow<RetrySliceJobRsp?> = callbackFlow {
        // Requests a retry of the slicing task and emits the retry payload on code 0, or null for
        // a non-zero code or a transport error.
        val baseModel = commonService.getOrcaJobRetry(sliceTaskId).serverData()
        if (baseModel.succeeded) {
            val model = (baseModel as DataResult.Success).data
            //成功
            if (model.code == 0) {
                model.run {
                    code
                    data
                    msg
                    // As in the other flows, a null payload here looks the same as a failure to
                    // the collector.
                    trySend(data)
                }
            }
            //失败
            if (model.code != 0) {
                // Same extraction and apiTip5 fallback as cancelFlow; afterwards only null is
                // emitted.
                try {
                    model.run {
                        //这里是 基于 BaseModel<> 进行的错误解析
                        when {
                            errors is Map<*, *> -> {
                                when {
                                    (errors as? Map<*, *>)?.containsKey("captcha") == true -> {
                                        if ((errors as? Map<*, *>)?.get("captcha") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("captcha") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    (errors as? Map<*, *>)?.containsKey("mobile") == true -> {
                                        if ((errors as? Map<*, *>)?.get("mobile") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("mobile") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    (errors as? Map<*, *>)?.containsKey("username") == true -> {
                                        if ((errors as? Map<*, *>)?.get("username") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("username") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    (errors as? Map<*, *>)?.containsKey("email") == true -> {
                                        if ((errors as? Map<*, *>)?.get("email") is List<*>) {
                                            msg = ((errors as? Map<*, *>)?.get("email") as? List<*>)?.let { list ->
                                                list.first() as String?
                                            } ?: ""
                                        }
                                    }

                                    else -> {
                                        msg = ""
                                    }
                                }
                            }

                            else -> {
                                msg = (error_description ?: message ?: msg.run {
                                    this
                                }).run {
                                    this
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    model.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.instance!!.getString(
                            R.string.apiTip5
                        )
                    )
                }
                //未知报错
                if (model.msg.isEmpty()) {
                    model.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.instance!!.getString(
                            R.string.apiTip5
                        )
                    )
                }
                model.run {
                    code
                    msg
                    trySend(null)
                }
            }
        } else if (baseModel is DataResult.Error && baseModel.exception !is CancellationException) {
            // A non-cancellation exception maps to null, and a cancelled request emits nothing.
            baseModel.exception.run {
                trySend(null)
            }
        }
        // Holds the flow open until the collector cancels.
        awaitClose()
    }

}
