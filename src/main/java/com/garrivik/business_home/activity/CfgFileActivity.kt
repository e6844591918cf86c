/*
 * Shows a model's configuration files as up to two swipeable tabs, one for print profiles and one
 * for source files, built from the response already held in ModelDetailVM. initTitles builds the
 * lazy titles list and fills the fragments list in the same pass, so the tab strip adapter and the
 * pager adapter read lists produced together. initView wires up the tab strip, the pager,
 * page-change tracking and back handling. Back presses go through finish, which first lets the
 * source file tab handle its own back navigation.
 */
package com.garrivik.business_home.activity

import android.content.Context
import android.util.TypedValue
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.databinding.ActivityCfgFileLayoutBinding
import com.garrivik.business_home.fragment.CfgFragment
import com.garrivik.business_home.fragment.SourceFileFragment
import com.garrivik.business_home.view.ScaleTransitionPagerTitleView
import com.garrivik.business_home.viewmodel.ModelDetailVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.DeviceVMService
import com.garrivik.router.HomeService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.track.TrackEventName
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.koin.androidx.viewmodel.ext.android.viewModel

class CfgFileActivity():
    BaseActivity<ActivityCfgFileLayoutBinding>(){
    /**
     * Filled from the route extra named "param0" and passed to CfgFragment together with isPrint.
     */
    @Autowired(name = "param0")
    var cfgId = ""

    @Autowired(name = "param1")
    var isPrint = false

    @Autowired
    lateinit var loginVMService: LoginVMService

    @Autowired
    lateinit var browsingVM: HomeService

    @Autowired
    lateinit var deviceVM: DeviceVMService

    @Autowired
    lateinit var profileService: ProfileService


    /**
     * initTitles reads cfgFileRspLv's current value only once, so data that arrives later does not
     * change the tabs.
     */
    private val detailVm by viewModel<ModelDetailVM>()

    /**
     * The first read runs initTitles, which also appends the matching fragments, so fragments
     * stays empty until something reads titles.
     */
    private val titles by lazy { initTitles() }

    /**
     * Receives a copy of every title built by initTitles.
     */
    private val originTitles = mutableListOf<String>()
    private val fragments = mutableListOf<Fragment>()

    private val TAG = "CfgFileActivity"


    /**
     * Builds titles and fragments in the same order, so tab i shows fragments[i]. The profile tab
     * comes first when present and the source file tab second. If neither list has items, both
     * lists stay empty.
     */
    private fun initTitles(): List<String> {
        val result = arrayListOf<String>()

        if(detailVm.cfgFileRspLv.value?.cfgRsp?.items?.isNotEmpty() == true) {
            // other users' profiles with status "2" are not counted
            var cfgCount = detailVm.cfgFileRspLv.value?.cfgRsp?.items?.count { item ->
                (item.creator?.id == UserManager.uid) || (item.status != "2")
            }?:0
            // Looks up the localized text through the application instance and appends the count
            // in parentheses.
            result.add(
                String.format("${I18nTextFinder.findText(
                    BaseApplication.instance!!,"app_model_detail_comments_printprofile_tips")}(%s)",cfgCount))
            val cfgFragment = CfgFragment.newInstance(cfgId,isPrint)
            fragments.add(cfgFragment)
        }
        val hasSourceFile = detailVm.cfgFileRspLv.value?.sourceFileRsp?.items?.isNotEmpty() ?: false
        if (hasSourceFile){
            val count = detailVm.cfgFileRspLv.value?.sourceFileRsp?.items?.size
            result.add(String.format("${I18nTextFinder.findText(
                BaseApplication.instance!!,"orca_web_model_detail_modelprofile_list_title")}(%s)",count),)
            // Adds the single lazy sourceFragment instance, the same one that finish later checks.
            fragments.add(sourceFragment)
        }
        originTitles.addAll(result)
        return result
    }


    override fun initView() {
        super.initView()

        // Logs the raw intent extra, not the injected isPrint field.
        LogUtils.dTag(TAG, "initView: isPrint: ${intent.getBooleanExtra("param1",false)}")
        //init titles
        val magicIndicator = binding.magicIndicator
        val commonNavigator = CommonNavigator(this)
        // Without adjust mode, each title keeps its own width instead of sharing the strip width
        // equally.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = navigatorAdapter
        magicIndicator.navigator = commonNavigator



        //init viewPage
        binding.viewPager.adapter =
            object: FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }
            }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }
            // Tracking is keyed by index: page 0 sends "model_print_set" and page 1 sends
            // "model_file", whatever fragment sits at that index.
            override fun onPageSelected(position: Int) {
                if (position == 0){
                    SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK,"model_print_set", null,null,"model_print_set", null, null, null, true)
                }else if (position == 1){
                    SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK,"model_print_set", null,null,"model_file", null, null, null, true)
                }
            }
        })

        //final, settings viewPage and magicIndicator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)

        // Sends back presses to the overridden finish instead of closing directly, so the source
        // file tab can consume them.
        onBackPressedDispatcher.addCallback {
            finish()
        }
    }


    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            /**
             * Reading titles here triggers initTitles.
             */
            override fun getCount() = titles.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView =
                    ScaleTransitionPagerTitleView(context, DisplayUtil.dp2px(16f))
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(context,R.color.color_666666)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.black333)

                simplePagerTitleView.setMinScale(1f)
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                // Tapping a title selects the page at the same index.
                simplePagerTitleView.setOnClickListener {
                    binding.viewPager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // A single tab gets no underline. With two tabs, a 58 dp wide, 2 dp high line in
                // the primary color marks the selected one.
                return if (titles.size> 1){ LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setColors(ContextCompat.getColor(context,R.color.colorPrimary))
                    lineHeight = DisplayUtil.dp2px(2f).toFloat()
                    lineWidth = DisplayUtil.dp2px(58f).toFloat()

                }}else null



            }
        }
    }
    private val sourceFragment by lazy { SourceFileFragment() }

    /**
     * Public so that code outside this class can mark that the source file tab has nothing left to
     * go back through. Until then, finish defers to that tab.
     */
    var sourceFileFinish = false

    /**
     * When the source file tab is added and visible and sourceFileFinish is false, the call goes
     * to sourceFragment.back and the activity stays open. In every other case the activity closes.
     */
    override fun finish() {
        if(sourceFragment.isAdded && sourceFragment.isVisible){
            if (sourceFileFinish){
                super.finish()
            }else{
                if(sourceFragment.isAdded) sourceFragment.back()
            }
        }else{
            super.finish()
        }
    }
}
