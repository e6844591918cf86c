/*
 * Wraps a server response with a numeric code, message, typed payload and optional error fields
 * that default to empty or null.
 */
package com.garrivik.lib_common.net

import kotlinx.serialization.Serializable
import kotlinx.serialization.Contextual

@Serializable
data class BaseModel<T>(
    val code: Int,
    var msg: String,
    val data: T,
    val error_description: String = "",
    val message: String = "",
    val errors: @Contextual Any? = null,
) {
    companion object {
        const val SERVER_CODE_SUCCESS = 0

    }
}
