/*
 * Feeds tab titles and a fixed-width underline into a MagicIndicator common navigator on the model
 * detail screen. The tab count and texts come from activity.titles. Clicking a title tells
 * activity.containerHelper which page is selected, then scrolls the content RecyclerView so that
 * the matching section sits under the indicator. For every tab except the first, the scroll offset
 * is a running sum of the section heights in HeightRegistry for activity.modelId minus the
 * indicator's measured height. The result is stored in activity.totalY before scrollToPixel is
 * called.
 */
package com.garrivik.business_home.activity

import android.content.Context
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.garrivik.business_home.view.HeightRegistry
import com.garrivik.business_home.view.ScaleTransitionPagerTitleView
import com.garrivik.business_home.view.scrollToPixel
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_resource.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ModelDetailNavigatorAdapter(private val activity: ModelDetailActivity) :
    CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return activity.titles.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        // Selected titles draw in holo_blue_dark and unselected ones in color888, with the text
        // fixed at 16dp.
        return ScaleTransitionPagerTitleView(context, DisplayUtil.dp2px(16f)).also {
            it.text = activity.titles[index]
            it.setNormalColor(ContextCompat.getColor(context, R.color.color888))
            it.setSelectedColor(ContextCompat.getColor(context, android.R.color.holo_blue_dark))
            it.minScale = 1f
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            it.setOnClickListener { _ ->
                activity.containerHelper.handlePageSelected(index)
                // Scroll the list so the section for the selected tab sits just below the indicator
                runCatching {
                    // Because runCatching wraps this block, an exception such as a heights list
                    // with too few entries is swallowed and the click only changes the selection.
                    // An index above 4 matches no branch and does not scroll.
                    when (index) {
                        0 -> {
                            // The first section uses a fixed 357dp instead of a registry height,
                            // plus one pixel. If 357dp came to 1071px and the indicator measured
                            // 120px, totalY would be 1071 − 120 + 1 = 952.
                            activity.totalY = (357.getDp() -
                                    activity.contentBinding.magicIndicator.measuredHeight).toInt() + 1

                            scrollToPixel(
                                activity.contentBinding.recyclerView,
                                activity.totalY,
                                activity.modelId
                            )
                        }
                        1 -> {
                            // This branch targets the end of the first two registered sections.
                            // With heights 900 and 400 and a 120px indicator, totalY = 900 + 400 −
                            // 120 = 1180. Each height is truncated to Int before summing.
                            activity.totalY = HeightRegistry.getRegistry(activity.modelId)
                                .heights[0].toInt() + HeightRegistry.getRegistry(activity.modelId)
                                .heights[1].toInt() - activity.contentBinding.magicIndicator.measuredHeight

                            scrollToPixel(
                                activity.contentBinding.recyclerView,
                                activity.totalY,
                                activity.modelId
                            )
                        }
                        2 -> {
                            // Adds heights[2] to the previous sum, so this branch needs at least
                            // three registered heights.
                            activity.totalY = HeightRegistry.getRegistry(activity.modelId)
                                .heights[0].toInt() + HeightRegistry.getRegistry(activity.modelId)
                                .heights[1].toInt() +
                                    HeightRegistry.getRegistry(activity.modelId).heights[2].toInt() -
                                    activity.contentBinding.magicIndicator.measuredHeight

                            scrollToPixel(
                                activity.contentBinding.recyclerView,
                                activity.totalY,
                                activity.modelId
                            )
                        }
                        3 -> {
                            // Sums heights[0] through heights[3], so this branch needs at least
                            // four registered heights.
                            activity.totalY = HeightRegistry.getRegistry(activity.modelId)
                                .heights[0].toInt() + HeightRegistry.getRegistry(activity.modelId)
                                .heights[1].toInt() +
                                    HeightRegistry.getRegistry(activity.modelId).heights[2].toInt() +
                                    HeightRegistry.getRegistry(activity.modelId).heights[3].toInt() -
                                    activity.contentBinding.magicIndicator.measuredHeight

                            scrollToPixel(
                                activity.contentBinding.recyclerView,
                                activity.totalY,
                                activity.modelId
                            )
                        }
                        4 -> {
                            // Sums heights[0] through heights[4], so this branch needs five
                            // registered heights.
                            activity.totalY = HeightRegistry.getRegistry(activity.modelId)
                                .heights[0].toInt() + HeightRegistry.getRegistry(activity.modelId)
                                .heights[1].toInt() + HeightRegistry.getRegistry(activity.modelId)
                                .heights[2].toInt() + HeightRegistry.getRegistry(activity.modelId)
                                .heights[3].toInt() + HeightRegistry.getRegistry(activity.modelId)
                                .heights[4].toInt() -
                                    activity.contentBinding.magicIndicator.measuredHeight

                            scrollToPixel(
                                activity.contentBinding.recyclerView,
                                activity.totalY,
                                activity.modelId
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * MODE_EXACTLY makes the line use the fixed 32dp lineWidth rather than the title's width. The
     * line is 1dp tall and drawn in colorPrimary.
     */
    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).also {
            it.mode = LinePagerIndicator.MODE_EXACTLY
            it.setColors(ContextCompat.getColor(context, R.color.colorPrimary))
            it.lineHeight = DisplayUtil.dp2px(1f).toFloat()
            it.lineWidth = DisplayUtil.dp2px(32f).toFloat()
        }
    }
}
