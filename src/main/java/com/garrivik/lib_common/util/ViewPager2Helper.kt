/*
 * Forwards page events from a ViewPager2 to a MagicIndicator. bind registers one page-change
 * callback that lets the base callback run first and then passes every selected, scrolled and
 * scroll-state event to the indicator unchanged.
 */
package com.garrivik.lib_common.util

import androidx.viewpager2.widget.ViewPager2

import net.lucode.hackware.magicindicator.MagicIndicator

object ViewPager2Helper {
    /**
     * Forwards the page events of [viewPager2] to [magicIndicator].
     */
    fun bind(magicIndicator: MagicIndicator, viewPager2: ViewPager2) {
        // Each call adds another callback and nothing here removes it, so binding the same pair
        // twice makes the indicator receive every event twice.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}
