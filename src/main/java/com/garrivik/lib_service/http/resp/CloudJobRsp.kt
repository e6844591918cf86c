/*
 * Carries two string-to-string maps, one for start results and one for start errors.
 */
package com.garrivik.lib_service.http.resp

data class CloudJobRsp(
    val startResult: Map<String, String>,
    val startError: Map<String, String>,

    )
