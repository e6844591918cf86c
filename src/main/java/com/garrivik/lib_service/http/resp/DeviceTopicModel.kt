/*
 * Groups a device ID with two topic strings and is Serializable so Java serialization can carry
 * it.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class DeviceTopicModel(
    val deviceID:String,
    val gTopic:String,
    val pTopic:String,
):Serializable
