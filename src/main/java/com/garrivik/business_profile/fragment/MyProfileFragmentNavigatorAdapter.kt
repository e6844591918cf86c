/*
 * Builds the tab strip for the profile pager: one scaled title per entry in fragment.titles and a
 * fixed-width underline in the primary color. Tapping a title sets viewPager2 to the same index.
 * The strip and the pager are sized from different lists (titles here, fragments in the pager
 * adapter), so those lists must keep the same length and order.
 */
package com.garrivik.business_profile.fragment

import android.content.Context
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.garrivik.business_profile.view.ScaleTransitionPagerTitleView
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_resource.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MyProfileFragmentNavigatorAdapter(private val fragment: MyProfileFragment): CommonNavigatorAdapter() {

    override fun getCount(): Int {
        // The count comes from titles, while MyProfileFragmentPagerAdapter counts fragments; for
        // example, three titles require exactly three pages.
        return fragment.titles.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ScaleTransitionPagerTitleView(context).apply {
            text = fragment.titles[index]
            minScale = 1.0f
            // The colors are read through fragment.requireContext, which throws if the fragment is
            // no longer attached when a title is built.
            normalColor = ContextCompat.getColor(fragment.requireContext(), R.color.color_666666)
            selectedColor = ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            // The lambda captures this title's index, so tapping the second title (index 1) moves
            // the pager to page 1.
            setOnClickListener {
                fragment.binding.viewPager2.currentItem = index
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at lineWidth, the value from getDp(20), instead of
            // stretching it to the title's width; yOffset, from getDp(14), moves it away from the
            // bottom edge.
            this.mode = LinePagerIndicator.MODE_EXACTLY
            this.setColors(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary))
            this.lineHeight = getDp(1)
            this.lineWidth = getDp(20)
            this.yOffset = getDp(14)
        }
    }

}
