package com.garrivik.business_home.stl

/**
 * 盘与盘上对象的只读快照。
 *
 * @param platerId 盘索引
 * @param objectIds 该盘上对象的 id 集合
 */
data class PlateInfo(val platerId: Int, val objectIds: Set<Int>)
