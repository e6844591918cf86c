/*
 * The sort key is id alone, so equal ids compare as 0; both arguments are cast to
 * RebuildPlatesFromDisplayPack.
 */
package com.garrivik.business_home.stl

/**
 * 按 id 升序比较 [RebuildPlatesFromDisplayPack]。
 */
private class RebuildPlatesFromDisplayPackIdComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (a as RebuildPlatesFromDisplayPack).id,
        (b as RebuildPlatesFromDisplayPack).id,
    )
}
