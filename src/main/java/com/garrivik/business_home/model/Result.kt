package com.garrivik.business_home.model

import com.garrivik.lib_room.entity.SZModelEntity

/**
 * One page of models: success is false on any failure, with an empty list. nextId and end come
 * from the page when the server gives them; msg, where given, says why a request failed.
 */
data class Result(
    val success: Boolean,
    val list: List<SZModelEntity>,
    var nextId: String? = null,
    var end: Boolean? = false,
    val msg: String? = null
)
