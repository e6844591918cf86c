/*
 * Wraps a nullable list of strings that has no default, so callers must always pass it.
 */
package com.garrivik.lib_service.http.resp

data class DownloadRsp(
    val list:List<String>?
)
