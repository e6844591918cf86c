/*
 * Identifies one collection by id together with its Boolean privateFlag.
 */
package com.garrivik.lib_service.http.req

data class CollectionPrivateParam(
    val id:String,
    val privateFlag:Boolean,//false:公有 true私有
)
