/*
 * Wraps a Resources object so that string, text and quantity lookups go through DynamicI18n. Each
 * lookup uses the resource entry name as the key and the base value as the fallback. The formatted
 * variants translate first and then format with the configuration's first locale, so translated
 * templates receive the arguments. Ids whose entry name cannot be read skip translation.
 */
package com.garrivik.lib_common.i18n

import android.content.res.Resources
import java.util.Locale

class I18nResources(
    val base: Resources
) : Resources(base.assets, base.displayMetrics, base.configuration) {

    override fun getString(id: Int): String {
        val string = base.getString(id)
        // If the entry name cannot be read, the base string is returned untranslated.
        val resourceName = resourceEntryName(id) ?: return string
        return DynamicI18n.resolve(resourceName, string)
    }

    override fun getString(id: Int, vararg formatArgs: Any?): String {
        return format(getString(id), *formatArgs)
    }

    override fun getText(id: Int): CharSequence {
        val text = base.getText(id)
        val resourceName = resourceEntryName(id) ?: return text
        val translated = DynamicI18n.resolve(resourceName, text.toString())
        // Returning the original CharSequence when nothing changed keeps any spans it carries,
        // while a real translation comes back as plain text.
        return if (translated == text.toString()) text else translated
    }

    override fun getText(id: Int, def: CharSequence): CharSequence {
        return try {
            // This calls the overriding getText so translation still applies, and a missing id
            // yields def instead of throwing.
            getText(id)
        } catch (_: NotFoundException) {
            def
        }
    }

    override fun getQuantityText(id: Int, quantity: Int): CharSequence {
        val text = base.getQuantityText(id, quantity)
        val resourceName = resourceEntryName(id) ?: return text
        val translated = DynamicI18n.resolve(resourceName, text.toString())
        return if (translated == text.toString()) text else translated
    }

    override fun getQuantityString(id: Int, quantity: Int): String {
        return getQuantityText(id, quantity).toString()
    }

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String {
        return format(getQuantityString(id, quantity), *formatArgs)
    }

    private fun resourceEntryName(id: Int): String? {
        return try {
            base.getResourceEntryName(id)
        } catch (_: Exception) {
            null
        }
    }

    private fun format(template: String, vararg formatArgs: Any?): String {
        // With no arguments the template is returned unchanged, so a literal percent sign is never
        // parsed as a format specifier.
        if (formatArgs.isEmpty()) return template
        val locale = currentLocale()
        return String.format(locale, template, *formatArgs)
    }

    private fun currentLocale(): Locale {
        return configuration.locales[0] ?: Locale.getDefault()
    }
}
