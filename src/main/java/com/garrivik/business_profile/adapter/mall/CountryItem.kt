/*
 * Row data for the country list, with a flag for the check icon.
 */
package com.garrivik.business_profile.adapter.mall

data class CountryItem(
    val name: String,
    val isSelected: Boolean = false
)
