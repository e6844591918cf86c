/*
 * Builds the tab strip above the mall pager from MallActivity.categories, which is read again on
 * every call. The strip therefore follows the activity's current categories whenever the navigator
 * asks. Each tab gets a scaling title whose click sets the pager page, and a single fixed-width
 * line marks the selected tab.
 */
package com.garrivik.business_profile.activity.mall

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

/**
 * One tab per mall category, in the order of the pages; a tab click moves the pager there.
 */
class MallNavigatorAdapter(private val activity: MallActivity) : CommonNavigatorAdapter() {

    override fun getCount(): Int = activity.categories.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ScaleTransitionPagerTitleView(context).apply {
            // A category without a name falls back to its category_key.
            text = activity.categories[index].name ?: activity.categories[index].category_key
            minScale = 1.0f
            normalColor = ContextCompat.getColor(activity, R.color.color_666666)
            selectedColor = ContextCompat.getColor(activity, R.color.colorPrimary)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setOnClickListener {
                // The tab index is used as the pager page. This holds only while the categories
                // and the pages stay in the same order.
                activity.binding.viewPager2.currentItem = index
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at lineWidth, 20 dp here, rather than at the title's
            // width.
            mode = LinePagerIndicator.MODE_EXACTLY
            setColors(ContextCompat.getColor(activity, R.color.colorPrimary))
            lineHeight = getDp(2)
            lineWidth = getDp(20)
        }
    }
}
