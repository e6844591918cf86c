/*
 * Resolves service base URLs from a BaseUrls object saved as JSON in preferences, falling back to
 * the list entry at envIndex. Every getter re-reads and re-parses storage, so a later saveBaseUrls
 * takes effect at once.
 */
package com.garrivik.lib_service.util

import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.resp.BaseUrls
import com.garrivik.lib_service.list
import com.google.gson.Gson

object SettingUrlUtil {

    private val gson = Gson()

    fun saveBaseUrls(baseUrls: BaseUrls?) {
        // A null argument keeps the previously saved value.
        baseUrls ?: return
        SpUtil.put("kSettingBaseUrls", gson.toJson(baseUrls))
    }

    private fun getSavedBaseUrls(): BaseUrls? {
        val json = SpUtil.getString("kSettingBaseUrls") ?: return null
        // Malformed JSON yields null, so callers fall back to list instead of throwing.
        return runCatching {
            gson.fromJson(json, BaseUrls::class.java)
        }.getOrNull()
    }

    fun commonServiceUrl(envIndex: Int): String {
        // A blank saved value also falls back. An envIndex outside list's range throws whenever
        // the fallback is reached.
        return getSavedBaseUrls()?.api?.takeIf { it.isNotBlank() }
            ?: list[envIndex].baseurl
    }

    fun updateServiceUrl(envIndex: Int): String {
        return getSavedBaseUrls()?.api?.takeIf { it.isNotBlank() }
            ?: list[envIndex].updateUrl
    }

    fun profileServiceUrl(envIndex: Int): String {
        return getSavedBaseUrls()?.auth?.takeIf { it.isNotBlank() }
            ?: list[envIndex].userCenterUrl
    }

    fun reportServiceUrl(envIndex: Int): String {
        return getSavedBaseUrls()?.report?.takeIf { it.isNotBlank() }
            ?.replace("/log", "")
            ?: list[envIndex].reportUrl
    }

    fun mallServiceUrl(envIndex: Int): String {
        return getSavedBaseUrls()?.api?.takeIf { it.isNotBlank() }
            ?: list[envIndex].baseurl
    }
}
