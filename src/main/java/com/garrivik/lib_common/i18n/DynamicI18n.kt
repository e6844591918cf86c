/*
 * Holds one replaceable global string lookup; until install is called, resolve simply returns the
 * given fallback.
 */
package com.garrivik.lib_common.i18n

object DynamicI18n {
    @Volatile
    private var lookup: ((name: String, fallback: String) -> String?)? = null

    fun install(finder: (name: String, fallback: String) -> String?) {
        lookup = finder
    }

    fun resolve(name: String, fallback: String): String {
        return lookup?.invoke(name, fallback) ?: fallback
    }
}
