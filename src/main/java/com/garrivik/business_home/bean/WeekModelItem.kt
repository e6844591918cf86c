/*
 * Holds one model's data; every field except id and name has a default of empty, zero, false or
 * null.
 */
package com.garrivik.business_home.bean

data class WeekModelItem(
    val id: String,
    val name: String,
    val imageUrl: String = "",
    val points: Int = 0,
    val printTime: String = "",
    val material: String = "",
    val multiColor: Boolean = false,
    val multiColorTip: String? = null
)
