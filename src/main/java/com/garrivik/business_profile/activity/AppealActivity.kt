/*
 * Shows a paged list of the user's appeals or reports. The list is filtered by a target type,
 * picked from a three-title indicator, and by an audit status, picked from three text tabs. Both
 * selectors lead to refreshAction, which resets to page 1 and asks ProfileVM for the list;
 * reaching the list footer calls loadMoreAction for the next page. All results arrive through one
 * observer on appealLiveData, which uses isLoadMore to choose between replacing and appending rows
 * and to pick the matching finish call. Cancelling an item goes through a confirmation dialog and
 * a ProfileVM flow, and the row is removed only when that flow reports success.
 */
package com.garrivik.business_profile.activity

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.adapter.AppealAdapter
import com.garrivik.business_profile.databinding.ActivityAppealBinding
import com.garrivik.business_profile.view.ScaleTransitionPagerTitleView
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.req.AppealParam
import com.garrivik.lib_service.http.resp.AppealListResp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppealActivity : BaseActivity<ActivityAppealBinding>() {

    private val profileVM: ProfileVM by viewModel()
    /**
     * Index of the indicator title last selected. It decides whether a title click triggers a
     * reload and which tracking name a confirmed cancel sends. It starts at 0, which matches the
     * initial targetType "model".
     */
    var lastIndex = 0
    /**
     * refreshAction sets this to false and loadMoreAction sets it to true before each request. The
     * observer reads it when the response arrives, so each response is handled by the kind of the
     * most recent request.
     */
    private var isLoadMore = false

    //0-全部 1-已审核 2-审核中
    private var lastTab = 0
    /**
     * Tab positions from clickTab map crosswise: position 1 (tvAppealed) sets 2, and position 2
     * (tvUnAppeal) sets 1. Requests send mAuditStatus - 1 as the status argument, so reviewing
     * sends 0 and reviewed sends 1; a value of 0 sends no status.
     */
    private var mAuditStatus = 0 // 0-全部 1-审核中 2-已审核


    /**
     * Indicator labels in click-handler order: index 0 is "model", 1 is "print_config" and 2 is
     * "comment". They are read during construction, so BaseApplication.instance must already be
     * set.
     */
    val titles = arrayOf(I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_history_report_model_tab"),
        I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_history_report_printprofile_title"),
        I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_history_report_comment_title"))

    /**
     * Sent with every list request; only the indicator click handler changes it.
     */
    var targetType = "model"
    /**
     * Base tab labels; the observer appends a count in parentheses when that count is nonzero.
     */
    private var reviewingStr = I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_history_report_reviewing")
    private var reviewedStr = I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_history_report_reviewed")
    private var allStr = I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_history_report_all")

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_history_report_title"))
        binding.layoutTitle.flTitle.paddingTopStatusBarHeight()
        binding.tvAppealed.text = reviewedStr
        binding.tvUnAppeal.text = reviewingStr
        // With isAdjustMode false, titles keep their natural width instead of being spread evenly
        // across the indicator.
        binding.magicIndicator.apply {
            navigator = CommonNavigator(this@AppealActivity).apply {
                adapter = navigatorAdapter
                isAdjustMode = false
                rightPadding = 50.dp.toInt()
                leftPadding = 5.dp.toInt()
            }
        }

        // Pull-to-refresh restarts at page 1, and reaching the footer fetches the next page.
        binding.refreshLayout.apply {
            setOnRefreshListener { refreshAction() }
            setOnLoadMoreListener { loadMoreAction() }
            setRefreshFooter(SZSmartFooter(this@AppealActivity))
        }
        binding.recyclerView.apply {
            itemAnimator = null
            adapter = appealAdapter
            layoutManager = LinearLayoutManager(this@AppealActivity, RecyclerView.VERTICAL, false)
        }

        // Each tab ignores repeat clicks within 300 ms, which limits back-to-back reloads.
        binding.tvAll.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                clickTab(0)
            }
        })

        binding.tvAppealed.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                clickTab(1)
            }
        })

        binding.tvUnAppeal.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                clickTab(2)
            }
        })

    }

    override fun initData() {
        super.initData()
        // The first load uses the defaults: target type "model", all statuses, page 1.
        refreshAction()
    }

    override fun initConfig() {
        super.initConfig()
        // One observer serves both refresh and load-more responses. For example, auditCount.all of
        // 12 shows allStr + "(12)", while 0 or a null count shows allStr alone.
        profileVM.appealLiveData.observe(this, Observer { resp->
            binding.tvAll.text = if ((resp?.auditCount?.all ?: 0) == 0) allStr else allStr + "(${resp?.auditCount?.all ?: 0})"
            binding.tvUnAppeal.text = if ((resp?.auditCount?.auditing ?: 0) == 0) reviewingStr else reviewingStr + "(${resp?.auditCount?.auditing ?: 0})"
            binding.tvAppealed.text = if ((resp?.auditCount?.audited ?: 0) == 0) reviewedStr else reviewedStr + "(${resp?.auditCount?.audited ?: 0})"

            // On refresh, a non-null items list replaces the adapter content even when it is
            // empty. A null list clears the rows and marks the footer as having no more data.
            if (!isLoadMore) {
                resp?.items?.let {
                    appealAdapter.setList(it)
                    binding.refreshLayout.finishRefresh()
                } ?: kotlin.run {
                    appealAdapter.clearList()
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                }
            } else {
                // On load more, a non-null list is appended. A null list keeps the existing rows
                // and stops further loading.
                resp?.items?.let {
                    appealAdapter.addList(it)
                    binding.refreshLayout.finishLoadMore()
                } ?: kotlin.run {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }


        })

    }


    /**
     * tab点击事件
     */
    private fun clickTab(pos: Int) {
        // Every call restyles all three tabs so that exactly one is highlighted, then records the
        // status to send.
        when (pos) {
            0 -> {
                binding.tvAll.setTextColor(getColor(R.color.colorPrimary))
                binding.tvAppealed.setTextColor(getColor(R.color.color_777777))
                binding.tvUnAppeal.setTextColor(getColor(R.color.color_777777))
                binding.tvAll.setBackgroundResource(R.drawable.shape_rectangle_solid_328d_corner2)
                binding.tvAppealed.setBackgroundColor(getColor(R.color.white))
                binding.tvUnAppeal.setBackgroundColor(getColor(R.color.white))
                mAuditStatus = 0
            }
            1 -> {
                binding.tvAll.setTextColor(getColor(R.color.color_777777))
                binding.tvAppealed.setTextColor(getColor(R.color.colorPrimary))
                binding.tvUnAppeal.setTextColor(getColor(R.color.color_777777))
                binding.tvAll.setBackgroundColor(getColor(R.color.white))
                binding.tvAppealed.setBackgroundResource(R.drawable.shape_rectangle_solid_328d_corner2)
                binding.tvUnAppeal.setBackgroundColor(getColor(R.color.white))
                mAuditStatus = 2
            }
            2 -> {
                binding.tvAll.setTextColor(getColor(R.color.color_777777))
                binding.tvAppealed.setTextColor(getColor(R.color.color_777777))
                binding.tvUnAppeal.setTextColor(getColor(R.color.colorPrimary))
                binding.tvAll.setBackgroundColor(getColor(R.color.white))
                binding.tvAppealed.setBackgroundColor(getColor(R.color.white))
                binding.tvUnAppeal.setBackgroundResource(R.drawable.shape_rectangle_solid_328d_corner2)
                mAuditStatus = 1
            }
        }

        // Clicking the current tab again only restyles it and makes no request. lastTab is updated
        // after refreshAction, which reads the mAuditStatus already set above.
        if (lastTab == pos) return
        refreshAction()
        lastTab = pos
    }

    /**
     * 1-based page number of the last request.
     */
    private var currentPage = 1

    /**
     * Resets paging and requests the first 20 items for the current targetType and status. When
     * mAuditStatus is 0, the status argument is left at AppealParam's default.
     */
    fun refreshAction() {
        isLoadMore = false
        currentPage = 1
        profileVM.getAppealList(
            if (mAuditStatus == 0) AppealParam(targetType, pageSize = 20, pageNumber = currentPage) else AppealParam(
                targetType,
                mAuditStatus - 1, 20, currentPage
            )
        )
    }

    private fun loadMoreAction() {
        // Example: after a refresh at page 1, the first load-more requests page 2 with pageSize
        // 20, and the next one page 3. The counter advances before the request, whatever the
        // response turns out to be.
        currentPage++
        isLoadMore = true
        profileVM.getAppealList(
            if (mAuditStatus == 0) AppealParam(targetType, pageSize = 20, pageNumber = currentPage) else AppealParam(
                targetType,
                mAuditStatus - 1, 20, currentPage
            )
        )
    }


    /**
     * 取消申诉列表Adapter
     */
    val appealAdapter by lazy {
        // Created lazily when initView first attaches it. Its item callback receives the entity
        // and its adapter position, then opens the confirmation dialog.
        AppealAdapter(ArrayList()){ appeal,pos->
            showDeletePop(appeal,pos)
        }
    }

    /**
     * Runs in lifecycleScope, so collection stops when the activity is destroyed. The position
     * used is the one captured when the dialog opened.
     */
    private fun deleteItem(id: Int, pos: Int) {
        lifecycleScope.launch {
            // A false result leaves the row in place and shows nothing.
            profileVM.cancelAppeal(id).collect { isSuccess ->
                if (isSuccess) {
                    appealAdapter.deleteItem(pos)
                }
            }
        }
    }

    /**
     * Chooses the confirmation text from the item's type and status. On confirm, it starts the
     * cancel request and sends a click event.
     */
    fun showDeletePop(item: AppealListResp.AppealEntity, pos: Int) {
        // Comment items use the report wording and all other types use the appeal wording. An
        // auditStatus of 1 selects the "delet" key, and any other value selects the "cancel" key.
        val content = if (item.targetType == "comment") {
            if (item.auditStatus != 1) I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_history_report_cancel_report_tips_title") else I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_history_report_delet_report_tips_title")
        } else {
            if (item.auditStatus != 1) I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_history_report_cancel_appeal_tips_title") else I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_history_report_delet_appeal_tips_title")
        }
        // The dialog has an empty title, and only the sure action is given a callback.
        AlertViewUtil.createAlertView(this,"", content, I18nTextFinder.findText(BaseApplication.instance!!, "sure"), I18nTextFinder.findText(BaseApplication.instance!!, "cancel"), sureAction = {
            deleteItem(item.id, pos)

            val tracekstr = when(lastIndex){
                // The tracking name follows lastIndex, the selected indicator title, not the
                // item's own targetType. An index outside 0 to 2 sends an empty name.
                0 -> "cancel_model_report"
                1 -> "cancel_printset_report"
                2 -> "cancel_comment_report"
                else -> ""
            }


            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "report_history",
                "",
                "",
                tracekstr,
                immediately = true
                )

        }).show()
    }


    /**
     * 指示器
     */
    private val navigatorAdapter by lazy {
        // Supplies the navigator with one title per entry in titles and a fixed-size underline.
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            @SuppressLint("ResourceAsColor")
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ScaleTransitionPagerTitleView(context).apply {
                    text = titles[index]
                    normalColor = ContextCompat.getColor(this@AppealActivity, R.color.color888)
                    selectedColor = ContextCompat.getColor(this@AppealActivity, R.color.colorPrimary)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    setOnClickListener {
                        // Selection is pushed into the indicator by hand: onPageSelected
                        // highlights the title, and onPageScrolled with zero offset moves the
                        // underline beneath it.
                        binding.magicIndicator.onPageSelected(index)
                        binding.magicIndicator.onPageScrolled(index, 0f, 0)
                        // targetType is assigned before the repeat-click check, so it is set even
                        // when the same title is clicked again. The returned string is the
                        // tracking widget name.
                        val page_id = when(index){
                            0 -> {
                                targetType = "model"
                                "model_report"
                            }
                            1 -> {
                                targetType = "print_config"
                                "print_set_report"
                            }
                            2 -> {
                                targetType = "comment"
                                "comment_report"
                            }
                            else -> {
                                "model_report"
                            }
                        }
                        // Clicking the title that is already selected sends no event and makes no
                        // request.
                        if (lastIndex == index) return@setOnClickListener
                        SZTrackManager.getInstance().trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK,
                            pageId = "report_history",
                            widgetName = page_id,
                            immediately = true
                        )
                        // The status tab and mAuditStatus are kept, so switching type reloads page
                        // 1 with the same status filter.
                        refreshAction()
                        lastIndex = index
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at lineWidth (32 dp) instead of the title's
                    // width. The line is 2 dp tall and offset 4 dp from the bottom.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setColors(ContextCompat.getColor(this@AppealActivity, R.color.color_primary_30_alpha))
                    lineHeight = 2.dp.toFloat()
                    lineWidth = 32.dp.toFloat()
                    yOffset = 4.dp.toFloat()
                }
            }
        }
    }
}
