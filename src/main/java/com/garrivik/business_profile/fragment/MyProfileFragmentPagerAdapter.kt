/*
 * ViewPager2 adapter that takes its page count and pages from fragment.fragments and gives each
 * page arguments marking it as the current user's own profile, with UserManager's uid.
 */
package com.garrivik.business_profile.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.garrivik.lib_service.util.UserManager

class MyProfileFragmentPagerAdapter(private val fragment: MyProfileFragment): FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return fragment.fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the instance already stored at that position rather than creating one, and
        // overwrites its arguments on every call.
        return fragment.fragments[position].apply {
            arguments = bundleOf("isSelf" to true, "userId" to UserManager.getUid())
        }

    }

}
