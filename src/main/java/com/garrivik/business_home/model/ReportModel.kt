/*
 * Runs the model report call and the upload-config call against CommonService. report either posts
 * true to reportLv or shows a toast. uploadConfig fetches upload slots, uploads one file per slot
 * through FileUploadHelper and delivers the result as a one-shot Flow. report is a suspend
 * function, and uploadConfig's work starts only when its flow is collected.
 */
package com.garrivik.business_home.model

import androidx.lifecycle.MutableLiveData
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.ApiErrorResponse
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.FileUploadHelper
import com.garrivik.lib_service.http.req.ModelReportsParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.serverData
import java.io.File
import java.util.concurrent.CancellationException

class ReportModel(private val commonService: CommonService, private val fileUploadHelper: FileUploadHelper) {

    /**
     * Posts true once a report is accepted (code 0); a rejected report shows the server's message.
     */
    val reportLv: MutableLiveData<Boolean> = MutableLiveData()

    // 提交举报
    suspend fun report(param: ModelReportsParam) {
        val result = commonService.modelReportV2(param).serverData()
        if (result.succeeded) {
            val bean = (result as DataResult.Success).data
            if (bean.code == 0) {
                reportLv.postValue(true)
            } else {
                // Takes the first non-empty of error_description, message and msg. For example,
                // null, "" and "x" gives "x". If all three are empty, the generic apiTip5 text is
                // shown.
                val msg = listOf(bean.error_description, bean.message, bean.msg).firstOrNull { !it.isNullOrEmpty() }
                // BaseApplication.instance must be set, or the !! throws.
                ToastUtil.show(msg ?: DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5)))
            }
        }
        // A cancelled call shows no toast. Any other error shows the generic text.
        if (result is DataResult.Error && result.exception !is CancellationException) {
            ToastUtil.show(DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5)))
        }
    }

    /**
     * Asks for one upload slot per file, PUTs each file to its slot in order and emits the slots
     * once all are uploaded; any failure emits an empty list. The flow completes after that one
     * emission.
     */
    fun uploadConfig(req: ModelUploadConfigParam, files: List<File>): Flow<List<ModelUploadConfig>> = callbackFlow {
        val result = commonService.getUploadConfig(req).serverData()
        // A failed call, a non-zero code or missing items all become an empty list.
        val items = ((result as? DataResult.Success)?.data?.takeIf { it.code == 0 }?.data?.items).orEmpty()
        // Fewer files than slots would index past the end of files, so that case counts as
        // failure, while extra files are ignored. For example, 3 slots and 2 files emits an empty
        // list.
        if (items.isEmpty() || files.size < items.size) {
            trySend(ArrayList())
        } else {
            var failed = false
            // Uploads run one at a time in slot order. The first failure stops the loop, so later
            // files are not sent.
            for ((index, item) in items.withIndex()) {
                val body = files[index].asRequestBody("application/octet-stream".toMediaType())
                if (fileUploadHelper.upload(item.url, body) is ApiErrorResponse) {
                    failed = true
                    break
                }
            }
            trySend(if (failed) ArrayList() else items)
        }
        // close ends the flow after its single emission. callbackFlow requires awaitClose before
        // the block returns, and here it returns at once because the channel is already closed.
        close()
        awaitClose()
    }
}
