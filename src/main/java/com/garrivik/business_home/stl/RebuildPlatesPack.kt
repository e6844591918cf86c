package com.garrivik.business_home.stl

/**
 * 单个盘的网格实例及其世界包围盒。
 */
internal data class RebuildPlatesPack(
    val id: Int,
    val insts: MutableList<MeshInstance>,
    val wmin: FloatArray,
    val wmax: FloatArray,
)
