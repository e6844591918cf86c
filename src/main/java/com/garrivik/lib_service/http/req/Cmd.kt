/*
 * Holds one command message: a required msgId plus optional raw JSON cmd and args.
 */
package com.garrivik.lib_service.http.req

import com.google.gson.JsonElement

data class Cmd(
    val args: JsonElement? = null,
    val cmd: JsonElement? = null,
    val msgId: String
)
