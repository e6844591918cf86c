/*
 * Mutable holder for simplification output: flat xyz positions, triangle indices, and triangle
 * counts before and after.
 */
package com.garrivik.model_assimp

/**
 * [AssimpNative.simplifyIndexedMesh] 返回：简化后的 xyz 扁平数组与三角形索引。
 */
class AssimpSimplifyResult {
    @JvmField
    var positions: FloatArray? = null
    @JvmField
    var indices: IntArray? = null
    @JvmField
    var triangleCountBefore: Int = 0
    @JvmField
    var triangleCountAfter: Int = 0
}
