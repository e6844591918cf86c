/*
 * Uploads local files one by one to the URLs in a model upload config and reports the outcome on a
 * producer channel.
 */
package com.garrivik.business_profile.model

import com.garrivik.lib_common.net.model.ApiErrorResponse
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import com.garrivik.lib_service.http.resp.ModelUploadConfigRsp
import kotlinx.coroutines.channels.ProducerScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

// Sends the config list once the last file is uploaded, or an empty list on the first failed upload.
internal suspend fun ProducerScope<List<ModelUploadConfig>>.uploadModelFiles(model: ProfileModel,data: @JvmSuppressWildcards ModelUploadConfigRsp?, upload: List<File>) {
    // A null response or a null items list returns without sending anything.
    val modelUploadConfigRsp = data ?: return
    modelUploadConfigRsp.items ?: return
    // Items and files are paired by index, so upload must hold at least as many files as there are
    // items.
    modelUploadConfigRsp.items!!.forEachIndexed { index, item ->
        val uploadResult = model.fileUploadHelper.upload(
            item.url, upload[index].asRequestBody(
            "application/octet-stream".toMediaType()))
        if(uploadResult is ApiErrorResponse){
            trySend(listOf())
            return
        } else{
            // Only the last index sends the list, so an empty items list sends nothing.
            if(index==modelUploadConfigRsp.items!!.size-1){
                trySend(modelUploadConfigRsp.items)
            }
        }
    }

}
