/*
 * Immutable id, name and time, plus a mutable isSelect selection flag.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class SZTimedCloseModel(
    val id: Int,
    val name: String,
    val time: Int,
    var isSelect:Boolean
) : Serializable
