/*
 * Mutable model summary; every field is nullable and defaults to null, so a no-argument
 * construction works.
 */
package com.garrivik.lib_service.http.resp

data class Model(
    var coverUrl: String? = null,
    var mall: Mall? = null,
    var materialType:String?=null,
    var modelId:Int?=null,
    var multiColor:Boolean?=null,
    var printDuration:Int?=null,
    var slug:String?=null,
    var title:String?=null
)
