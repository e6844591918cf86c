/*
 * Shows a tab strip of three localized titles above a vertical RecyclerView driven by
 * ScoreTaskAdapter, using the same CommonNavigator setup as ScoreRecordFragment. initView wires
 * both: the navigator adapter reads titles for its count and labels, and the list gets the lazily
 * built adapter and a LinearLayoutManager.
 */
package com.garrivik.business_profile.fragment.point

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.adapter.point.ScoreTaskAdapter
import com.garrivik.business_profile.databinding.FragmentScoreTaskBinding
import com.garrivik.business_profile.view.ScaleTransitionPagerTitleView
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.i18n.I18nTextFinder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 描述：任务
 */
class ScoreTaskFragment : BaseFragment<FragmentScoreTaskBinding>() {

    /**
     * Resolved on first use through I18nTextFinder, and the `!!` throws if
     * BaseApplication.instance is null at that moment. The size of this array sets how many tabs
     * getCount reports.
     */
    private val titles: Array<String> by lazy {
        arrayOf(
            I18nTextFinder.findText(BaseApplication.instance!!, "scoreTitle5"),
            I18nTextFinder.findText(BaseApplication.instance!!, "scoreTitle14"),
            I18nTextFinder.findText(BaseApplication.instance!!, "scoreTitle40")
        )
    }
    /**
     * Created on its first access in initView, with an empty ArrayList as its starting data and
     * two empty lambdas.
     */
    private val adapter by lazy { ScoreTaskAdapter(arrayListOf(), {}) {} }

    override fun initView() {
        super.initView()

        val navigator = CommonNavigator(requireContext())
        // With adjust mode off, each title keeps its own width instead of the strip being split
        // evenly.
        navigator.isAdjustMode = false
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ScaleTransitionPagerTitleView(context).apply {
                    text = titles[index]
                    // Colors come from requireContext, which throws if the fragment is detached
                    // when the titles are built.
                    normalColor = requireContext().getColor(R.color.black333)
                    selectedColor = requireContext().getColor(R.color.black)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setOnClickListener {
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // The underline height is 1.5 passed through getDp, and its width follows the
                    // title's content width.
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    lineHeight = 1.5f.getDp()
                    setColors(ContextCompat.getColor(context, R.color.colorPrimary))
                }
            }
        }
        binding.taskIndicator.navigator = navigator

        binding.recyclerView.adapter = adapter
        // The layout is vertical and not reversed, so rows stack from top to bottom in adapter
        // order.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun initData() {
        super.initData()
    }
}
