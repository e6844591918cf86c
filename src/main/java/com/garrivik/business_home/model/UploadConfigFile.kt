package com.garrivik.business_home.model

import com.garrivik.lib_common.net.model.ApiErrorResponse
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import com.garrivik.lib_service.http.resp.ModelUploadConfigRsp
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads filename[j] to config.url as an octet-stream body, so filename must have an entry at
 * index j.
 */
internal suspend fun ProducerScope<List<ModelUploadConfig>>.uploadConfigFile(
    commentListModel: CommentListModel,
    config: ModelUploadConfig,
    filename: List<File>,
    j: Int,
    data: ModelUploadConfigRsp,
) {
    val fileUploadResult = commentListModel.fileUploadHelper.upload(
        config.url,
        filename[j].asRequestBody("application/octet-stream".toMediaType())
    )
    // Only the call for the last index sends the configs, and only if its own upload succeeded; a
    // failed upload sends an empty list. trySend never suspends and returns a failed result instead
    // of throwing when the channel is full or closed.
    if (fileUploadResult !is ApiErrorResponse) {
        //最后一个文件上传完成后发送全部配置项
        if (j == data.items.size - 1) {
            trySend(data.items)
        }
    } else {
        trySend(ArrayList())
    }
}
