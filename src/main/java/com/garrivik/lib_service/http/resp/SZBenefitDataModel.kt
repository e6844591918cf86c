/*
 * Pairs a valid and an invalid value, each with its own URL, all as required strings.
 */
package com.garrivik.lib_service.http.resp

data class SZBenefitDataModel(
    val invalid_url: String,
    val valid_url: String,
    val valid: String,
    val invalid: String
)
