/*
 * Mutable holder for one mesh to export: flat xyz positions, triangle indices, a name and an RGB
 * base color defaulting to white.
 */
package com.garrivik.model_assimp

/**
 * 待导出 GLB 的单个网格：顶点缓冲 [xyz…] 与基础色（0~1）；[indices] 为三角形索引。
 */
class AssimpExportMesh {
    @JvmField
    var positions: FloatArray? = null
    @JvmField
    var indices: IntArray? = null

    @JvmField
    var name: String = ""

    @JvmField
    var baseColorR: Float = 1f
    @JvmField
    var baseColorG: Float = 1f
    @JvmField
    var baseColorB: Float = 1f
}
