/*
 * Mutable holder for one imported mesh: index, name, model matrix, flat positions, triangle
 * indices, optional per-vertex colors and an RGB base color defaulting to 0.75 grey.
 */
package com.garrivik.model_assimp

/**
 * 单个 aiMesh 的几何与材质。
 */
class AssimpMeshBuffers {
    @JvmField
    var aiMeshIndex: Int = 0
    @JvmField
    var meshName: String? = null
    lateinit var modelMatrix: FloatArray
    lateinit var positions: FloatArray
    lateinit var indices: IntArray
    @JvmField
    var vertexColors: FloatArray? = null
    @JvmField
    var baseColorR: Float = 0.75f
    @JvmField
    var baseColorG: Float = 0.75f
    @JvmField
    var baseColorB: Float = 0.75f
}
