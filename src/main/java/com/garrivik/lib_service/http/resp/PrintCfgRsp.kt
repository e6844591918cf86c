/*
 * Wraps the list of PrintCfgDetailEntity items returned by a response.
 */
package com.garrivik.lib_service.http.resp

data class PrintCfgRsp(
    val items: List<PrintCfgDetailEntity>
)
