/*
 * Holds a single avatarUrl string as an immutable data class.
 */
package com.garrivik.lib_service.http.resp

data class AvatarUpload(val avatarUrl: String)
