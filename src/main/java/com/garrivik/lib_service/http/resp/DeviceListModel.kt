/*
 * Wraps one page of devices: a total, a next-page flag and a detail list that starts empty.
 */
package com.garrivik.lib_service.http.resp

class DeviceListModel {
    val total: Int = 0

    val next: Boolean = false

    val detail: MutableList<DeviceEntity> = mutableListOf()
}
