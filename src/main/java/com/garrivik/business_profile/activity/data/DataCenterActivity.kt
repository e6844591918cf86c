/*
 * Shows a data screen with two swipeable tabs, one listing models and one listing print profiles.
 * Tab titles come from localized text looked up on first use, and a MagicIndicator navigator draws
 * them with a fixed-width underline. ViewPager2Helper keeps the indicator and the pager in step.
 * Tapping a title moves the pager, and every page selection sends a tracking event. The title list
 * and the fragment list are matched by index, so both must keep the same length and order.
 */
package com.garrivik.business_profile.activity.data

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garrivik.business_profile.databinding.ActivityDataCenterBinding
import com.garrivik.business_profile.databinding.FragmentListLayoutBinding
import com.garrivik.business_profile.fragment.data.ModelDataFragment
import com.garrivik.business_profile.fragment.data.PrintProfileDataFragment
import com.garrivik.business_profile.view.ScaleTransitionPagerTitleView
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.noEdgeEffect
import com.garrivik.lib_common.util.ViewPager2Helper
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class DataCenterActivity: BaseActivity<ActivityDataCenterBinding>() {

    /**
     * Index 0 is the model tab and index 1 the print-profile tab, matching the order of the
     * fragments. The `!!` throws if the application instance is null.
     */
    private val titles: List<String> by lazy {
        listOf(
            I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_web_homepage_model_list_model_tab"),
            I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_web_homepage_model_list_printprofile_tab")
        )
    }

    /**
     * These two instances are built once and handed back by createFragment, so the pager shows the
     * same objects rather than new ones per position.
     */
    private val fragments: List<BaseFragment<FragmentListLayoutBinding>> by lazy {
        listOf(ModelDataFragment(), PrintProfileDataFragment())
    }

    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            /**
             * The tab count comes from titles, not fragments, so the two lists must stay the same
             * size.
             */
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ScaleTransitionPagerTitleView(context).apply {
                    text = titles[index]
                    minScale = 1f
                    normalColor = ContextCompat.getColor(this@DataCenterActivity, R.color.black)
                    selectedColor = ContextCompat.getColor(this@DataCenterActivity, R.color.colorPrimary)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    // A tap only sets the pager's page; the indicator then follows through the
                    // binding made in initView.
                    setOnClickListener {
                        binding.viewPager2.currentItem = index
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // In MODE_EXACTLY the underline uses the fixed lineWidth of 26dp instead of
                    // stretching to the title's width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setColors(ContextCompat.getColor(this@DataCenterActivity, R.color.colorPrimary))
                    lineHeight = 1.dp
                    lineWidth = 26.dp
                }
            }
        }
    }

    /**
     * 页面切换监听器，上报埋点
     */
    private val onPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 reports "model" and any other position reports "printset", so page 1
                // gives "printset". The event is sent at once rather than batched.
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    objectId = "data_center",
                    objectType = if (position == 0) "model" else "printset",
                    immediately = true
                )
            }
        }
    }


    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_web_homepage_data_center_btn"))
        val magicIndicator = binding.magicIndicator
        val commonNavigator = CommonNavigator(this)
        // With adjust mode off, each title keeps its own width and the row can scroll, rather than
        // the tabs sharing the width evenly.
        commonNavigator.isAdjustMode = false // 是否展示滚动
        commonNavigator.adapter = navigatorAdapter
        magicIndicator.navigator = commonNavigator

        val viewPager2 = binding.viewPager2
        viewPager2.noEdgeEffect()
        // With two fragments this gives 1, which keeps the other page alive offscreen. A single
        // fragment would give 0, which ViewPager2 rejects.
        viewPager2.offscreenPageLimit = fragments.size - 1
        viewPager2.overScrollMode = View.OVER_SCROLL_NEVER
        viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }

        // Both adapters are set before this call, so the helper binds a navigator and a pager that
        // are already filled.
        ViewPager2Helper.bind(magicIndicator, viewPager2)
        //页面切换监听
        binding.viewPager2.registerOnPageChangeCallback(onPageChangeCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback here drops the pager's reference to it when the screen ends.
        binding.viewPager2.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

}
