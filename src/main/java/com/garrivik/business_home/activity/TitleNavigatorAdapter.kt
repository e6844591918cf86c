/*
 * Builds the tab titles for the support (brace) mode indicator, one per entry in activity.titles,
 * with no indicator drawn. Each title is styled with a selected background and the primary color.
 * A tap sets activity.status to "auto", "on" or "off" by position and shows the brace tip only for
 * "off". If lastIndex already equals the tapped index, the tap stops there. Otherwise the
 * indicator moves, lastIndex is stored and a tracking event with "auto", "enable" or "disable" is
 * sent.
 */
package com.garrivik.business_home.activity

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.garrivik.business_home.view.TagTitleView
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class TitleNavigatorAdapter(private val activity: OneKeyPrintActivity) :
    CommonNavigatorAdapter() {
    override fun getCount() = activity.titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = TagTitleView(activity).apply {
            text = activity.titles[index].toString()
            mSelectBg = R.drawable.selector_radio_brace_bg
            mNormalBg = 0
            normalColor = (ContextCompat.getColor(activity, R.color.color_666666))
            selectedColor = (ContextCompat.getColor(activity, R.color.colorPrimary))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
        simplePagerTitleView.setOnClickListener {
            // Index 0, and any index above 2, reports "auto". Indexes above 2 also leave the
            // status and tip unchanged.
            var type = "auto"
            // The status and tip are set before the lastIndex check, so tapping the current tab
            // again still applies them.
            when (index) {
                // auto, on, off
                0 -> {
                    activity.status = "auto"
                    activity.binding.tvBraceTips.visibility = View.GONE
                }

                1 -> {
                    activity.status = "on"
                    activity.binding.tvBraceTips.visibility = View.GONE
                    type = "enable"
                }

                2 -> {
                    activity.status = "off"
                    activity.binding.tvBraceTips.visibility = View.VISIBLE
                    type = "disable"
                }
            }

            if (activity.lastIndex == index) {
                return@setOnClickListener
            }
            // Moves the indicator by hand: it selects the tab, then reports a scroll resting
            // exactly on it with zero offset.
            activity.binding.magicIndicator.onPageSelected(index)
            activity.binding.magicIndicator.onPageScrolled(index, 0f, 0)
            // lastIndex changes only on a real switch, so tracking fires once per change and never
            // on a repeat tap.
            activity.lastIndex = index
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "preprint",
                "",
                "",
                type,
                immediately = true
            )
        }

        return simplePagerTitleView
    }

    /**
     * Returning null means no indicator line is drawn under the titles.
     */
    override fun getIndicator(context: Context): IPagerIndicator? = null
}
