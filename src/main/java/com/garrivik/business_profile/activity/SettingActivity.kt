/*
 * Shows a settings screen as a RecyclerView list whose rows and tap handling depend on whether
 * LoginVMService reports a logged-in user. initData builds eight rows when logged in and five
 * otherwise. The adapter callback, setDefaultTab and the LiveData observers all address rows by
 * fixed position, so those positions must stay in step with the order in initData. SettingVM
 * drives loading, row-subtitle refreshes and logout through LiveData observed in initConfig. The
 * default home tab is persisted under kDefaultTab through SpUtil, and onResume refreshes the
 * notification row each time the screen returns.
 */
package com.garrivik.business_profile.activity

import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.garrivik.business_profile.adapter.SettingAdapter
import com.garrivik.business_profile.databinding.ActivitySettingBinding
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.business_profile.viewModel.SettingVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.resp.SZSettingCellStyle
import com.garrivik.lib_service.http.resp.SettingItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZLocaleLangCode
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingActivity : BaseActivity<ActivitySettingBinding>() {


    // Injected by SettingActivity$$ARouter$$Autowired
    lateinit var loginRouteService: LoginVMService

    /**
     * Both view models are resolved lazily through Koin on first access, not when the activity is
     * constructed.
     */
    private val settingVM: SettingVM by viewModel()
    private val messageVM: MessageVM by viewModel()

    /**
     * The two choices for the default home tab, looked up once when the activity is constructed;
     * the value stored under kDefaultTab indexes this array, so it must be 0 or 1.
     */
    private val arr = arrayOf(
        I18nTextFinder.findText(BaseApplication.instance!!, "flashmaker_home"),
        I18nTextFinder.findText(BaseApplication.instance!!, "device")
    )

    /**
     * Created lazily on first use, which initView triggers when attaching it to the RecyclerView,
     * and it starts empty until initData replaces its data. The callback receives the tapped row's
     * position and maps it to an action using the same positions initData used for the current
     * login state.
     */
    private val settingAdapter by lazy {
        SettingAdapter(arrayListOf(), settingVM) { index ->
            if (loginRouteService.isLogin()) {
                if (index == 0) {
                    BusinessRoute.route("/profile/languageSetting")
                    return@SettingAdapter
                }
                if (index == 1) {
                    // Opens the system notification settings page for this app's package; onResume
                    // then refreshes row 1 when the user comes back.
                    val intent = Intent().apply {
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        putExtra("android.provider.extra.APP_PACKAGE", packageName)
                    }
                    startActivity(intent)
                    return@SettingAdapter
                }
                // Positions 2 and 3 of the logged-in list have no branch here, so taps on those
                // rows do nothing in this callback.
                if (index == 4) { // about
                    BusinessRoute.route("/profile/about")
                    return@SettingAdapter
                }
                if (index == 5) {
                    setDefaultTab()
                    return@SettingAdapter
                }
                if (index == 6) { // 日志上传
                    BusinessRoute.route("/profile/logUpload")
                    return@SettingAdapter
                }
                if (index == 7) { // 注销
                    settingVM.logout()
                    return@SettingAdapter
                }
            } else {
                // Logged-out list: the same first two rows, then about at 2, default tab at 3 and
                // log upload at 4; for example, a tap on position 3 opens the default-tab picker.
                if (index == 0) {
                    BusinessRoute.route("/profile/languageSetting")
                    return@SettingAdapter
                }
                if (index == 1) {
                    val intent = Intent().apply {
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        putExtra("android.provider.extra.APP_PACKAGE", packageName)
                    }
                    startActivity(intent)
                    return@SettingAdapter
                }
                if (index == 2) { // about
                    BusinessRoute.route("/profile/about")
                    return@SettingAdapter
                }
                if (index == 3) {//默认栏目
                    setDefaultTab()
                    return@SettingAdapter
                }
                if (index == 4) { // 日志上传
                    BusinessRoute.route("/profile/logUpload")
                    return@SettingAdapter
                }
            }
        }
    }

    private fun setDefaultTab() {
        // Reads the saved tab, defaulting to 0, so the bottom list opens with that entry checked.
        val index = SpUtil.getInt("kDefaultTab", 0)
        // Choosing an entry saves its position and writes the new label into the default-tab row:
        // position 5 when logged in, 3 when not, matching initData. It then records a widget click
        // event. The lambda's index parameter shadows the outer one.
        XPopup.Builder(this).hasNavigationBar(false)
            .asBottomList(null, arr, null, index) { index, _ ->
                SpUtil.put("kDefaultTab", index)
                if (loginRouteService.isLogin()) {
                    settingAdapter.data[5].subTitle = arr[index]
                    settingAdapter.notifyItemChanged(5)
                } else {
                    settingAdapter.data[3].subTitle = arr[index]
                    settingAdapter.notifyItemChanged(3)
                }
                // Choosing entry 0 sends "model" as the tracked value and entry 1 sends "device".
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    "setting",
                    "",
                    "",
                    if (index == 0) "model" else "device",
                    null,
                    null,
                    null,
                    true
                )
            }
            .show()
    }

    companion object {
        /**
         * Starts the screen with a bare Intent; it carries no extras, so the activity needs
         * nothing from the caller.
         */
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        setTitleName(
            I18nTextFinder.findText(
                BaseApplication.instance!!, "setting"
            )
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this@SettingActivity)
        binding.recyclerView.adapter = settingAdapter
    }

    override fun onResume() {
        super.onResume()
        // Reads the current permission state on every resume, so a change made in the system
        // notification settings opened from row 1 shows up when the user returns.
        val enabled: Boolean = NotificationManagerCompat.from(this@SettingActivity).areNotificationsEnabled()
        // Row 1 is the notification row in both layouts; the subtitle uses key settingTitle5 when
        // notifications are enabled and settingTitle9 when not.
        val settingItem: SettingItem = settingAdapter.data[1]
        settingItem.subTitle = if (enabled) I18nTextFinder.findText(
            BaseApplication.instance!!,
            "settingTitle5"
        ) else I18nTextFinder.findText(BaseApplication.instance!!, "settingTitle9")
        settingAdapter.notifyItemChanged(1)
    }

    override fun initData() {
        val languageCode = SZLocaleLangCode.displayAppLanguageTitle(this@SettingActivity)
        val items = arrayListOf<SettingItem>()

        // Logged-in layout, in order: 0 language, 1 notifications, 2 and 3 switch rows, 4 about, 5
        // default tab, 6 log upload, 7 the row whose tap calls settingVM.logout.
        if (loginRouteService.isLogin()) {
            items.add(
                SettingItem(
                    I18nTextFinder.findText(BaseApplication.instance!!, "settingTitle2"),
                    languageCode, SZSettingCellStyle.arrow
                )
            )
            items.add(
                SettingItem(
                    I18nTextFinder.findText(BaseApplication.instance!!, "settingTitle4"),
                    I18nTextFinder.findText(BaseApplication.instance!!, "settingTitle5"),
                    SZSettingCellStyle.arrow
                )
            )
            items.add(
                SettingItem(
                    I18nTextFinder.findText(BaseApplication.instance!!, "settingTitle7"), "",
                    SZSettingCellStyle.cupertinoSwitch
                )
            )
            // The subtitle follows the kRecommendSwitch preference at build time; the
            // updateRecommendLv observer later re-reads the same preference to refresh it.
            items.add(
                SettingItem(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "flashmaker_setting_page_rec_switch"
                    ),
                    if (SpUtil.getBoolean("kRecommendSwitch")) I18nTextFinder.findText(
                        BaseApplication.instance!!, "settingTitle5"
                    ) else I18nTextFinder.findText(BaseApplication.instance!!, "settingTitle9"),
                    SZSettingCellStyle.cupertinoSwitch
                )
            )
            items.add(
                SettingItem(
                    I18nTextFinder.findText(BaseApplication.instance!!, "aboutTitle1"), "",
                    SZSettingCellStyle.arrow
                )
            )
            // The default-tab subtitle is arr indexed by the stored kDefaultTab value, so this row
            // shows the label saved by setDefaultTab.
            items.add(
                SettingItem(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_me_setting_default_home_title"
                    ),
                    arr[SpUtil.getInt("kDefaultTab", 0)],
                    SZSettingCellStyle.arrow
                )
            )
            items.add(
                SettingItem(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_setting_upload_log"
                    ), "",
                    SZSettingCellStyle.arrow
                )
            )
            items.add(
                SettingItem(
                    I18nTextFinder.findText(BaseApplication.instance!!, "settingTitle8"), "",
                    SZSettingCellStyle.normal
                )
            )
        } else {
            items.add(
                SettingItem(
                    I18nTextFinder.findText(BaseApplication.instance!!, "settingTitle2"),
                    languageCode, SZSettingCellStyle.arrow
                )
            )
            items.add(
                SettingItem(
                    I18nTextFinder.findText(BaseApplication.instance!!, "settingTitle4"),
                    I18nTextFinder.findText(BaseApplication.instance!!, "settingTitle5"),
                    SZSettingCellStyle.arrow
                )
            )
            items.add(
                SettingItem(
                    I18nTextFinder.findText(BaseApplication.instance!!, "aboutTitle1"), "",
                    SZSettingCellStyle.normal
                )
            )
            items.add(
                SettingItem(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_me_setting_default_home_title"
                    ),
                    arr[SpUtil.getInt("kDefaultTab", 0)],
                    SZSettingCellStyle.arrow
                )
            )
            items.add(
                SettingItem(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_setting_upload_log"
                    ), "",
                    SZSettingCellStyle.arrow
                )
            )
        }

        // Replaces the whole list and redraws every row, since the row count differs between the
        // two layouts.
        settingAdapter.data = items
        settingAdapter.notifyDataSetChanged()
        // Only a logged-in user fetches the trace setting; its result arrives through
        // isTracelessPrinting and updates row 2.
        if (loginRouteService.isLogin()) {
            settingVM.getTrace()
        }

    }

    override fun initConfig() {
        // Any value other than true, including null, hides the loading indicator.
        settingVM.isLoading.observe(this) {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        settingVM.isTracelessPrinting.observe(this) {
            // Row 2 is the first switch row of the logged-in layout; the subtitle key is
            // settingTitle5 for true and settingTitle9 otherwise.
            val settingItem = settingAdapter.data[2]
            settingItem.subTitle = if (it == true) I18nTextFinder.findText(
                BaseApplication.instance!!,
                "settingTitle5"
            ) else I18nTextFinder.findText(BaseApplication.instance!!, "settingTitle9")
            settingAdapter.notifyItemChanged(2)
        }

        settingVM.updateRecommendLv.observe(this) {
            // The emitted value is ignored and the subtitle is recomputed from the
            // kRecommendSwitch preference, so the row reflects the change only if the preference
            // is written before this LiveData fires.
            val settingItem = settingAdapter.data[3]
            settingItem.subTitle =
                if (SpUtil.getBoolean("kRecommendSwitch")) I18nTextFinder.findText(
                BaseApplication.instance!!, "settingTitle5"
            ) else I18nTextFinder.findText(BaseApplication.instance!!, "settingTitle9")
            settingAdapter.notifyItemChanged(3)
        }

        settingVM.logoutLiveData.observe(this) {
            // Runs in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
            // first; the unread count is cleared before the user and MQTT sessions are logged out.
            lifecycleScope.launch {
                messageVM.totalUnreadMsgLv.value = 0
                UserManager.logout()
                UserManager.mqttLogout()
            }
        }
    }
}
