/*
 * Pairs a mutable list of Cmd entries with a hasMore flag.
 */
package com.garrivik.lib_service.http.req

data class CmdListResp(
    val cmds: MutableList<Cmd>,
    val hasMore: Boolean
)
