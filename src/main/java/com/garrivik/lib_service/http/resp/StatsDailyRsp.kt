/*
 * Response holding a list of StatsPoint entries, each a day and count.
 */
package com.garrivik.lib_service.http.resp

data class StatsDailyRsp(
    val items:List<StatsPoint>
)
