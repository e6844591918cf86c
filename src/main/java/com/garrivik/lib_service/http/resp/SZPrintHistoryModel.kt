/*
 * Pairs a list of result items with a nextId string and an end flag, as a Serializable object.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class SZPrintHistoryModel(
    val items: List<SZPrintHistoryResultModel>,
    val nextId: String,
    val end: Boolean
): Serializable
