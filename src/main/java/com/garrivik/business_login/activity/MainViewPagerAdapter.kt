/*
 * Builds ViewPager2 pages on demand from a position-keyed map of fragment factories.
 */
package com.garrivik.business_login.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class MainViewPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val fragments: Map<Int, () -> Fragment>
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        // Keys must run from 0 to size-1. For example, keys 0, 1 and 3 give a count of 3, and
        // position 2 then throws.
        return fragments[position]?.invoke()
            ?: throw IndexOutOfBoundsException("ViewPager接收参数index越界啦!")
    }
}
