/*
 * Debounced click handler that opens a web page with a fixed wiki address and localized text,
 * ignoring taps within 300 ms of the previous one.
 */
package com.garrivik.business_login.activity

import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute

class MainActivityWikiClickListener : ClickUtils.OnDebouncingClickListener(300) {
    override fun onDebouncingClick(v: View) {
        // The localized text comes from the application instance, so a null BaseApplication
        // instance throws here.
        BusinessRoute.routeWeb(
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_all_wiki_open",
            ),
            "https://wiki.example/zh/home",
            "",
        )
    }
}
