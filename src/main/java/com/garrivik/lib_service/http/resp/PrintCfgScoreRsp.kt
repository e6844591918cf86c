/*
 * Response model for a list of PrintCfgScoreEntity items, carried together with an end flag and a
 * nextId string.
 */
package com.garrivik.lib_service.http.resp

import androidx.annotation.Keep

@Keep
data class PrintCfgScoreRsp(
    val items: List<PrintCfgScoreEntity>,
    val end: Boolean,
    val nextId: String
)
