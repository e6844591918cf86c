/*
 * Data holder for two string fields, userID and trance, which @Keep protects from shrinking.
 */
package com.garrivik.lib_service.http.resp

import androidx.annotation.Keep

@Keep
data class PrintLess(
    val userID: String,
    val trance: String
)
