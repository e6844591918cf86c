/*
 * Pairs a mesh key with its model matrix, plate and build ids, RGB tint and selection flag.
 */
package com.garrivik.business_home.stl

data class DrawInstance(
    val key: MeshKey,
    var modelMatrix: FloatArray,
    val buildRootObjectId: Int,
    val plateId: Int,
    val name: String?,
    var tintR: Float,
    var tintG: Float,
    var tintB: Float,
    var select: Boolean,
)
