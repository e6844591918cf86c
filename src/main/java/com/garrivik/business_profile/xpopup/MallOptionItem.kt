/*
 * One named option with an enabled flag that defaults to true.
 */
package com.garrivik.business_profile.xpopup

data class MallOptionItem(
    val name: String,
    val enabled: Boolean = true
)
