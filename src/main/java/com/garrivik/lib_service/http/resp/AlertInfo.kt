/*
 * Mutable title and content strings, both required with no defaults.
 */
package com.garrivik.lib_service.http.resp

data class AlertInfo(var title: String, var content: String)
