/*
 * Debounced click handler that passes the map's name and bio to the fragment's description popup,
 * with a missing or null entry becoming an empty string.
 */
package com.garrivik.business_profile.fragment

import android.view.View

import com.blankj.utilcode.util.ClickUtils

class MyProfileFragmentDescriptionClickListener(private val fragment: MyProfileFragment, private val map: Map<String, *>): ClickUtils.OnDebouncingClickListener(300L) {
    override fun onDebouncingClick(v: View) {
        fragment.showDescriptionPopup(map["name"] as String? ?: "", map["bio"] as String? ?: "")
    }
}
