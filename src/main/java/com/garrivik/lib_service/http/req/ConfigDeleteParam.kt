/*
 * Body that names, by id, the single print configuration to delete.
 */
package com.garrivik.lib_service.http.req

data class ConfigDeleteParam (

    val printConfigId:String
)
