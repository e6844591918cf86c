/*
 * Row data for the area code list; isSelected decides whether the check icon is shown.
 */
package com.garrivik.business_profile.adapter.mall

data class AreaCodeItem(
    val flagResId: Int,
    val name: String,
    val code: String,
    val isSelected: Boolean = false
)
