/*
 * Supplies the tab strip with one title view per entry in the activity's titles, styled with
 * selected and normal colours. A tap always moves the indicator. Only for a newly chosen tab does
 * it switch content, reset the shared paging fields and trigger a refresh.
 */
package com.garrivik.business_home.activity

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.garrivik.business_home.view.TagTitleView
import com.garrivik.lib_resource.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

internal class TabNavigatorAdapter(private val activity: PrintManifestActivity) :
    CommonNavigatorAdapter() {
    override fun getCount(): Int = activity.titles.size

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        return TagTitleView(activity).apply {
            text = activity.titles[index].toString()
            mSelectBg = R.drawable.shape_rectangle_solid_328d_corner2
            mNormalBg = 0
            normalColor = ContextCompat.getColor(activity, R.color.color_777777)
            selectedColor = ContextCompat.getColor(activity, R.color.colorPrimary)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setOnClickListener {
                // The indicator is updated first, so a tap on the current tab still shows it as
                // selected.
                activity.binding.magicIndicator.onPageSelected(index)
                activity.binding.magicIndicator.onPageScrolled(index, 0.0f, 0)
                // Tapping the tab that is already selected stops here and causes no reload.
                if (activity.lastIndex == index) return@setOnClickListener
                activity.switchTab(index)
                activity.lastIndex = index
                // Paging is reset to page 1, with nextId cleared and loadMore off, before
                // autoRefresh reloads the list for the new tab.
                activity.page = 1
                activity.nextId = ""
                activity.loadMore = false
                activity.binding.refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * Returning null means no indicator shape is drawn under the titles.
     */
    override fun getIndicator(context: Context?): IPagerIndicator? = null
}
