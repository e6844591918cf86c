/*
 * Posts a request body to a caller-chosen URL through the injected CommonService, then passes the
 * service's result through serverRsp.
 */
package com.garrivik.lib_service.http

import com.garrivik.lib_common.net.model.ApiResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import unnamed.serverRsp

class FileUploadHelper(private val uploadService: CommonService) {
    suspend fun upload(url: String, body: RequestBody): ApiResponse<ResponseBody> {
        return uploadService.uploadFile(url, body).serverRsp()
    }
}
