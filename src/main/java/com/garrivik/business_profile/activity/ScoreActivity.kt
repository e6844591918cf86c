/*
 * Shows a points screen with the user's score in a header and three pages in a ViewPager2 under a
 * MagicIndicator tab strip. initView sets up the title bar, clears the score text, builds the tab
 * strip and installs the page adapter. It then binds the strip to the pager through
 * ViewPager2Helper, so swiping and tapping move together. initConfig observes the view model's
 * score LiveData and writes each value into the header. Tab titles are looked up by key through
 * I18nTextFinder.
 */
package com.garrivik.business_profile.activity

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.databinding.ViewDataBinding
import androidx.core.content.ContextCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garrivik.business_profile.databinding.ActivityScoreBinding
import com.garrivik.business_profile.fragment.point.GetPointFragment
import com.garrivik.business_profile.fragment.point.PointBenefitFragment
import com.garrivik.business_profile.fragment.point.PointHistoryFragment
import com.garrivik.business_profile.view.ScaleTransitionPagerTitleView
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.ViewPager2Helper
import com.garrivik.lib_service.i18n.I18nTextFinder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScoreActivity: BaseActivity<ActivityScoreBinding>() {
    /**
     * Resolved on first access from the application instance, and the !! throws if getInstance
     * returns null. The array order gives the labels for pages 0, 1 and 2.
     */
    private val titles by lazy {
        arrayOf(
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "scoreTitle5"),
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "scoreTitle14"),
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "scoreTitle40"))
    }

    private val profileVM by viewModel<ProfileVM>()

    companion object{
        // Puts the score into the launch intent as an Int extra under the key "score".
        fun start(context: Context, score: Int) {
            val intent = Intent(context, ScoreActivity::class.java)
            intent.putExtra("score", score)
            context.startActivity(intent)
        }
    }
    /**
     * The adapter creates a new page of the same type at each index whenever it asks. The tab count
     * comes from titles.size while the page count comes from fragments.size.
     */
    private val fragments: Array<BaseFragment<out ViewDataBinding>> by lazy {
        arrayOf(
            PointBenefitFragment(),
            GetPointFragment(),
            PointHistoryFragment())
    }

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.getInstance()!!, "scoreTitle1"))
        // Pads the title bar by the status bar height so its content sits below the status bar.
        binding.viewTitle.flTitle.paddingTopStatusBarHeight()
        // Color 0 is fully transparent, so the title bar shows whatever lies behind it.
        binding.viewTitle.flTitle.setBackgroundColor(0)
        // Stays blank until the observer in initConfig delivers the first value.
        binding.tvScore.text = ""
        // The navigator is in place before ViewPager2Helper.bind links the strip to the pager.
        initMagicIndicator()
        binding.viewPager2.adapter = object : FragmentStateAdapter(this){
            override fun getItemCount(): Int {
                return fragments.size
            }

            // Positions 0 and 1 map to fixed pages, and any other position falls to the history
            // page; with three items, that is position 2.
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> PointBenefitFragment()
                    1 -> GetPointFragment()
                    else -> PointHistoryFragment()
                }
            }
        }
        ViewPager2Helper.bind(binding.magicIndicator, binding.viewPager2)
    }

    override fun initConfig() {
        super.initConfig()
        profileVM.userScoreLv.observe(this) {
            // A null value shows as "0", so null gives "0" and 120 gives "120".
            binding.tvScore.text = (it ?: 0).toString()
        }
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // With adjust mode off, titles keep their natural width instead of being stretched to
        // share the strip's width.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = ScaleTransitionPagerTitleView(context)
                pagerTitleView.text = titles[index]
                pagerTitleView.normalColor = getColor(com.garrivik.lib_resource.R.color.black333)
                pagerTitleView.selectedColor = getColor(com.garrivik.lib_resource.R.color.black)
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                // Tapping a title moves the pager to that index, and the bound pager then updates
                // the strip's selection.
                pagerTitleView.setOnClickListener {
                    binding.viewPager2.currentItem = index
                }
                return pagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // The underline spans only the title's content width, and its height is 1.5
                    // passed through getDp.
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    lineHeight = 1.5f.getDp()
                    setColors(ContextCompat.getColor(context, com.garrivik.lib_resource.R.color.colorPrimary))
                }
            }
        }
        binding.magicIndicator.navigator = commonNavigator
    }
}
