/*
 * Switches between plain Resources and the I18nResources wrapper, never wrapping twice and
 * returning the base when unwrapping.
 */
package com.garrivik.lib_common.i18n

import android.content.res.Resources

object I18nContextHelper {
    fun wrapResources(base: Resources): I18nResources {
        if (base is I18nResources) return base
        return I18nResources(base)
    }

    fun unwrapResources(resources: Resources): Resources {
        return if (resources is I18nResources) resources.base else resources
    }
}
