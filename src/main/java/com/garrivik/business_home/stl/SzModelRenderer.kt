package com.garrivik.business_home.stl

private const val AD5M_BED_MODEL_ASSET = "garrivik_ad5m_buildplate_model.stl"
private const val AD5M_BED_TEXTURE_ASSET = "garrivik_ad5m_buildplate_texture.png"
private const val AD5X_BED_TEXTURE_ASSET = "garrivik_ad5x_buildplate_texture.png"
private const val C5_BED_MODEL_ASSET = "garrivik_c5_buildplate_model.stl"
private const val C5_BED_TEXTURE_ASSET = "garrivik_c5_buildplate_texture.png"

/** OpenGL ES 3.0 [GLES30.GL_UNSIGNED_INT] */
private const val GL_UNSIGNED_INT = 5125
private const val PRINTABLE_BED_GRID_DIVISIONS = 22
private const val PRINTABLE_BED_GRID_LINE_WIDTH_RATIO = 0.022f
/** 每个可打印板上方网格线的顶点数 */
private const val PRINTABLE_BED_GRID_VERTS_PER_PLATE = 276
private const val PRINTABLE_BED_GRID_COLOR = 0.58f
private const val BED_SURFACE_Z_CLEARANCE_MM = 0.12f
private const val GIZMO_DEGREE_COUNT = 360
/**
 * Equals ring 1080 plus ticks 2160, where 1080 = 360 degrees × 3 floats.
 */
private const val GIZMO_DRAG_GEOMETRY_FLOATS = 3240
private const val GIZMO_DRAG_RING_FLOATS = 1080
private const val GIZMO_DRAG_TICK_FLOATS = 2160
/**
 * Equals GIZMO_VERTEX_COUNT 198 × 3 floats, so change both together.
 */
private const val GIZMO_FLOAT_COUNT = 594
/**
 * Matches GIZMO_DRAG_GEOMETRY_FLOATS, so the full drag geometry fits in one buffer.
 */
private const val GIZMO_LINE_BUFFER_FLOAT_CAPACITY = 3240
private const val GIZMO_RING_SEGMENTS = 64
private const val GIZMO_VERTEX_COUNT = 198
private const val MIN_SELECTED_MODEL_AABB_SPAN_MM = 1.0f
private const val TAG = "SzModelRenderer"
