/*
 * Builds the three localized tab titles (homepage, model list, liked history) by looking up each
 * key through I18nTextFinder against the application instance.
 */
package com.garrivik.business_profile.fragment

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder

object MyProfileFragmentTitles: () -> List<String> {
    override fun invoke(): List<String> {
        // This throws NullPointerException if BaseApplication.instance has not been set yet.
        val instance = BaseApplication.instance!!
        return listOf(
            I18nTextFinder.findText(instance, "app_web_homepage_homepage_title"),
            I18nTextFinder.findText(instance, "app_web_homepage_model_list_title"),
            I18nTextFinder.findText(instance, "app_web_homepage_history_like_title")
        )
    }

}
