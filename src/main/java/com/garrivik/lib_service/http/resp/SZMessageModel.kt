/*
 * Serializable page of message results with total and unread counts and a next flag.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class SZMessageModel(
    val results: List<SZMessageResultModel>,
    val total: Int,
    val unread: Int,
    val next  :Boolean
):Serializable
