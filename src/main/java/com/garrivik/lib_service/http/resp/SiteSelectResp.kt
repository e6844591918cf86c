/*
 * A site's id, code, url and currency; id defaults to 0, others null.
 */
package com.garrivik.lib_service.http.resp

data class SiteSelectResp(
    val website_id: Int = 0,
    val site_code: String? = null,
    val site_url: String? = null,
    val currency: String? = null
)
