/*
 * Builds the localized search-count text from an observed Long count.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil

class SearchCountObserver : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        (o as Long?)?.let {
            // Zero, negative and null counts skip building the text.
            if (it > 0L) {
                var text = I18nTextFinder.findText(
                    BaseApplication.instance!!, "all_search_finish_page_search_number"
                )
                // The template may hold a {model_number} placeholder or a %s slot, and either one
                // is filled with SZUtil.formatModelCount of the count; a template with neither
                // makes the method return early.
                text = if (text.contains("{model_number}")) {
                    text.replace("{model_number}", SZUtil.formatModelCount(it))
                } else if (text.contains("%s")) {
                    String.format(text, SZUtil.formatModelCount(it))
                } else {
                    return
                }

            }
        }
    }
}
