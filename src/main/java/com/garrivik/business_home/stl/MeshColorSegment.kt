package com.garrivik.business_home.stl

/**
 * A contiguous range of the mesh index buffer that is tinted with its own color.
 */
data class MeshColorSegment(
    var tintR: Float,
    var tintG: Float,
    var tintB: Float,
    /** First index of the segment (inclusive). */
    val indexOffset: Int,
    /** Number of indices in this segment. */
    val indexCount: Int,
    /** Extruder id of the segment; 0 when not set. */
    val extruderId: Int = 0,
)
