/*
 * Scrolls a staggered-grid RecyclerView to a pixel offset by asking the keyed height record for a
 * position and an inner offset.
 */
@file:JvmName("HeightRegistryKt")

package com.garrivik.business_home.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun RecyclerView.scrollToPixel(targetPx: Int, registryKey: String = "default") {
    val lm = layoutManager as StaggeredGridLayoutManager
    val (targetPos, offset) = HeightRegistry.getRegistry(registryKey)
        .findPositionByPixel(targetPx)
    // The offset is negated so the item moves up and the target pixel lands at the top.
    lm.scrollToPositionWithOffset(targetPos, -offset)
}
