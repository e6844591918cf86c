package com.garrivik.business_home.model

import com.garrivik.lib_common.net.model.ApiErrorResponse
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import com.garrivik.lib_service.http.resp.ModelUploadConfigRsp
import kotlinx.coroutines.channels.ProducerScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

// Uploads each file to the url of the config at the same index, in order;
// the configs are sent to the flow once the last part has been uploaded.
internal suspend fun CommentModel.uploadInOrder(rsp: ModelUploadConfigRsp?, files: List<File>, scope: ProducerScope<List<ModelUploadConfig>>) {
    // A null response or null item list uploads nothing and sends nothing. Files must have at
    // least as many entries as items, or the lookup throws.
    rsp?.items?.forEachIndexed { index, item ->
        val url = item.url
        val rb = files[index].asRequestBody("application/octet-stream".toMediaType())
        when (fileUploadHelper.upload(url, rb)) {
            is ApiErrorResponse -> {
                // The first failed part stops the loop, so later files are skipped and an empty
                // list is sent.
                scope.trySend(ArrayList())
                return
            }
            else -> {
                if (index == rsp.items.size - 1) scope.trySend(rsp.items)
            }
        }
    }
}
