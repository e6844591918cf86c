/*
 * Shows one weekly pick issue and keeps it in sync with WeekPrintVM. The issue number comes from
 * the intent extra and is requested in initData, by pull-to-refresh and from the period popup.
 * Every response arrives through weeklyPrintLiveData into bindWeeklyPrint, which fills the header,
 * rule text, countdown or ended state, collect icon and model list. A collect toggle stores the
 * intended state in pendingCollect before calling the VM, and collectResultLv applies it to
 * currentData only on success. startCountdown cancels any earlier timer before starting a new one,
 * and onDestroy cancels the last one.
 */
package com.garrivik.business_home.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.adapter.WeekModelAdapter
import com.garrivik.business_home.databinding.ActivityWeekPrintBinding
import com.garrivik.business_home.popup.WeekPeriodPopup
import com.garrivik.business_home.util.WeekPrintCountdownUtil
import com.garrivik.business_home.viewmodel.WeekPrintVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.ModelList
import com.garrivik.lib_service.http.resp.ScoreSiteListRspItem
import com.garrivik.lib_service.http.resp.WeeklyItem
import com.garrivik.lib_service.http.resp.WeeklyPrintCurrentResp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.SZLocaleLangCode
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.share.ShareHelper
import com.garrivik.share.data.ShareData
import com.garrivik.share.data.ShareSource
import com.garrivik.share.data.ShareTrackInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeekPrintActivity : BaseActivity<ActivityWeekPrintBinding>() {

    /**
     * Starts as the intent extra and is overwritten with the issueNo of each non-null response, so
     * it can become null if the server omits it.
     */
    var issueNo: Int? = 0
    /**
     * Must be assigned before a collect or tip click runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginVMService: LoginVMService
    private val weekPrintVM: WeekPrintVM by viewModel()

    /**
     * Only the third callback does anything: it is the tip click handled by c5TipClick.
     */
    private val modelAdapter: WeekModelAdapter by lazy {
        WeekModelAdapter(
            { },
            { },
            { c5TipClick() }
        )
    }

    /**
     * Held so a rebind or onDestroy can cancel the running timer.
     */
    private var countDownTimer: CountDownTimer? = null
    private var periodPopup: WeekPeriodPopup? = null

    /**
     * Last bound response, or null after an empty response; share, collect, refresh and the popup
     * all read their issue and ids from it.
     */
    private var currentData: WeeklyPrintCurrentResp? = null
    /**
     * Collected state requested but not yet confirmed by collectResultLv; null while no collect
     * request is waiting.
     */
    private var pendingCollect: Boolean? = null

    override fun initView() {
        super.initView()
        statusBarLightMode(false)
        // Falls back to 0 when the extra is absent, and that 0 is still requested.
        issueNo = intent.getIntExtra("param", 0)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = modelAdapter
        binding.recyclerView.itemAnimator = null

        binding.refreshLayout.setEnableScrollContentWhenRefreshed(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableOverScrollBounce(false)
        binding.refreshLayout.setEnableOverScrollDrag(false)

        // The header is closed right after the request is fired, so it does not wait for the
        // network; progress is shown through isLoading instead.
        binding.refreshLayout.setOnRefreshListener {
            refreshAction()
            binding.refreshLayout.finishRefresh()
        }

        initStickyTitle()

        binding.llPeriod.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                showPeriodPopup()
            }
        })

        binding.ivCollect.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                onCollectClick()
            }
        })

        binding.ivShare.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                // Share does nothing until a response has been bound.
                currentData?.let { resp ->
                    ShareHelper.show(
                        context = this@WeekPrintActivity,
                        data = ShareData(
                            shareUrl = resp.shareUrl.orEmpty(),
                            title = resp.title.orEmpty(),
                            author = resp.authorName.orEmpty(),
                            authorUrl = resp.authorAvatar.orEmpty(),
                            coverUrls = resp.coverUrls.orEmpty(),
                            shareSource = ShareSource.WEEKLY_PRINT,
                            trackInfo = ShareTrackInfo(),
                        ),
                    )
                }
            }
        })

        binding.emptyLayout.tvEmpty.text =
            I18nTextFinder.findText(BaseApplication.instance!!, "workOrderTitle22")

        // Starts the refresh animation after 100 ms, which runs the refresh listener, so
        // refreshAction fires in addition to the request from initData.
        binding.refreshLayout.autoRefresh(100)

        //刷新时，保持标题显示
        binding.refreshLayout.setHeaderInsetStart(60.getDp())

    }

    /**
     * The outer post runs after the first layout so the status-bar padding can be added; the inner
     * post waits for the next pass so flTitle.height already includes that padding when it is
     * copied to the placeholder.
     */
    private fun initStickyTitle() {
        binding.flTitle.post {
            binding.flTitle.paddingTopStatusBarHeight()
            // 重新同步占位高度
            binding.flTitle.post {
                binding.titlePlaceholder.updateLayoutParams { height = binding.flTitle.height }
                binding.titlePlaceholder.requestLayout() // 强制重新布局以确保修改生效
            }
        }
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val headerHeight = binding.clHeader.height
            // Example: clHeader 400 px high and scrollY 200 gives alpha 0.5; coerceAtLeast(1)
            // avoids dividing by zero before the header is measured.
            val alpha = (scrollY.toFloat() / headerHeight.coerceAtLeast(1)).coerceIn(0f, 1f)
            binding.flTitle.setBackgroundColor(Color.argb((255 * alpha).toInt(), 255, 255, 255))
            // 滚动超过50%时，返回按钮和状态栏文字颜色变暗
            val isLightMode = alpha > 0.5f
            binding.btnBack.setColorFilter(
                if (isLightMode) ContextCompat.getColor(
                    this,
                    R.color.black333
                ) else Color.WHITE
            )
            // Past the halfway point the title bar is nearly white, so the status bar switches to
            // light mode.
            statusBarLightMode(isLightMode)
        })
    }


    override fun initConfig() {
        super.initConfig()
        weekPrintVM.weeklyPrintLiveData.observe(this) {
            bindWeeklyPrint(it)
        }

        // A failed or false result leaves currentData and the icon unchanged, and pendingCollect
        // is cleared on every result.
        weekPrintVM.collectResultLv.observeKt { result ->
            if (result == true) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "operate_success"))
                pendingCollect?.let { collected ->
                    currentData = currentData?.copy(collected = collected)
                    updateCollectUi(collected)
                }
            }
            pendingCollect = null
        }

        weekPrintVM.isLoading.observeKt {
            if (it == true) showLoading() else hideLoading()
        }
    }

    override fun initData() {
        super.initData()
        // Requests the issue from the intent before any response exists.
        issueNo?.let { weekPrintVM.getArchivesWeekPrintByIssueNo(it) }
    }

    private fun refreshAction() {
        // Prefers the loaded issue, so a refresh reloads the issue picked in the popup rather than
        // the one from the intent.
        val targetIssue = currentData?.issueNo ?: issueNo
        targetIssue?.let { weekPrintVM.getArchivesWeekPrintByIssueNo(it) }
    }

    /**
     * A null response clears the list, shows the empty layout and the ended state, and leaves
     * issueNo at its previous value.
     */
    private fun bindWeeklyPrint(data: WeeklyPrintCurrentResp?) {
        currentData = data
        val safeData = data ?: run {
            binding.recyclerView.visibility = View.GONE
            binding.emptyLayout.root.visibility = View.VISIBLE
            modelAdapter.submitList(mutableListOf())
            showFinishedState()
            return
        }

        // Stored so later refreshes and the popup fall back to this issue.
        issueNo = safeData.issueNo

        // 周期：期号 标题 开始日期
        val periodTemplate = I18nTextFinder.findText(BaseApplication.instance!!, "app_weekly_pick_detail_period")
        // A missing issue number is shown as 1.
        val number = formatIssueNo(safeData.issueNo ?: 1)
        val periodText = periodTemplate.replace("{number}", number)
        val title = safeData.title.orEmpty()
        // Empty when the start time is not positive, which leaves a trailing space in the joined
        // text.
        val dateText = formatShortDate(safeData.windowStartTimeMillis())
        binding.tvPeriod.text = listOf(periodText, title, dateText).joinToString(" ")

        // 规则说明中的 {number} 替换为奖励积分
        val rewardPoints = safeData.rewardPoints ?: 10
        val ruleTemplate = I18nTextFinder.findText(BaseApplication.instance!!, "app_weekly_pick_detail_rule")
        binding.tvSchedule.text = ruleTemplate
            .replaceFirst("{number}", rewardPoints.toString())
            .replace("{number}", rewardPoints.toString())

        // tvFinish 显示已结束，隐藏倒计时
        if (safeData.windowStatus == "archived") {
            // Besides hiding the countdown, this also marks the adapter archived.
            showFinishedState()
            modelAdapter.setArchived(true)
        } else {
            // 未归档时启动倒计时
            modelAdapter.setArchived(false)
            // An end time already in the past goes straight to the ended state inside
            // startCountdown.
            startCountdown(safeData.windowEndTimeMillis())
        }

        modelAdapter.rewardPoints = rewardPoints
        // A null collected flag is shown as not collected.
        updateCollectUi(safeData.collected == true)

        // Only an empty list shows the empty layout; a null list falls through and submits null
        // with the recycler visible.
        val models: MutableList<ModelList>? = safeData.models?.toMutableList()
        if (models != null && models.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyLayout.root.visibility = View.VISIBLE
            modelAdapter.submitList(mutableListOf())
            return
        }
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyLayout.root.visibility = View.GONE
        modelAdapter.submitList(models)
    }

    private fun onCollectClick() {
        val data = currentData ?: return
        // Clicks are ignored without a positive collectId; this check comes before the login
        // check, so such clicks never open login.
        val collectId = data.collectId?.takeIf { it > 0 }?.toString() ?: return
        if (!loginVMService.isLogin()) {
            loginVMService.toLogin()
            return
        }
        // Uncollecting needs confirmation, and pendingCollect is set only when the user confirms;
        // the second argument is 0 to uncollect and 1 to collect.
        if (data.collected == true) {
            val alertView = AlertViewUtil.createAlertView(
                this,
                "",
                I18nTextFinder.findText(BaseApplication.instance!!, "app_web_collection_follow_comfire"),
                null,
                null,
                false,
                {
                    pendingCollect = false
                    weekPrintVM.collectCollection(collectId, 0)
                }
            )
            alertView.show()
            return
        }
        pendingCollect = true
        weekPrintVM.collectCollection(collectId, 1)
    }

    /**
     * Requires login. For foreign locales it opens the mall detail page for the first cached site
     * with a fixed product handle; otherwise it opens a store URI in an external app.
     */
    private fun c5TipClick() {

        if (!loginVMService.isLogin()) {
            loginVMService.toLogin()
            return
        }

        if (SZLocaleLangCode.isForeign()) {
            // The cached site list is a JSON array stored under this key; when it is missing or
            // empty the click does nothing.
            val siteInfo = SpUtil.getString("kShopifySiteInfo", "")
            if (siteInfo != null && siteInfo.isNotEmpty()) {
                val shopifyData = object : TypeToken<List<ScoreSiteListRspItem>>() {}.type
                val listSite: List<ScoreSiteListRspItem>? =
                    Gson().fromJson(siteInfo, shopifyData)
                // A cached array that parses to nothing also makes the click a no-op.
                if (listSite.isNullOrEmpty()) return
                val siteBean = listSite.first()
                val bd = Bundle()
                bd.putString("handle", "creator-5-multi-color-3d-printer")
                bd.putInt("websiteId", siteBean.id)
                bd.putString("websiteCode", siteBean.site_code)
                bd.putString("websiteName", siteBean.name)
                BusinessRoute.routeWithBundle("/profile/mallDetail", bd)
            }
        } else {
            try {
                val intent = Intent("android.intent.action.VIEW")
                val uri = Uri.parse("taobao://store.example/shop/view_shop.htm")
                intent.data = uri
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "mallTitle1"))
            }
        }

    }

    private fun updateCollectUi(collected: Boolean) {
        if (collected) {
            binding.ivCollect.setImageResource(R.mipmap.icon_collect_selected_with_bg)
        } else {
            binding.ivCollect.setImageResource(R.mipmap.icon_collect_with_bg)
        }
    }

    /**
     * Non-positive times give an empty string; otherwise only month and day are shown, in the
     * device's default locale.
     */
    private fun formatShortDate(timeMillis: Long): String {
        if (timeMillis <= 0) return ""
        return SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(timeMillis))
    }

    /**
     * Chinese UI languages get the number written in Chinese numerals; all others get Arabic
     * digits.
     */
    private fun formatIssueNo(number: Int): String {
        val language = LocaleHelper.getCurrentLanguage().lowercase(Locale.ROOT)
        return if (language.startsWith("zh")) {
            toChineseNumber(number)
        } else {
            number.toString()
        }
    }

    /**
     * Handles 1 to 9999 and returns anything else as digits. Examples: 12 gives 十二 (a leading
     * one-ten drops 一), 105 gives 一百零五, 1010 gives 一千零一十 and 2000 gives 二千.
     */
    private fun toChineseNumber(num: Int): String {
        if (num <= 0) return num.toString()
        if (num >= 10000) return num.toString()
        val numbers = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
        val thousand = num / 1000
        val hundred = (num % 1000) / 100
        val ten = (num % 100) / 10
        val unit = num % 10
        val sb = StringBuilder()
        if (thousand > 0) sb.append(numbers[thousand]).append("千")
        if (hundred > 0) {
            sb.append(numbers[hundred]).append("百")
        } else if (thousand > 0 && (ten > 0 || unit > 0)) {
            sb.append("零")
        }
        if (ten > 0) {
            // Only a bare tens digit of 1 with no higher places drops 一; after a hundred or
            // thousand it is kept, as in 110 to 一百一十.
            if (ten == 1 && thousand == 0 && hundred == 0) {
                sb.append("十")
            } else {
                sb.append(numbers[ten]).append("十")
            }
        } else if (hundred > 0 && unit > 0) {
            sb.append("零")
        }
        if (unit > 0) sb.append(numbers[unit])
        return sb.toString()
    }

    /**
     * Opens on the loaded issue, then the intent issue, then 0. Picking an item loads its issueNo,
     * with null sent as 0, and the third callback passes its issue number to getArchivesWeekPrint.
     */
    private fun showPeriodPopup() {
        val popup = WeekPeriodPopup(
            this,
            currentData?.issueNo ?: issueNo ?: 0,
            { },
            { item: WeeklyItem ->
                weekPrintVM.getArchivesWeekPrintByIssueNo(item.issueNo ?: 0)
            },
            { issueNo ->
                weekPrintVM.getArchivesWeekPrint(issueNo)
            }
        )
        periodPopup = popup
        XPopup.Builder(this).enableDrag(false).hasNavigationBar(false).asCustom(popup).show()
    }

    private fun startCountdown(endTimeMillis: Long) {
        countDownTimer?.cancel()
        // Example: an end time 90,000 ms ahead gives a 90-second timer that ticks every second.
        val remainingTime = endTimeMillis - System.currentTimeMillis()
        if (remainingTime <= 0L) {
            showFinishedState()
            return
        }

        showCountdownState()
        // Fills the countdown text right away, before the timer's first tick.
        updateCountdownText(remainingTime)
        countDownTimer = object : CountDownTimer(remainingTime, COUNTDOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountdownText(millisUntilFinished)
            }

            override fun onFinish() {
                showFinishedState()
            }
        }.start()
    }

    private fun showCountdownState() {
        binding.tvFinish.visibility = View.GONE
        binding.llCountdown.visibility = View.VISIBLE
        binding.tvSchedule.visibility = View.VISIBLE
    }

    /**
     * Also marks the adapter archived, so an expiring countdown switches the items to archived
     * mode without reloading.
     */
    private fun showFinishedState() {
        binding.llCountdown.visibility = View.GONE
        binding.tvFinish.visibility = View.VISIBLE
        binding.tvFinish.text =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_weekly_pick_detail_ended")
        // 投票截止时隐藏 tvSchedule
        binding.tvSchedule.visibility = View.GONE
        modelAdapter.setArchived(true)
    }

    /**
     * WeekPrintCountdownUtil splits the remaining time into two value and unit pairs, and each
     * unit key is looked up as localized text.
     */
    private fun updateCountdownText(millisUntilFinished: Long) {
        val display = WeekPrintCountdownUtil.format(millisUntilFinished)
        binding.tvCountdownDay.text = display.firstValue
        binding.tvCountdownDayTip.text =
            I18nTextFinder.findText(BaseApplication.instance!!, display.firstUnitKey)
        binding.tvCountdownHour.text = display.secondValue
        binding.tvCountdownHourTip.text =
            I18nTextFinder.findText(BaseApplication.instance!!, display.secondUnitKey)
    }

    /**
     * The timer is cancelled before super.onDestroy so later ticks cannot update views of a
     * destroyed activity.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    companion object {
        /**
         * Countdown tick interval in milliseconds.
         */
        private const val COUNTDOWN_INTERVAL = 1000L
    }
}
