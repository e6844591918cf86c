/*
 * Groups points needed, discount, maximum limit and a discount description text.
 */
package com.garrivik.lib_service.http.resp

data class ConfigValue(
    val points_needed: Int,
    val discount: Int,
    val max_limit: Int,
    val discount_desc: String
) {
}
