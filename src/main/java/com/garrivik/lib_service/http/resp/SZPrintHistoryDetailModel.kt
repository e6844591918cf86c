/*
 * Holds one record as immutable properties, all strings except the integers model_id, lidar and
 * camera, and implements Serializable so Java object serialization can write and restore an
 * instance whole.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class SZPrintHistoryDetailModel(
    val id: String,
    val user_id: String,
    val model_id: Int,
    val model_name: String,
    val name: String,
    val mac: String,
    val sn: String,
    val vid: String,
    val pid: String,
    val location_name: String,
    val nozzle_model: String,
    val firmware_version: String,
    val auth_token: String,
    val status: String,
    val country: String,
    val create_at: String,
    val update_at: String,
    val is_deleted: String,
    val lidar: Int,
    val camera: Int
): Serializable
