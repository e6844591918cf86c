package com.garrivik.business_home.stl

/**
 * 某张盘 wmin 的快照。
 */
data class PlateLayoutWminSnapshot(val plateId: Int, val wmin: FloatArray)
