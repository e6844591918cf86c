/*
 * The sort key is id alone, so equal ids compare as 0; both arguments are cast to
 * RebuildPlatesPack.
 */
package com.garrivik.business_home.stl

/**
 * 按 id 升序比较 [RebuildPlatesPack]。
 */
private class RebuildPlatesPackIdComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (a as RebuildPlatesPack).id,
        (b as RebuildPlatesPack).id,
    )
}
