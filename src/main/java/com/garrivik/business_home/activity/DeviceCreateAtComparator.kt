/*
 * Supplies a Comparator for sorting device lists by their createAt value.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.DeviceEntity

// Orders devices by createAt, newest first.
internal class DeviceCreateAtComparator : Comparator<DeviceEntity> {
    /**
     * Passing second before first reverses the natural ascending order.
     */
    override fun compare(first: DeviceEntity, second: DeviceEntity): Int =
        compareValues(second.createAt, first.createAt)
}
