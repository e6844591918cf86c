/*
 * Keeps a BottomNavigationView and a ViewPager2 in step in both directions. The constructor maps
 * each menu item to its index and blocks the long-press tooltip on each item view. attach() then
 * runs the optional config callback and installs two listeners: swiping to a page selects the tab
 * at the same index, and tapping a tab jumps to that page without animation.
 */
package com.garrivik.lib_common.util

import android.view.MenuItem
import android.view.View
import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView

class BnvMediator(private val bnv: BottomNavigationView, private val vp2: ViewPager2, private val config: ((BottomNavigationView, ViewPager2) -> Unit)? = null) {

    private val map = mutableMapOf<MenuItem, Int>()

    init {
        val menu = bnv.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            map[item] = i
            val view = bnv.findViewById<View>(item.itemId)
            // 屏蔽长按提示
            view.setOnLongClickListener { true }
        }
    }

    fun attach() {
        config?.apply {
            invoke(bnv, vp2)
        }
        vp2.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The page position indexes the menu directly, so page order and count must
                    // match the menu order.
                    bnv.selectedItemId = bnv.menu[position].itemId
                }
            }
        )

        bnv.setOnNavigationItemSelectedListener { item ->
            val idx = map[item] ?: error("没有对应${item.title}的ViewPager2的元素")
            vp2.setCurrentItem(idx, false)
            true
        }
    }
}
