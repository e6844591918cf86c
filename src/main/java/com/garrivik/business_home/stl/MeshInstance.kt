package com.garrivik.business_home.stl

import android.graphics.Bitmap

/**
 * A placed copy of a mesh with its own model matrix, tint, filament and preview thumbnail.
 */
data class MeshInstance(
    val key: MeshKey,
    val buildRootObjectId: Int,
    var modelMatrix: FloatArray,
    val name: String? = null,
    var select: Boolean,
    var tintR: Float? = null,
    var tintG: Float? = null,
    var tintB: Float? = null,
    var thumbnail: Bitmap? = null,
    var filament : Filament? = null,
    val buildTransform: FloatArray? = null,
    val parsedComposedMatrix: FloatArray? = null,
    val componentTransform: FloatArray? = null,
)
