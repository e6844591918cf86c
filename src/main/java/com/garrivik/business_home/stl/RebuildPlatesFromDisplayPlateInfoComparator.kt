/*
 * The sort key is platerId alone, so equal ids compare as 0; both arguments are cast to PlateInfo.
 */
package com.garrivik.business_home.stl

/**
 * 按 platerId 升序比较 [PlateInfo]。
 */
private class RebuildPlatesFromDisplayPlateInfoComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (a as PlateInfo).platerId,
        (b as PlateInfo).platerId,
    )
}
