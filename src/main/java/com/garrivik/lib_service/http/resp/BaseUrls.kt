package com.garrivik.lib_service.http.resp

/**
 * Base addresses handed out by the setting config; a blank or missing one leaves the built-in
 * environment's address in use (SettingUrlUtil).
 */
data class BaseUrls(
    val api: String? = null,
    val auth: String? = null,
    val report: String? = null
)
