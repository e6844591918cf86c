/*
 * Request body holding a single field, an email address.
 */
package com.garrivik.lib_service.http.req

data class UserRelationParam(
    val email: String
)
