/*
 * Holds one week period's labels, model count and ongoing flag; endTimeMillis defaults to zero.
 */
package com.garrivik.business_home.bean

data class WeekPeriodItem(
    val id: String,
    val index: Int,
    val title: String,
    val shortDate: String,
    val dateRange: String,
    val modelCount: Int,
    val ongoing: Boolean,
    val endTimeMillis: Long = 0L,
)
