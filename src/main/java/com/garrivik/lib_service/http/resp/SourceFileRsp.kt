/*
 * Wraps a list of SourceFile items as a single response body.
 */
package com.garrivik.lib_service.http.resp

data class SourceFileRsp(
    val items:List<SourceFile>
)
