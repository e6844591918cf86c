/*
 * Picks a language for one of two settings, stores it and closes. The adapter rows come from the
 * settings title list, and each row index minus one points into languages. The click handler turns
 * the index into a code and writes it through LocaleHelper or SpUtil. initData maps the stored
 * value back to a row so the check mark starts there.
 */
package com.garrivik.business_profile.activity.language

import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_profile.adapter.LanguageAdapter
import com.garrivik.business_profile.databinding.ActivityLanguageBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZLocaleLangCode

/**
 * Language picker opened from LanguageSettingActivity: route extra "param" 0 picks the app
 * language, 1 the model translation language. Row 0 is the not-set entry (follow the system for
 * the app language, no translation language otherwise); the other rows follow
 * SZLocaleLangCode.registerSelectCountryData.
 */
class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {

    private val type by lazy { intent.getIntExtra("param", 0) }

    private val languages by lazy { SZLocaleLangCode.registerSelectCountryData(this) }

    private val adapter by lazy {
        LanguageAdapter(SZLocaleLangCode.settingLanguageTitleList(this)) { index ->
            val code = if (index == 0) "" else languages[index - 1]["languageCode"] ?: ""
            if (type == 0) {
                // Stored on every pick. Choosing row 0 switches back to following the system and
                // leaves the persisted language and country as they were.
                LocaleHelper.persistFollowSystemLanguage(index == 0)
                if (index != 0) {
                    LocaleHelper.persist(code)
                    LocaleHelper.persistCountry(languages[index - 1]["countryCode"] ?: "")
                }
            } else {
                SpUtil.put("kModelTranslateLanguage", code)
            }
            finish()
        }
    }

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_me_setting_language_title"))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        // The check mark starts on the stored choice.
        val current = if (type == 0) {
            if (LocaleHelper.getFollowSystemLanguage()) "" else LocaleHelper.getPersistedData("en")
        } else {
            (SpUtil.getString("kModelTranslateLanguage", "") ?: "").lowercase().substringBefore("-")
        }
        val pos = languages.indexOfFirst { it["languageCode"] == current }
        // No match, or an empty stored value, falls back to row 0, the not-set entry.
        adapter.index = if (current.isEmpty() || pos < 0) 0 else pos + 1
    }
}
