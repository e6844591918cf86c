/*
 * Shows download records on two pages, models and print configs, in a ViewPager2 with a tab strip,
 * plus an edit mode whose bottom bar offers select-all and delete. The edit icon flips isEdit,
 * slides the pager and bottom bar together, blocks swiping and tells the visible fragment to show
 * its edit controls. Each fragment's onSelect callback rewrites the bottom bar labels from its
 * adapter's current list. Delete gathers the selected ids of the visible page, sends them to
 * DownRecordVM as one comma-joined string, and on success leaves edit mode and refreshes that
 * page. The pager adapter, tab adapter and all handlers index fragments and titles by position 0
 * and 1, so both lists must keep the same order and size.
 */
package com.garrivik.business_profile.activity

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ActivityDownloadRecordBinding
import com.garrivik.business_profile.databinding.FragmentDownloadModelsRecordBinding
import com.garrivik.business_profile.fragment.DownloadConfigsRecordFragment
import com.garrivik.business_profile.fragment.DownloadModelsRecordFragment
import com.garrivik.business_profile.view.TagTitleView
import com.garrivik.business_profile.viewModel.DownRecordVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.noEdgeEffect
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.titleViewMargin
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 下载记录
 * */
class DownloadRecordActivity:BaseActivity<ActivityDownloadRecordBinding>(){

    //是否点击了编辑
    private var isEdit = false

    /**
     * Injected through Koin's viewModel delegate; in this screen it is used only for the delete
     * request.
     */
    internal val downloadVM: DownRecordVM by viewModel()
    override fun initView() {
        super.initView()

        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!,"app_web_homepage_history_download_title"))

        //右侧功能按钮
        val rightRes = R.mipmap.icon_download_record_edit
        val ivRight = this.findViewById<ImageView>(com.garrivik.lib_common.R.id.iv_right)
        // A zero resource id hides the right-hand button; otherwise it shows the edit icon and
        // gets the toggle handler.
        if (rightRes == 0) {
            ivRight.visibility = View.GONE
        } else {
            ivRight.setImageResource(rightRes)
            ivRight.visibility = View.VISIBLE
            //点击事件
            ClickUtils.expandClickArea(ivRight, getDp(15).toInt())
            // The 300 ms debounce matches the 300 ms slide, so a quick double tap cannot flip
            // isEdit twice while the views are still moving.
            ivRight.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    isEdit = !isEdit

                    // Entering edit mode moves the pager and bottom bar up by the same 53 dp so
                    // they stay aligned; leaving moves both back to 0.
                    if (isEdit){
                        //防止editor出现屏幕触摸上下左右滑动效果
                        binding.viewPager2.isUserInputEnabled = false

                        binding.viewPager2
                            .animate()
                            .translationY(getDp(-53))
                            .setDuration(300)
                            .start()
                        binding.llBottom.animate()
                            .translationY(getDp(-53))
                            .setDuration(300)
                            .start()
                    }else{
                        binding.viewPager2.isUserInputEnabled = true

                        binding.viewPager2
                            .animate()
                            .translationY(getDp(0))
                            .setDuration(300)
                            .start()
                        binding.llBottom.animate()
                            .translationY(getDp(0))
                            .setDuration(300)
                            .start()
                    }

                    // Only the page currently shown receives showEdit; position 0 is the models
                    // fragment, any other position the configs fragment.
                    if (binding.viewPager2.currentItem == 0)(fragments.first() as DownloadModelsRecordFragment).showEdit(isEdit)
                    else (fragments[1] as DownloadConfigsRecordFragment).showEdit(isEdit)
                }
            })
        }

        val magicIndicator = binding.magicIndicator
        val commonNavigator = CommonNavigator(this)
        // With adjust mode off, tabs keep their own width instead of being stretched across the
        // strip.
        commonNavigator.isAdjustMode = false
        commonNavigator.leftPadding = getDp(10).toInt()
        commonNavigator.adapter = navigatorAdapter
        magicIndicator.navigator = commonNavigator

        titleViewMargin(magicIndicator, 0, getDp(20).toInt())

        //去除整个ViewPager2上下左右滑动时的边缘发光效果
        binding.viewPager2.noEdgeEffect()
        //去除ViewPager2滑动第二项时，出现的边缘发光效果
        binding.viewPager2.overScrollMode = View.OVER_SCROLL_NEVER
        // Pager scroll events are forwarded to the indicator so the tab highlight follows swipes
        // as well as taps.
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // On every page change both fragments drop their selections and both labels are reset,
            // so items picked on one page can never be deleted from the other.
            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)

                binding.tvDel.text = I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "delete"
                )
                (fragments.first() as DownloadModelsRecordFragment).selectAll(false)
                (fragments[1] as DownloadConfigsRecordFragment).selectAll(false)
                binding.tvAll.text = I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "select_all"
                )

                // Tracking label follows the page: position 0 reports "model", position 1 reports
                // "print_set".
                when(position){
                    0->{
                        //埋点
                        SZTrackManager.getInstance().trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK,
                            "download_history",
                            null,
                            null,
                            "model",
                            null,
                            null,
                            null,
                            true
                        )
                    }

                    1->{
                        //埋点
                        SZTrackManager.getInstance().trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK,
                            "download_history",
                            null,
                            null,
                            "print_set",
                            null,
                            null,
                            null,
                            true
                        )
                    }
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
        // Item count comes from titles, which holds two entries, so createFragment is only asked
        // for indexes 0 and 1 of pages.
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            // Taken here in onCreate, so after recreation the pages the pager restores get their
            // onSelect callbacks before their views, and with them their list adapters, are made.
            private val pages = fragments
            override fun getItemCount() = titles.size
            override fun createFragment(position: Int) = pages[position] as Fragment
        }

        binding.tvAll.setOnClickListener {
            when (binding.viewPager2.currentItem) {
                0 -> {
                    // The list counts as fully selected only when it is non-empty and every item
                    // is selected; then the tap deselects all, otherwise it selects all. For
                    // example, 2 of 3 selected gives false and selectAll(true); an empty list also
                    // gives selectAll(true).
                    val updown = (fragments.first() as DownloadModelsRecordFragment).adapter.currentList.run {
                        isNotEmpty() && all { it.isSelect }
                    }
                    (fragments.first() as DownloadModelsRecordFragment).selectAll(!updown)
                }

                else -> {
                    val updown = (fragments[1] as DownloadConfigsRecordFragment).modelsRecordAdapter.currentList.run {
                        isNotEmpty() && all { it.isSelect }
                    }
                    (fragments[1] as DownloadConfigsRecordFragment).selectAll(!updown)
                }
            }
        }
        binding.tvDel.setOnClickListener {

            // Counts selected rows on the visible page only, using the adapter that belongs to
            // that fragment.
            val select = when (binding.viewPager2.currentItem) {
                0 -> {
                    (fragments.first() as DownloadModelsRecordFragment)
                        .adapter.currentList.filter { it.isSelect }.size
                }

                else -> {
                    (fragments[1] as DownloadConfigsRecordFragment)
                        .modelsRecordAdapter.currentList.filter { it.isSelect }.size

                }
            }

            // With nothing selected the tap does nothing: no tracking event and no request.
            if (select == 0)return@setOnClickListener

            val idList = mutableListOf<String>()
            if (binding.viewPager2.currentItem==0){
                val list = (fragments.first() as DownloadModelsRecordFragment).adapter.currentList.filter { it.isSelect }
                // A null id is kept as an empty string, so selected ids "a", null and "c" become
                // "a,,c" when joined below.
                idList.addAll(list.map { it.id ?:"" })

                //埋点
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    "download_history",
                    null,
                    null,
                    "del_dwonload_model",
                    null,
                    null,
                    null,
                    true
                )
            }else{
                val list = (fragments[1] as DownloadConfigsRecordFragment).modelsRecordAdapter.currentList.filter { it.isSelect }
                idList.addAll(list.map { it.id ?:"" })

                //埋点
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    "download_history",
                    null,
                    null,
                    "del_dwonload_printset",
                    null,
                    null,
                    null,
                    true
                )
            }

            // Runs in lifecycleScope, so collecting the delete result stops if the activity is
            // destroyed first.
            lifecycleScope.launch {
                downloadVM.deleteRecord(idList.joinToString(","))
                    .collect {
                        // Only a true result leaves edit mode; false leaves the selection, edit
                        // state and translated views as they were.
                        if (it) {
                            isEdit = false
                            binding.viewPager2.isUserInputEnabled = true

                            binding.viewPager2
                                .animate()
                                .translationY(getDp(0))
                                .setDuration(300)
                                .start()
                            binding.llBottom.animate()
                                .translationY(getDp(0))
                                .setDuration(300)
                                .start()

                            // Only the page that was visible is taken out of edit mode and
                            // reloaded.
                            if (binding.viewPager2.currentItem == 0){
                                (fragments.first() as DownloadModelsRecordFragment).showEdit(false)
                                (fragments.first() as DownloadModelsRecordFragment).refresh()
                            }else{
                                (fragments[1] as DownloadConfigsRecordFragment).showEdit(false)
                                (fragments[1] as DownloadConfigsRecordFragment).refresh()
                            }

                            // Resets the delete label to its plain text without a count, since the
                            // selection is gone after refresh.
                            binding.tvDel.text = I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_web_homepage_model_list_model_tab_published_delet"
                            )

                        }
                    }
            }

        }

    }

    /**
     * Order must match fragments: index 0 is the models tab, index 1 the print profile tab.
     */
    internal val titles:List<String> by lazy {
        listOf(
            I18nTextFinder.findText(BaseApplication.instance!!,"app_web_homepage_model_list_model_tab"),
            I18nTextFinder.findText(BaseApplication.instance!!,"app_web_homepage_model_list_printprofile_tab")
        )
    }

    /**
     * Both fragments are created once, the first time this list is used, unless the pager already
     * restored them after recreation (tags "f0" and "f1"), in which case those are used. Their
     * select callbacks update the shared bottom bar labels.
     */
    internal val fragments:List<BaseFragment<FragmentDownloadModelsRecordBinding>> by lazy {
        // the callbacks write to this screen's bottom bar, not to the fragment's own binding
        val binding = this@DownloadRecordActivity.binding
        // If the tag lookup finds nothing or a fragment of another type, the safe cast yields null
        // and a new instance is made.
        val modelsFragment = (supportFragmentManager.findFragmentByTag("f0") as? DownloadModelsRecordFragment
            ?: DownloadModelsRecordFragment()).apply {
            // Both callback arguments are ignored; the labels are recomputed from the whole
            // current list on every call.
            onSelect = {_, _ ->
                val size = adapter.currentList.count {
                    it.isSelect
                }

                if (size == 0){
                    binding.tvDel.text = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_web_homepage_model_list_model_tab_published_delet"
                    )
                }else{
                    // With a count, "(%s)" is appended to the delete text and filled with the
                    // size, so 3 selected rows give the text followed by "(3)".
                    binding.tvDel.text = String.format(
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "app_web_homepage_model_list_model_tab_published_delet"
                        )+"(%s)",
                        size)
                }

                //改变全选状态
                for(model in adapter.currentList){
                    // Each selected item sets the label to "deselect_all" and moves on; the first
                    // unselected one sets "select_all" and stops. For [selected, unselected,
                    // selected] the label ends as "select_all"; an empty list leaves the label
                    // unchanged.
                    if (model.isSelect){
                        binding.tvAll.text = I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "deselect_all"
                        )
                        continue
                    }else{
                        //只要有一个没有选中就是全选
                        binding.tvAll.text = I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "select_all"
                        )
                        break
                    }
                }
            }
        }
        // Mirrors the models fragment setup, with tag "f1" and the configs fragment's own
        // modelsRecordAdapter.
        val configsFragment = (supportFragmentManager.findFragmentByTag("f1") as? DownloadConfigsRecordFragment
            ?: DownloadConfigsRecordFragment()).apply {
            // Same label rules as the models callback, computed over modelsRecordAdapter instead
            // of adapter.
            onSelect = {_, _ ->
                val size = modelsRecordAdapter.currentList.count {
                    it.isSelect
                }

                if (size == 0){
                    binding.tvDel.text = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_web_homepage_model_list_model_tab_published_delet"
                    )
                }else{
                    binding.tvDel.text = String.format(
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "app_web_homepage_model_list_model_tab_published_delet"
                        )+"(%s)",
                        size)
                }

                //改变全选状态
                for(model in modelsRecordAdapter.currentList){
                    // Stops at the first unselected row, so "deselect_all" survives only when
                    // every row is selected.
                    if (model.isSelect){
                        binding.tvAll.text = I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "deselect_all"
                        )
                        continue
                    }else{
                        binding.tvAll.text = I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "select_all"
                        )
                        break
                    }
                }
            }
        }
        // Models first, configs second; every cast to a concrete fragment type in this class
        // relies on this order.
        listOf(modelsFragment,configsFragment)
    }

    /**
     * Built lazily the first time initView assigns it to the navigator, by which time titles can
     * be read.
     */
    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            /**
             * One TagTitleView per tab, padded 12 dp on each side with 12 sp centred text.
             */
            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                TagTitleView(context).apply {
                    text = titles[index]
                    setPadding(getDp(12).toInt(), 0, getDp(12).toInt(), 0)
                    gravity = Gravity.CENTER
                    this.mSelectBg = R.drawable.shape_rectangle_solid_328d_corner2
                    this.mNormalBg = 0
                    // Selected tabs use the primary color and unselected tabs the grey color.
                    this.selectedColor =
                        ContextCompat.getColor(this@DownloadRecordActivity, R.color.colorPrimary)
                    this.normalColor =
                        ContextCompat.getColor(this@DownloadRecordActivity, R.color.color_777777)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    // Tapping a tab changes the pager item, which runs onPageSelected and so
                    // clears selections and sends tracking as a swipe would.
                    setOnClickListener { binding.viewPager2.currentItem = index }
                }

            /**
             * No separate indicator is drawn; the selected state is shown only by the title view's
             * background and color.
             */
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
    }
}
