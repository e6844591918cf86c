/*
 * Six counters for a model, from exposures to downloads, each kept as a String rather than a
 * number.
 */
package com.garrivik.lib_service.http.resp

data class ModelStats(
    val exposureCnt: String,
    val likeCnt: String,
    val collectCnt: String,
    val clickCnt: String,
    val printCnt: String,
    val downloadCnt: String,
)
