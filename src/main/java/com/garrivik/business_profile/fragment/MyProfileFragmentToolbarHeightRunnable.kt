/*
 * Sets the toolbar height to the given view's measured height plus the status bar height, and
 * applies that same value as the toolbar's minimum height and as the profile head's top padding.
 * For example, 120 px measured plus 24 px of status bar gives 144 px for all three.
 */
package com.garrivik.business_profile.fragment

import android.view.View

import com.garrivik.lib_common.util.DisplayUtil

class MyProfileFragmentToolbarHeightRunnable(private val view: View, private val fragment: MyProfileFragment): Runnable {
    override fun run() {
        // This throws if the toolbar has no layout params yet; a view that has not been measured
        // also reports 0, which leaves only the status bar height.
        val lp = fragment.binding.toolbar.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        lp.height = view.measuredHeight + DisplayUtil.getStatusBarHeight()
        // Assigning the params back is what makes the view request a new layout with the changed
        // height.
        fragment.binding.toolbar.layoutParams = lp
        fragment.binding.toolbar.minimumHeight = fragment.binding.toolbar.layoutParams.height
        fragment.binding.profileHead.clHead.setPadding(0, fragment.binding.toolbar.layoutParams.height, 0, 0)
    }

}
