/*
 * Immutable group of client, account, token, app key, secret and team values, all non-null
 * strings.
 */
package com.garrivik.lib_service.http.resp

data class SZIMDataModel(
    val clientType: String,
    val selfAccount: String,
    val selfToken: String,
    val otherAccount: String,
    val appKey: String,
    val appSecret: String,
    val teamID: String
)
