/*
 * Kotlin entry point to a native Assimp bridge: first access to the object loads the shared
 * library, and each public function forwards to a matching private external function. Failures are
 * not thrown as exceptions; callers get null, false or a count back, and the separate
 * lastImportError and lastExportError calls return error text from the native side. Default
 * targetError values of 0.01 exist only on the public wrappers, so the external functions always
 * receive an explicit value.
 */
package com.garrivik.model_assimp

/**
 * 通过 JNI 调用 libmodel_assimp_bridge.so 内的 Assimp 逻辑。
 */
object AssimpNative {

    init {
        // Runs once when the object is first used; if the library cannot be loaded, that first
        // access fails with an error and later accesses fail as well.
        System.loadLibrary("model_assimp_bridge")
    }

    fun version(): String = nativeVersion()

    fun meshCountForFile(path: String): Int = nativeMeshCount(path)

    fun importSceneMeshes(path: String): Array<AssimpMeshBuffers>? = nativeImportSceneMeshes(path)

    fun lastImportError(): String = nativeLastImportError()

    /**
     * 网格简化。[retainRatio] 为目标三角形数占原始比例。
     */
    fun simplifyIndexedMesh(
        positions: FloatArray,
        indices: IntArray,
        retainRatio: Float,
        targetError: Float = 0.01f,
    ): AssimpSimplifyResult? = nativeSimplifyIndexedMesh(positions, indices, retainRatio, targetError)

    /** 对二进制 STL 文件原地简化并写回磁盘（同路径覆盖）。 */
    fun simplifyBinaryStlFile(path: String, retainRatio: Float, targetError: Float = 0.01f): Boolean =
        nativeSimplifyBinaryStlFile(path, retainRatio, targetError)

    /**
     * 将内存中的彩色网格导出为 glTF 2.0 二进制 GLB。
     */
    fun exportColoredMeshesToGlb(meshes: Array<AssimpExportMesh>, outputPath: String): Boolean =
        nativeExportColoredMeshesToGlb(meshes, outputPath)

    /**
     * Export counterpart of lastImportError; the two error texts are fetched by separate native
     * calls.
     */
    fun lastExportError(): String = nativeLastExportError()

    @JvmStatic
    private external fun nativeVersion(): String

    @JvmStatic
    private external fun nativeMeshCount(path: String): Int

    @JvmStatic
    private external fun nativeImportSceneMeshes(path: String): Array<AssimpMeshBuffers>?

    @JvmStatic
    private external fun nativeLastImportError(): String

    @JvmStatic
    private external fun nativeSimplifyIndexedMesh(
        positions: FloatArray,
        indices: IntArray,
        retainRatio: Float,
        targetError: Float,
    ): AssimpSimplifyResult?

    @JvmStatic
    private external fun nativeSimplifyBinaryStlFile(
        path: String,
        retainRatio: Float,
        targetError: Float,
    ): Boolean

    @JvmStatic
    private external fun nativeExportColoredMeshesToGlb(
        meshes: Array<AssimpExportMesh>,
        outputPath: String,
    ): Boolean

    @JvmStatic
    private external fun nativeLastExportError(): String
}
