/*
 * Looks up a string's translated text; throws if application instance is null.
 */
package com.garrivik.lib_service.i18n

import com.garrivik.lib_common.base.BaseApplication

val String.tr: String
    get() {
        return I18nTextFinder.findText(BaseApplication.instance!!, this)
    }
