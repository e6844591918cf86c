/*
 * Sets up a score screen: a transparent title bar padded below the status bar, a score text, and a
 * three-tab indicator over a ViewPager2 that pages between PointBenefitFragment, GetPointFragment
 * and PointHistoryFragment. initView wires the CommonNavigator adapter and the
 * FragmentStateAdapter from the parallel titles and fragments arrays, then passes the indicator
 * and the pager to ViewPager2Helper.bind. initConfig observes profileVM.userScoreLv and writes
 * each value into the score text.
 */
package com.garrivik.business_profile.fragment.point

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garrivik.business_profile.activity.ScoreActivity
import com.garrivik.business_profile.databinding.FragmentScoreRecordBinding
import com.garrivik.business_profile.view.ScaleTransitionPagerTitleView
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.ViewPager2Helper
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.i18n.I18nTextFinder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *
 * 描述：社区积分
 * - 积分说明
 * - 获取积分
 * - 积分记录
 */
class ScoreRecordFragment : BaseFragment<FragmentScoreRecordBinding>() {

    /**
     * Built on first use by the navigator adapter, and each `!!` throws if
     * BaseApplication.instance is still null at that point. Entry i must match fragments[i],
     * because tapping title i selects pager page i.
     */
    private val titles: Array<String> by lazy {
        arrayOf(
            I18nTextFinder.findText(BaseApplication.instance!!, "scoreTitle5"),
            I18nTextFinder.findText(BaseApplication.instance!!, "scoreTitle14"),
            I18nTextFinder.findText(BaseApplication.instance!!, "scoreTitle40")
        )
    }
    /**
     * Supplied by Koin and created on first access, which happens in initConfig.
     */
    private val profileVM: ProfileVM by viewModel()
    private val fragments: Array<BaseFragment<out ViewDataBinding>> by lazy {
        arrayOf(
            PointBenefitFragment(),
            GetPointFragment(),
            PointHistoryFragment()
        )
    }

    companion object {

        /**
         * Callable without an instance; the Int is stored under the key "score" on an Intent aimed
         * at ScoreActivity.
         */
        fun start(context: Context, score: Int) {
            val intent = Intent(context, ScoreActivity::class.java)
            intent.putExtra("score", score)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()

        binding.viewTitle.titleView.text = I18nTextFinder.findText(BaseApplication.instance!!, "scoreTitle1")
        binding.viewTitle.flTitle.paddingTopStatusBarHeight()
        binding.viewTitle.flTitle.setBackgroundColor(Color.TRANSPARENT)

        // Stays blank until the userScoreLv observer set up in initConfig writes a value.
        binding.tvScore.text = "" // 初始化默认值

        val navigator = CommonNavigator(requireContext())
        // With adjust mode off, titles keep their own widths instead of sharing the strip's width
        // equally.
        navigator.isAdjustMode = false
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ScaleTransitionPagerTitleView(context).apply {
                    text = titles[index]
                    // requireContext throws if the fragment is detached when a title view is
                    // built.
                    normalColor = requireContext().getColor(R.color.black333)
                    selectedColor = requireContext().getColor(R.color.black)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setOnClickListener {
                        // A tap on a title moves the pager. Apart from the ViewPager2Helper.bind
                        // call below, nothing in this class sends pager swipes back to the
                        // indicator.
                        binding.viewPager2.currentItem = index
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // The underline spans the title's content width rather than the whole tab.
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    lineHeight = 1.5f.getDp()
                    setColors(ContextCompat.getColor(context, R.color.colorPrimary))
                }
            }
        }
        binding.magicIndicator.navigator = navigator

        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        // 绑定
        ViewPager2Helper.bind(binding.magicIndicator, binding.viewPager2)
    }

    override fun initConfig() {
        super.initConfig()

        profileVM.userScoreLv.observeKt {
            // A null value is shown as 0, so null gives "0" and 1250 gives "1250".
            binding.tvScore.text = (it ?: 0).toString()
        }
    }

}
