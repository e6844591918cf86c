/*
 * Category id and name, serializable through both kotlinx.serialization and java.io serialization.
 */
package com.garrivik.lib_service.http.resp

import kotlinx.serialization.Serializable

@Serializable
data class ModelCategory (
    val id: Int,
    val name: String
) : java.io.Serializable
