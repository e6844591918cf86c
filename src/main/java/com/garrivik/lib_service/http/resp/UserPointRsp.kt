/*
 * Wraps a single integer total of a user's points.
 */
package com.garrivik.lib_service.http.resp

data class UserPointRsp(val total: Int)
