/*
 * Pairs a day string with a count, and only the count can change.
 */
package com.garrivik.lib_service.http.resp

data class StatsPoint(
    val day:String,
    var cnt:Int
)
