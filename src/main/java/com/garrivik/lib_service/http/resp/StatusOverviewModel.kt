/*
 * Status entry with Int icon, title and color, and a nullable count that defaults to zero.
 */
package com.garrivik.lib_service.http.resp

data class StatusOverviewModel(
    val status:String,
    val icon:Int,
    val title:Int,
    var count:Int?=0,
    val color:Int
)
