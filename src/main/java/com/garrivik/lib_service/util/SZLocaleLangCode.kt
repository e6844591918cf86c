/*
 * Supplies localized language names and country codes for the app's language settings and
 * registration screens. Names come from textFromDetails, which looks a key up in I18nTextFinder's
 * per-language table and falls back to English, then to a resource lookup. The offered languages
 * and their order come from I18nTextFinder.languageOrder, and whether the app follows the system
 * language is read from LocaleHelper.
 */
package com.garrivik.lib_service.util

import android.content.Context

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_service.i18n.I18nTextFinder

import java.util.Locale

/// 服务端国际化所使用的语言编码
object SZLocaleLangCode
{

    /**
     * 语言码优先映射的展示用国家码
     */
    private val preferredCountryByLanguage: Map<String, String> = mapOf(
        "de" to "DE",
        "en" to "US",
        "es" to "ES",
        "fr" to "FR",
        "ja" to "JP",
        "ko" to "KR",
        "zh" to "CN",
        "ru" to "RU",
        "tr" to "TR",
    )

    /**
     * 根据语言码得到国家码
     */
    private fun resolveCountryCode(languageCode: String): String {
        // Order of preference: the fixed table, then the first platform locale with that language
        // and a non-empty country, then the code uppercased, e.g. an unknown "xx" yields "XX".
        val lower = languageCode.lowercase()
        preferredCountryByLanguage[lower]?.let { return it }
        return Locale.getAvailableLocales()
            .firstOrNull { it.language.equals(lower, ignoreCase = true) && it.country.isNotEmpty() }
            ?.country
            ?: lower.uppercase()
    }

    /**
     * 是否处于「跟随系统语言」生效状态：跟随系统，或已保存的语言不可用
     */
    private fun isEffectiveSystemLanguage(): Boolean {
        // Counts as system mode when following the system, or when the persisted language (default
        // "en") is not available.
        if (LocaleHelper.getFollowSystemLanguage()) return true
        return !LocaleHelper.isLanguageAvailable(LocaleHelper.getPersistedData("en"))
    }

    /**
     * 文案界面语言
     */
    private fun titleLookupLanguage(): String {
        return LocaleHelper.getCurrentLanguage()
    }

    // Tries the current UI language, then "en", skipping blank entries, then findText; that
    // fallback needs BaseApplication.instance to be set or it throws.
    private fun textFromDetails(key: String): String {
        val perLang = I18nTextFinder.map[key]
        if (perLang != null) {
            return perLang[titleLookupLanguage()]?.takeIf { it.isNotBlank() }
                ?: perLang["en"]?.takeIf { it.isNotBlank() }
                ?: I18nTextFinder.findText(BaseApplication.instance!!, key)
        }
        return I18nTextFinder.findText(BaseApplication.instance!!, key)
    }

    private fun titleFromDetails(upperKey: String): String = textFromDetails(upperKey)

    /**
     * 语言码 -> 本地化语言名（在文案界面语言下）
     */
    fun getCodeToLanguageMap(context: Context): Map<String, String> {
        // Keys follow languageOrder; text keys are the uppercased codes, so "de" is looked up as
        // "DE".
        return I18nTextFinder.languageOrder.associateWith { lang ->
            titleFromDetails(lang.uppercase())
        }
    }

    /**
     * 应用语言设置行右侧展示：跟随系统 → 「系统」；否则当前保存的语言码对应的语言名
     */
    fun displayAppLanguageTitle(context: Context): String {
        return if (isEffectiveSystemLanguage()) {
            textFromDetails("settingTitle3")
        } else {
            val lang = LocaleHelper.getPersistedData("en")
            getCodeToLanguageMap(context)[lang] ?: textFromDetails("settingTitle3")
        }
    }

    fun displayTranslateLanguageTitle(context: Context, stored: String?): String {
        val notSet = textFromDetails("languageTitle2")
        if (stored.isNullOrBlank()) return notSet
        // Only the language part is matched, so "zh-CN" and "ZH" both look up "zh"; unknown codes
        // give the not-set text.
        val code = stored.lowercase().substringBefore("-")
        return getCodeToLanguageMap(context)[code] ?: notSet
    }

    /**
     * [{ "languageCode": 语言码, "countryCode": 国家码, "languageTitle": "大写语言码-语言名", "subLanguageTitle": 语言名 }]
     */
    fun registerSelectCountryData(context: Context): List<Map<String, String>> {
        // For "de" this gives countryCode "DE" and a languageTitle of "DE-" followed by its
        // localized name.
        val list = I18nTextFinder.languageOrder.map { lang ->
            val upper = lang.uppercase()
            val title = titleFromDetails(upper)
            val countryCode = resolveCountryCode(lang)
            mapOf(
                "languageCode" to lang,
                "countryCode" to countryCode,
                "languageTitle" to "$upper-$title",
                "subLanguageTitle" to title,
            )
        }
        LogUtils.dTag("SZLocaleLangCode", "registerSelectCountryData lookupLang=${titleLookupLanguage()} list = ${list.toString()}")
        return list
    }

    fun settingLanguageTitleList(context: Context): List<String> {
        val list = mutableListOf<String>()
        // Index 0 is the not-set entry, so each later index is one past that language's position
        // in languageOrder.
        list.add(textFromDetails("languageTitle2"))
        list.addAll(registerSelectCountryData(context).map { it["languageTitle"] ?: "" })
        return list
    }

    fun isForeign(): Boolean {
        return SZUtil.getDefaultCountry() != "CN"
    }
}
