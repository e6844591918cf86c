/*
 * Holds the supported apps as a nullable list of strings, so callers must handle null separately
 * from empty.
 */
package com.garrivik.lib_service.http.resp

data class LoginThirdAppConfig(
    val supportApps: List<String>?,
)
