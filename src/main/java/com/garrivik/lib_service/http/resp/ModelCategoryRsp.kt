/*
 * Response wrapper that carries a list of ModelCategory items.
 */
package com.garrivik.lib_service.http.resp

import kotlinx.serialization.Serializable

/**
 * Declared for both kotlinx serialization and java.io.Serializable.
 */
@Serializable
data class ModelCategoryRsp(val items: List<ModelCategory>) : java.io.Serializable
