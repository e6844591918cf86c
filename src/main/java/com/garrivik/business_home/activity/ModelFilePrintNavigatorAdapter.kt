/*
 * Supplies the support-mode tabs for the print screen's magic indicator, with one text tab per
 * entry in the activity's titles. Tapping a tab writes the matching status to the activity and
 * shows or hides the support tip. If the tab is not already selected, the tap also moves the
 * indicator to it, records it as lastIndex and sends a click tracking event. There is no indicator
 * drawn under the tabs.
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

public class ModelFilePrintNavigatorAdapter(private val activity: ModelFilePrintActivity) :
    CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return activity.titles.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = TagTitleView(context)
        titleView.text = "${activity.titles[index]}"
        titleView.mSelectBg = R.drawable.selector_radio_brace_bg
        titleView.mNormalBg = 0
        titleView.normalColor = ContextCompat.getColor(context, R.color.color_666666)
        titleView.selectedColor = ContextCompat.getColor(context, R.color.colorPrimary)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        // Tab positions are fixed: 0 means "auto", 1 means "on" (tracked as "enable") and 2 means
        // "off" (tracked as "disable"). Only "off" shows the support tip. Any other index leaves
        // the status unchanged and tracks "auto".
        titleView.setOnClickListener { _ ->
            var tex = "auto"
            when(index){
                0 ->{
                    activity.status = "auto"
                    tex = "auto"
                    activity.binding.tvBraceTips.visibility = View.GONE

                }
                1 -> {
                    activity.status = "on"
                    tex = "enable"
                    activity.binding.tvBraceTips.visibility = View.GONE
                }
                2 ->{
                    activity.status = "off"
                    tex = "disable"
                    activity.binding.tvBraceTips.visibility = View.VISIBLE
                }
            }
            // Status and tip visibility are set before this check, so tapping the current tab
            // applies them again. It does not select the tab again or send another tracking event.
            if (activity.lastIndex == index) {
                return@setOnClickListener
            }
            // With no ViewPager involved, a selection followed by a zero-offset scroll moves the
            // indicator straight to the tapped tab.
            activity.binding.magicIndicator.onPageSelected(index)
            activity.binding.magicIndicator.onPageScrolled(index, 0f, 0)
            activity.lastIndex = index

            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "preprint",
                "",
                "",
                tex, null, null,null, true
            )
        }
        return titleView

    }

    /**
     * Returning null means no indicator is drawn under the tabs.
     */
    override fun getIndicator(context: Context): IPagerIndicator? {
        return null
    }
}
