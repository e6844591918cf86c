/*
 * Carries one published model's details and stats; every count is a String and publishAt a Long,
 * all compared by value as a data class.
 */
package com.garrivik.lib_service.http.resp

data class DataCenterModel(
    val mainImageUrl: String,
    val name: String,
    val modelName: String,
    val publishAt: Long,
    val printConfigId: String,
    val printConfigName: String,
    val status: String,
    val likeCnt: String,
    val downloadCnt: String,
    val exposureCnt: String,
    val printCnt: String,
    val clickCnt: String,
    val collectCnt: String,
    val modelId: String,
    val source: String
) {

}
