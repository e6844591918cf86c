package com.garrivik.business_profile.model

import com.garrivik.lib_common.net.model.ApiErrorResponse
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import com.garrivik.lib_service.http.resp.ModelUploadConfigRsp
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

// Uploads each file to its configured URL and emits the configs once the last upload succeeds
internal suspend fun MessageModel.uploadConfigs(
    data: ModelUploadConfigRsp?,
    imageFiles: List<File>,
    scope: ProducerScope<MutableList<ModelUploadConfig>>
) {
    // A null response or null items returns without emitting.
    val itemList = data?.items ?: return
    // Files pair with configs by position, so imageFiles needs at least as many entries as items.
    // Uploads run one after another.
    itemList.forEachIndexed { index, config ->
        when (fileUploadHelper.upload(
            config.url,
            imageFiles[index].asRequestBody("application/octet-stream".toMediaType())
        )) {
            is ApiErrorResponse<*> -> {
                // The first failed upload skips the remaining files and emits an empty list.
                scope.trySend(mutableListOf())
                return
            }
            else -> {}
        }
        // Emits only after the last upload succeeds; an empty items list never emits.
        if (index == itemList.size - 1) {
            scope.trySend(itemList.toMutableList())
        }
    }
}
