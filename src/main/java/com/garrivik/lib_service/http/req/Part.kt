/*
 * Mutable fields default to slot zero, an empty mesh ID and a zero-filled transform.
 */
package com.garrivik.lib_service.http.req

class Part {
    // 耗材槽
    var filament_slot = 0

    // 部分名称
    var mesh_id = ""

    // 4x4矩阵(16个float)
    var transform = FloatArray(16)
}
