/*
 * Holds a customer's id, email, code and points total, plus a list of option items.
 */
package com.garrivik.lib_service.http.resp

data class PointsInfo(
    val code: String,
    val customer_id: Int,
    val email: String,
    val options: List<OptionsItem>,
    val points: Int
)
