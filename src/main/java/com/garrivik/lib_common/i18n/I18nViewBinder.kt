/*
 * Walks a view tree and fills TextView text or hint from string names kept in String view tags,
 * "i18n:hint:name" for hints and "i18n:name" for text. Each name is read from the unwrapped app
 * resources, passed through DynamicI18n with that local value as the fallback, and its number
 * placeholders are rewritten.
 */
package com.garrivik.lib_common.i18n

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object I18nViewBinder {
    private const val TAG_PREFIX = "i18n:"
    private const val HINT_PREFIX = "i18n:hint:"

    fun bind(root: View?) {
        if (root == null) return
        traverse(root)
    }

    private fun traverse(view: View) {
        if (view is TextView) {
            bindTextView(view)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                traverse(view.getChildAt(i))
            }
        }
    }

    private fun bindTextView(view: TextView) {
        // Views without a String tag are left untouched.
        val tag = view.tag as? String ?: return
        when {
            // The hint prefix is tested first because it also starts with the text prefix.
            tag.startsWith(HINT_PREFIX) -> {
                val name = tag.removePrefix(HINT_PREFIX)
                view.hint = resolve(view.context, name)
            }

            tag.startsWith(TAG_PREFIX) -> {
                val name = tag.removePrefix(TAG_PREFIX)
                view.text = resolve(view.context, name)
            }
        }
    }

    private fun resolve(context: Context, name: String): String {
        val local = localText(context, name)
        return normalize(DynamicI18n.resolve(name, local))
    }

    private fun localText(context: Context, name: String): String {
        return try {
            // Unwrapping keeps the fallback as the raw app string, not one already translated by
            // I18nResources.
            val resources = I18nContextHelper.unwrapResources(context.resources)
            val resId = resources.getIdentifier(name, "string", context.packageName)
            // An unknown name or a failed lookup falls back to the name itself.
            if (resId != 0) resources.getString(resId) else name
        } catch (_: Exception) {
            name
        }
    }

    private fun normalize(text: String): String {
        // For example, "{number} items" becomes "%s items".
        return text.replace("{number}", "%s").replace("[number]", "%s")
    }
}
