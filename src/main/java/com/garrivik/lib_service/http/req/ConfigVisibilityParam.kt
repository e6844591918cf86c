/*
 * Body that sets whether the print configuration with the given id is private.
 */
package com.garrivik.lib_service.http.req

data class ConfigVisibilityParam (
    val printConfigId:String,
    val privateFlag:Boolean,

)
