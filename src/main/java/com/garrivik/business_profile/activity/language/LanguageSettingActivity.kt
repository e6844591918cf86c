/*
 * Shows the current app language and the chosen translation language, and saves the translation
 * switch in SpUtil under "kModelTranslateSwitch". Both subtitle rows open the same language route;
 * the int passed (0 or 1) tells it which of the two languages to pick. The subtitles are filled in
 * initView and initData and filled again in onRestart, so a choice made on the picked screen shows
 * when the user comes back.
 */
package com.garrivik.business_profile.activity.language

import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ActivityLanguageSettingBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.expandClickArea
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZLocaleLangCode
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName

class LanguageSettingActivity : BaseActivity<ActivityLanguageSettingBinding>() {

    override fun initView() {
        super.initView()
        // The title text is looked up by key through I18nTextFinder with the application context,
        // so it follows the app's own language setting.
        setTitleName(I18nTextFinder.findText(
            BaseApplication.getInstance()!!, "app_web_me_setting_language_title")
        )
        binding.apply {
            tvSubTitle.text = SZLocaleLangCode.displayAppLanguageTitle(this@LanguageSettingActivity)
            // Makes the small text easier to tap by widening its touch area by 10 dp.
            tvSubTitle.expandClickArea(10.dp.toInt())
            // The debouncing listener ignores repeated taps within 300 ms, so a double tap does
            // not open the picker twice.
            tvSubTitle.setOnClickListener(object: ClickUtils.OnDebouncingClickListener(300){
                override fun onDebouncingClick(v: View?) {
                    BusinessRoute.routeWithInt("/profile/languageSetting/language", 0)
                }
            })
            //总开关初始化
            sw.isChecked = SpUtil.getBoolean("kModelTranslateSwitch", true)
            // By the time this click listener runs, the switch has already flipped, so the value
            // saved is the new state; tracking fires only when the user turns translation on.
            sw.setOnClickListener {
                SpUtil.put("kModelTranslateSwitch", sw.isChecked)
                if (sw.isChecked){
                    SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "language", "", "", "translate_choice")
                }
            }
            tvSubTitle2.expandClickArea(10.dp.toInt())
            tvSubTitle2.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View?) {
                    BusinessRoute.routeWithInt("/profile/languageSetting/language", 1)
                }
            })
        }
    }

    override fun initData() {
        binding.apply {
            // When no translation language has been saved, the default is passed on and
            // displayTranslateLanguageTitle decides what to show.
            tvSubTitle2.text = SZLocaleLangCode.displayTranslateLanguageTitle(this@LanguageSettingActivity, SpUtil.getString("kModelTranslateLanguage", ""))
        }
    }

    /**
     * onRestart runs when the user returns from the picker. Both subtitles are refreshed here,
     * because initView and initData do not run again.
     */
    override fun onRestart() {
        super.onRestart()
        binding.apply {
            tvSubTitle.text = SZLocaleLangCode.displayAppLanguageTitle(this@LanguageSettingActivity)
        }
        initData()
    }

}
