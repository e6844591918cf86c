/*
 * Wraps a list of print-send results as one response object.
 */
package com.garrivik.lib_service.http.resp

data class SZPrintSendModel( val results:List<SZPrintSendResultModel>
)
