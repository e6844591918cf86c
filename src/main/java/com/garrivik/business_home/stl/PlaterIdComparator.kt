package com.garrivik.business_home.stl

/**
 * 平板 ID 比较器 - 按平板 ID 从小到大排序
 */
private val platerIdComparator: Comparator<PlateInfo> = compareBy { it.platerId }
