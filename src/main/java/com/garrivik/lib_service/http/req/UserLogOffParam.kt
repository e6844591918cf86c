/*
 * Log-off request body holding only the site language string.
 */
package com.garrivik.lib_service.http.req

data class UserLogOffParam(
    val siteLanguage: String
)
