/*
 * Forwards log encryption and upload calls to LogModel without serverAwait, so each caller gets
 * the model's return value or suspends directly.
 */
package com.garrivik.business_profile.viewModel

import com.garrivik.business_profile.model.LogModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.LogEncryptCfgParam

import java.io.File

class LogVM(private val logModel: LogModel) : BaseViewModel() {

    val uploadLogLv = logModel.uploadLogLv

    fun encryptConfig(param: LogEncryptCfgParam, files: List<File>) = logModel.encryptConfig(param, files)

    /**
     * Because this is a suspend function, callers need a coroutine. feedbackId defaults to null,
     * and all arguments pass through unchanged.
     */
    suspend fun uploadLog(key: String?, source: String?, bucket: String?, contactEmail: String?, feedbackId: String? = null) {
        logModel.uploadLog(key, source, bucket, contactEmail, feedbackId)
    }

    fun uploadDeviceLog(deviceId: String, gTopic: String) = logModel.uploadDeviceLog(deviceId, gTopic)

}
