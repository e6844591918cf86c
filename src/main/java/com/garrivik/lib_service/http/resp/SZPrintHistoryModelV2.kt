/*
 * Pairs a list of history results with an integer total and a boolean next flag, as a Serializable
 * object.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class SZPrintHistoryModelV2(
    val history: List<SZPrintHistoryResultModelv2>,
    val total: Int,
    val next: Boolean
): Serializable
