/*
 * Market region by which share channels are chosen and filtered.
 */
package com.garrivik.share.data

enum class ShareRegion {
    DOMESTIC,
    OVERSEAS,
}
