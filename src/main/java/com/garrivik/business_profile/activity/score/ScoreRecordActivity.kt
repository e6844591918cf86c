/*
 * Shows a paged history of point records that can be filtered to all, acquired or spent entries,
 * with pull-to-refresh and load-more. A three-tab indicator sets the filter type, and switching to
 * a different tab resets to page one. Both refresh and load-more ask the history view model for a
 * page using the language, the type and the page number. The history observer reads isLoadMore to
 * decide whether a result replaces the list and recomputes the totals, or is appended. The profile
 * view model's score observer also writes the balance text, so whichever emits last is what stays
 * shown.
 */
package com.garrivik.business_profile.activity.score

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.adapter.point.PointHistoryAdapter
import com.garrivik.business_profile.databinding.ActivityScoreRecordBinding
import com.garrivik.business_profile.view.ScaleTransitionPagerTitleView
import com.garrivik.business_profile.viewModel.PointHistoryVM
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_service.http.resp.SZPointHistoryResultModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * 积分记录
 */
class ScoreRecordActivity : BaseActivity<ActivityScoreRecordBinding>() {
        private val historyVModel: PointHistoryVM by viewModel()
        private val profileVM: ProfileVM by viewModel()

        /**
         * Set by loadMoreAction and cleared by refreshAction before each request. The history
         * observer reads it to choose between replacing the list and appending to it.
         */
        private var isLoadMore = false
        /**
         * Page number sent with each request. After a refresh, two load-mores request pages 2 and
         * then 3.
         */
        private var currentPage = 1

    /**
     * The order of these labels must match the index-to-type mapping in the tab click handler: 0
     * is all, 1 is acquire, 2 is spend.
     */
    private val titles by lazy {
        arrayOf(
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "scoreTitle24"
            ),//全部
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "scoreTitle25"
            ),//增加
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "scoreTitle26"
            )//减少
        )
    }

    /**
     * Filled from the default locale in initData before the first request. It stays empty until
     * then.
     */
    private var language = ""
    /**
     * These totals come from a non-empty first page and are kept across refreshes. An empty result
     * therefore carries the previous totals in its placeholder record.
     */
    var inScore = 0
    var offScore = 0

    private var type = "all"
    /**
     * Remembers the last clicked type, so tapping the already selected tab does not fetch again.
     */
    private var last_type = "all"

    override fun initView() {
        super.initView()
        paddingTopStatusBarHeight(binding.viewTitle?.flTitle!!)
        setTitleName(
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "scoreTitle40"
            )
        )
        binding.viewTitle?.ivRight2?.setImageResource(com.garrivik.lib_resource.R.mipmap.icon_score_task_rule)
        binding.viewTitle?.ivRight2?.visibility = View.VISIBLE
        // Taps are debounced with a 300 ms window before the app routes to the score rule screen.
        binding.viewTitle?.ivRight2?.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                BusinessRoute.route("/profile/scoreRule")
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(
            this@ScoreRecordActivity,
            LinearLayoutManager.VERTICAL,
            false
        )
        // This first access creates the lazy adapter.
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshListener {
            refreshAction()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMoreAction()
        }

        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView =
                    ScaleTransitionPagerTitleView(context)
                clipPagerTitleView.text = titles[index]
                clipPagerTitleView.normalColor = getColor(com.garrivik.lib_resource.R.color.black333)
                clipPagerTitleView.selectedColor = getColor(com.garrivik.lib_resource.R.color.color_198CFF)
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                // Tapping "acquire" twice sets the type both times, but refreshAction runs only on
                // the first tap, because last_type already matches on the second.
                clipPagerTitleView.setOnClickListener {
                    when (index) {
                        0 -> {
                            type = "all"
                        }
                        1 -> {
                            type = "acquire"
                        }
                        2 -> {
                            type = "spend"
                        }
                    }
                    // No pager drives the indicator, so the selection and a zero scroll offset are
                    // pushed to it by hand to move the line under the tab.
                    binding.magicIndicator.onPageSelected(index)
                    binding.magicIndicator.onPageScrolled(index, 0F, 0)

                    if (!TextUtils.equals(last_type, type)) {
                        refreshAction()
                    }
                    last_type = type
                }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.lineHeight = getDp(1.5f)
                indicator.setColors(
                    ContextCompat.getColor(
                        context,
                        com.garrivik.lib_resource.R.color.colorPrimary
                    )
                )
                return indicator
            }

        }
        binding.magicIndicator.setNavigator(commonNavigator)
    }

    override fun initData() {
        super.initData()
        // The language has to be set before this first refresh, because every request sends it.
        language = Locale.getDefault().language
        refreshAction()
    }

    override fun initConfig() {
        super.initConfig()
        historyVModel.historyLiveData.observeKt { items ->
            if (items != null) {
                if (!isLoadMore) {
                    if (items.isEmpty()) {
                        // An empty first page gets one placeholder record carrying the current
                        // inScore and offScore. The list from LiveData is changed in place, and
                        // finishing with no more data stops further load-more.
                        items.add(0, SZPointHistoryResultModel(0,0,0,0,"",0,0,0,0,0,0,0.0,"",0,"","","","",0,inScore, offScore))
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        // Every record is tagged with itemType 3. inScore and offScore are
                        // overwritten on each pass, so the last record's values win, and a null
                        // counts as 0.
                        for (item in items) {
                            item.itemType = 3
                            inScore = item.inScore ?: 0
                            offScore = item.offScore ?: 0
                        }
                        binding.tvTotalIn.text =
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "scoreTitle27") + inScore
                        binding.tvTotalOut.text = I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "scoreTitle28") + offScore
                        // The balance is in minus out, with a floor of 0. For example, 150 in and
                        // 120 out shows "30", while 120 in and 150 out shows "0".
                        binding.tvScoreNum.text =
                            if ((inScore - offScore) > 0) {
                                (inScore - offScore).toString()
                            } else {
                                "0"
                            }
                        binding.refreshLayout.finishRefresh()
                    }
                    adapter.setList(items)
                } else {
                    // On an empty page, currentPage stays at the incremented value and load-more
                    // is closed off with no more data.
                    if (items.isEmpty()) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        for (item in items) {
                            item.itemType = 3
                        }
                        adapter.addList(items)
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            }
        }

        // This overwrites the balance computed from the history, and a null level shows as "0".
        profileVM.userScoreLv.observeKt { lv ->
            binding.tvScoreNum.text = "${lv ?: 0}"
        }
    }

    private val adapter by lazy {
        // Starts with an empty list and an empty callback. The observer fills the list through
        // setList and addList.
        PointHistoryAdapter(mutableListOf()) {}
    }

    /**
     * The page number is advanced and the flag is set before the request, so the observer appends
     * the result.
     */
    private fun loadMoreAction() {
        currentPage++
        isLoadMore = true

        historyVModel.getPointHistoryList(language, type, currentPage)
    }

    /**
     * Returns to the first page and clears the flag, so the observer replaces the list and
     * recomputes the totals.
     */
    private fun refreshAction() {
        isLoadMore = false
        currentPage = 1

        historyVModel.getPointHistoryList(language, type, currentPage)
    }
}
