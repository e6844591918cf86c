/*
 * Builds two display strings from an AddressItem: its non-empty address parts joined by single
 * spaces, and its name and phone joined by two spaces.
 */
package com.garrivik.business_profile.adapter.mall

import com.garrivik.lib_service.http.resp.AddressItem

fun AddressItem.formatAddressLine(): String {
    return listOfNotNull(
        address1?.takeIf { it.isNotEmpty() },
        address2?.takeIf { it.isNotEmpty() },
        city?.takeIf { it.isNotEmpty() },
        province?.takeIf { it.isNotEmpty() },
        zip?.takeIf { it.isNotEmpty() },
        country?.takeIf { it.isNotEmpty() }
    ).joinToString(" ")
}

fun AddressItem.formatNamePhone(): String {
    // If only one name part is set, the join leaves a leading or trailing space, which trim
    // removes.
    val displayName = listOfNotNull(first_name, last_name)
        .joinToString(" ")
        .trim()

    return listOfNotNull(
        displayName.takeIf { it.isNotEmpty() },
        phone?.takeIf { it.isNotEmpty() }
    ).joinToString("  ")
}
