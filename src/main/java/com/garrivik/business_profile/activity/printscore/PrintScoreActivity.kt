/*
 * Shows a paged list of print score entries, filtered by a three-tab rating status, with data from
 * PrintScoreVM. Tapping a tab sets the status, clears the cursor and reloads. Pull-to-refresh
 * fetches the counts again and loads the first page, and load-more sends the saved lastId cursor.
 * getData reads isLoadMore, status and lastId, so every caller sets those fields before calling
 * it. Count updates rewrite the tab titles with totals in brackets, and deleting an entry reloads
 * the first page of the current filter.
 */
package com.garrivik.business_profile.activity.printscore

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.adapter.PrintScoreAdapter
import com.garrivik.business_profile.databinding.ActivityPrintScoreBinding
import com.garrivik.business_profile.view.TagTitleView
import com.garrivik.business_profile.viewModel.PrintScoreVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.req.PrintCfgScoreListParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.titleViewMargin
import com.garrivik.router.BusinessRoute
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrintScoreActivity : BaseActivity<ActivityPrintScoreBinding>() {

    /**
     * Tab labels without counts at first. initConfig replaces them when counts arrive, and
     * getCount and getTitleView read whatever array is current.
     */
    private var titles: Array<String> = arrayOf(
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_ratings_tab_all"),
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_ratings_tab_notrated"),
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_ratings_tab_rated"))

    private val printScoreVM by viewModel<PrintScoreVM>()

    /**
     * When false, the next response replaces the list. When true, the response is appended.
     */
    private var isLoadMore = false

    /**
     * Index of the tab last loaded. Tapping the same tab again only re-selects the indicator and
     * skips the reload.
     */
    private var lastIndex: Int = 0
    /**
     * Rating filter sent with each list request. It is empty for the first tab.
     */
    private var status = ""
    /**
     * Paging cursor. Empty asks for the first page, and each response sets it from nextId.
     */
    private var lastId = ""

    private val printScoreAdapter: PrintScoreAdapter by lazy {
        // The three callbacks open the detail screen, open the edit screen and delete the entry.
        // Detail and edit pass the entity in a bundle under the key "entity".
        PrintScoreAdapter(mutableListOf(), { entity, _ ->
            BusinessRoute.routeWithBundle("/profile/printScoreDetail", bundleOf("entity" to entity))
        }, { entity, _ ->
            BusinessRoute.routeWithBundle("/profile/printScoreEdit", bundleOf("entity" to entity))
        }, { entity, _ ->
            lifecycleScope.launch {
                // After a successful delete, the cursor and mode are reset so the current filter
                // reloads from its first page.
                printScoreVM.deletePrintCfgScore(entity.id).collect {
                    if (it) {
                        lastId = ""
                        isLoadMore = false
                        getData()
                    }
                }
            }
        })
    }

    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Each index gets a new title view that reads the current titles array, so count
                // labels show up whenever the views are rebuilt.
                val scoreTitleView = TagTitleView(this@PrintScoreActivity)
                scoreTitleView.text = titles[index]
                scoreTitleView.mSelectBg = R.drawable.shape_rectangle_solid_e5f7_corner2
                scoreTitleView.mNormalBg = 0
                scoreTitleView.setNormalColor(ContextCompat.getColor(this@PrintScoreActivity, R.color.color_666666))
                scoreTitleView.setSelectedColor(ContextCompat.getColor(this@PrintScoreActivity, R.color.colorPrimary))
                scoreTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                scoreTitleView.setOnClickListener {
                    // Tab index selects the rating filter sent with the list request
                    status = when (index) {
                        0 -> ""
                        1 -> "unrate"
                        2 -> "rated"
                        else -> status
                    }
                    // No pager drives this indicator, so each tap pushes the selection and a zero
                    // scroll offset to it directly.
                    binding.magicIndicator.onPageSelected(index)
                    binding.magicIndicator.onPageScrolled(index, 0f, 0)
                    // Status is assigned above before this check, but the same index maps to the
                    // same value. For example, tapping tab 1 twice sends only one request.
                    if (lastIndex == index) {
                        return@setOnClickListener
                    }
                    lastId = ""
                    isLoadMore = false
                    getData()
                    lastIndex = index
                }
                return scoreTitleView
            }

            /**
             * Returning null means no indicator is drawn, so the selected state shows only through
             * the title views.
             */
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }

        }
    }

    override fun initView() {
        super.initView()
        binding.layoutTitle.flTitle.paddingTopStatusBarHeight()
        setTitleName(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_ratings_title"))
        with(binding.magicIndicator) {
            val commonNavigator = CommonNavigator(this@PrintScoreActivity)
            // With adjust mode off, titles keep their own widths instead of sharing the bar's
            // width evenly.
            commonNavigator.isAdjustMode = false
            commonNavigator.leftPadding = getDp(14).toInt()
            commonNavigator.adapter = navigatorAdapter
            navigator = commonNavigator
        }
        with(binding.refreshLayout) {
            // A refresh also fetches the counts again so the tab labels stay current.
            setOnRefreshListener {
                printScoreVM.getPrintCfgScoreCount()
                lastId = ""
                isLoadMore = false
                getData()
            }
            setOnLoadMoreListener {
                isLoadMore = true
                getData()
            }
            setRefreshFooter(SZSmartFooter(this@PrintScoreActivity))
            // After a 300 ms delay this fires the refresh listener, which loads the first page
            // with the initial empty status.
            autoRefresh(300)
        }
        with(binding.recyclerView) {
            // No animations run when the list is replaced or appended.
            itemAnimator = null
            adapter = printScoreAdapter
            layoutManager = LinearLayoutManager(this@PrintScoreActivity, RecyclerView.VERTICAL, false)
        }
    }

    override fun initData() {
        super.initData()
        // Counts are fetched here and again by the automatic refresh started in initView.
        printScoreVM.getPrintCfgScoreCount()
    }

    override fun initConfig() {
        super.initConfig()
        // A null count is ignored, and the previous titles stay.
        printScoreVM.countLv.observe(this) {
            if (it != null) {
                // A total of 12 gives the "all" label followed by " ( 12 )". A zero count shows
                // the plain label.
                val all: String = if (it.total == 0) {
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_ratings_tab_all")
                } else {
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_ratings_tab_all") + " ( " + it.total + " )"
                }
                val notRated: String = if (it.unrateCnt == 0) {
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_ratings_tab_notrated")
                } else {
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_ratings_tab_notrated") + " ( " + it.unrateCnt + " )"
                }
                val rated: String = if (it.ratedCnt == 0) {
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_ratings_tab_rated")
                } else {
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_ratings_tab_rated") + " ( " + it.ratedCnt + " )"
                }
                // The navigator adapter reads this new array when it builds title views. After
                // that, titleViewMargin is called on the indicator with a value of 20 dp.
                titles = arrayOf(all, notRated, rated)
                binding.magicIndicator.titleViewMargin(0, getDp(20).toInt())
            }
        }
    }

    /**
     * Requests pages of 20 for the current status, starting from the current cursor.
     */
    private fun getData() {
        lifecycleScope.launch {
            printScoreVM.getPrintCfgScoreList(PrintCfgScoreListParam(status, lastId,
                20)).collect {
                // A null response or a null nextId clears the cursor, so a later load-more asks
                // for the first page.
                lastId = it?.nextId ?: ""
                // Load-more stays enabled unless end is true. A null response counts as not ended.
                binding.refreshLayout.setEnableLoadMore(!(it?.end ?: false))
                // In replace mode, null items clear the list and mark no more data. In append
                // mode, null items only end the load-more with no more data.
                if (!isLoadMore) {
                    it?.items?.let { items ->
                        printScoreAdapter.setList(items)
                        binding.refreshLayout.finishRefresh()
                    } ?: run {
                        printScoreAdapter.clearList()
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                    }
                } else {
                    it?.items?.let { items ->
                        printScoreAdapter.addList(items)
                        binding.refreshLayout.finishLoadMore()
                    } ?: binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }
}
