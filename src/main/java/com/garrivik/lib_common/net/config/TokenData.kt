package com.garrivik.lib_common.net.config

/**
 * The sign-in token kept as JSON under "kUserCenterAccessTokenData".
 */
data class TokenData(
    val access_token: String? = null,
    val refresh_token: String? = null,
    val token_type: String? = null,
    val expires_in: Long = 0,
    val currentTime: Long = 0,
    val uuid: String? = null,
)
