/*
 * Holds a single integer website_id, mutable and with no default, as a request parameter.
 */
package com.garrivik.lib_service.http.req

data class SiteSelectParam(
    var website_id: Int
)
