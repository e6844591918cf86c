package com.garrivik.lib_service.http.resp

/**
 * The shop site and the multipass token that signs the user in there.
 */
data class ShopifyResp(
    val site_url: String? = null,
    val multipass_token: String? = null
)
