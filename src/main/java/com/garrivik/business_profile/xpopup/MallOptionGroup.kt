/*
 * Titled option list plus the selected item's index, default 0.
 */
package com.garrivik.business_profile.xpopup

data class MallOptionGroup(
    val title: String,
    val items: List<MallOptionItem>,
    var selectedPosition: Int = 0
)
