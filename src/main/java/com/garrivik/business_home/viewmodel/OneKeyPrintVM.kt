/*
 * Gives the one-key print flow access to OneKeyPrintModel for creating, cloud-slicing, cancelling
 * and sending print jobs, and for tracking Orca slice tasks by sliceTaskId. Most calls return the
 * model's Flow untouched, so nullable results reach collectors as they are.
 */
package com.garrivik.business_home.viewmodel

import com.garrivik.business_home.model.OneKeyPrintModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.JobCreateParam
import com.garrivik.lib_service.http.req.ReopenPrintParam
import com.garrivik.lib_service.http.req.SlicerCloudJobParam
import com.garrivik.lib_service.http.resp.CloudJobRsp
import com.garrivik.lib_service.http.resp.JobCreateRsp
import com.garrivik.lib_service.http.resp.OrcJobStatus
import com.garrivik.lib_service.http.resp.RetrySliceJobRsp
import com.garrivik.lib_service.http.resp.SZPrintSendResultModel
import com.garrivik.lib_service.http.resp.SliceResult
import kotlinx.coroutines.flow.Flow

class OneKeyPrintVM constructor(val model: OneKeyPrintModel) : BaseViewModel() {


    /**
     * Fire-and-forget variant run inside serverAwait with its default flag; use cancelJobFlow when
     * the caller needs the Boolean outcome.
     */
    fun cancelJob(sliceTaskId: String) {
        serverAwait {
            model.cancel(sliceTaskId)
        }

    }
    fun cancelJobFlow(sliceTaskId: String): Flow<Boolean> {
        return model.cancelFlow(sliceTaskId)
    }


    fun createJob(param: JobCreateParam): Flow<JobCreateRsp?> {
        return model.createJob(param)
    }

    fun slicerCloudJob(param: SlicerCloudJobParam): Flow<CloudJobRsp?> {
        return model.slicerCloudJob(param)
    }

    /** 一键打印后下发任务，交由 [OneKeyPrintModel.sendPrintJob] 处理。 */
    fun sendPrintJob(
        printResult: SZPrintSendResultModel,
        param: ReopenPrintParam,
        isC5: Boolean? = false,
        success: (() -> Unit)? = null,
        failure: (() -> Unit)? = null,
    ) {
        // Called directly, not inside serverAwait, so the outcome is reported only through the
        // success and failure callbacks, both null by default; isC5 is nullable and defaults to
        // false.
        model.sendPrintJob(printResult , param , isC5, success, failure)
    }

    // ── OrcaSlicer 切片流 方法 ───────────────────────────────────────

    fun getOrcJobStatus(sliceTaskId: String): Flow<OrcJobStatus?> {
        return model.getOrcJobStatus(sliceTaskId)
    }

    fun getOrcaJobResult(sliceTaskId: String): Flow<SliceResult?> {
        return model.getOrcaJobResult(sliceTaskId)
    }

    fun getOrcaJobRetry(sliceTaskId: String): Flow<RetrySliceJobRsp?> {
        return model.getOrcaJobRetry(sliceTaskId)
    }



}
