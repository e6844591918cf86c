package com.garrivik.modelcolorquant

import java.io.Closeable

/**
 * 通过 JNI 调用 libmodelcolorquant.so 对模型文件做颜色量化。
 * 原生库未加载时 [quantizeColors] 返回 null，[convert] 抛出 IllegalStateException。
 */
class ModelColorQuantizer private constructor(private var handle: Long) : Closeable {

    /** 量化后的网格：顶点、三角形索引与每个三角形的调色板下标。 */
    class QuantizedMesh(
        @JvmField val vertices: FloatArray,
        @JvmField val indices: IntArray,
        @JvmField val faceColors: ShortArray,
    )

    /** 取 [count] 个代表色（0xRRGGBB）；原生库不可用时为 null。 */
    fun quantizeColors(count: Int): IntArray? =
        if (handle == 0L) null else nativeQuantizeColors(handle, count)

    /** 按 [palette] 把模型三角形映射到最近的调色板颜色。 */
    fun convert(palette: IntArray): QuantizedMesh {
        check(handle != 0L) { "model color quantizer native library is not loaded" }
        return nativeConvert(handle, palette) ?: throw IllegalStateException("quantize convert failed")
    }

    override fun close() {
        if (handle != 0L) nativeRelease(handle)
        handle = 0L
    }

    companion object {
        private val nativeLoaded: Boolean = try {
            System.loadLibrary("modelcolorquant")
            true
        } catch (e: UnsatisfiedLinkError) {
            false
        }

        @JvmStatic
        fun fromFile(path: String, params: ModelColorQuantParams): ModelColorQuantizer =
            ModelColorQuantizer(
                if (nativeLoaded) nativeCreate(
                    path, params.transformCoordSystem, params.minModelExtent,
                    params.maxPrintSizeX, params.maxPrintSizeY, params.maxPrintSizeZ,
                    params.subdivideMaxEdgeLenRatio, params.colorMinAreaRatio, params.maxOutputColors
                ) else 0L
            )

        @JvmStatic
        private external fun nativeCreate(
            path: String, transformCoordSystem: Boolean, minModelExtent: Float,
            maxPrintSizeX: Float, maxPrintSizeY: Float, maxPrintSizeZ: Float,
            subdivideMaxEdgeLenRatio: Float, colorMinAreaRatio: Float, maxOutputColors: Int,
        ): Long

        @JvmStatic
        private external fun nativeQuantizeColors(handle: Long, count: Int): IntArray?

        @JvmStatic
        private external fun nativeConvert(handle: Long, palette: IntArray): QuantizedMesh?

        @JvmStatic
        private external fun nativeRelease(handle: Long)
    }
}
