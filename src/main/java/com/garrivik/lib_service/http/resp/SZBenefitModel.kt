/*
 * Immutable holder for one benefit record; most text fields are nullable, while id, status, points
 * and translate_name must always be given.
 */
package com.garrivik.lib_service.http.resp

data class SZBenefitModel(
    val id: String,
    val name: String?,
    val jump_index: String?,
    val data: SZBenefitDataModel?,
    val redirect: String?,
    val type: String?,
    val status: Boolean,
    val sort: String?,
    val invalid: Boolean? = false,
    val description: String?,
    val points:Int,
    val create_time: String?,
    val update_time: String?,
    val translate_name: Boolean
)
