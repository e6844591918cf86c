/*
 * Builds the search result tab strip from the result screen's own state. Count and titles are read
 * from activity.titles on every call. A tap writes lastIndex and searchType back to the activity
 * and then asks it to refresh. No pager drives the strip, so the click handler keeps the
 * indicator, the visible list and the search kind in step itself.
 */
package com.garrivik.business_home.activity

import android.content.Context
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.garrivik.business_home.view.ScaleTransitionPagerTitleView
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_resource.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Tab strip of the search results (models, creators and, when enabled, collections). The titles
 * come from activity.titles; a tap moves the indicator by hand, switches the result list and
 * searches the tab's kind (searchType: 0 models, 1 creators, 2 collections).
 */
class NavigatorAdapter(private val activity: ModelSearchResultActivity) : CommonNavigatorAdapter() {

    override fun getCount(): Int = activity.titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ScaleTransitionPagerTitleView(context, DisplayUtil.dp2px(9f)).also {
            it.text = activity.titles[index]
            it.normalColor = ContextCompat.getColor(context, R.color.color_999999)
            it.selectedColor = ContextCompat.getColor(context, R.color.black333)
            it.minScale = 1f
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            it.setOnClickListener { _ ->
                if (activity.lastIndex == index) return@setOnClickListener
                activity.binding.magicIndicator.onPageSelected(index)
                activity.binding.magicIndicator.onPageScrolled(index, 0f, 0)
                activity.switchSearchTab(index)
                activity.lastIndex = index
                // The tab position is used directly as the search kind, so the title order must
                // follow the searchType numbering.
                activity.searchType = index
                // This runs last, once lastIndex and searchType already hold the new tab.
                activity.refreshAction()
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at lineWidth (24 dp) instead of the title's width.
            mode = LinePagerIndicator.MODE_EXACTLY
            setColors(ContextCompat.getColor(context, R.color.black333))
            lineHeight = 2.getDp()
            lineWidth = 24.getDp()
        }
    }
}
