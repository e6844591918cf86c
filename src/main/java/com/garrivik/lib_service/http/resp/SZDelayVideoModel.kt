/*
 * One batch of delayed video results with a total and a next flag, marked Serializable for Java
 * serialization.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class SZDelayVideoModel(
    val videos: List<SZDelayVideoResultModel>,
    val total: Int,
    val next: Boolean,
):Serializable
