package com.garrivik.lib_service.i18n

import android.content.Context
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_room.database.SZI18nDatabaseHelper
import com.garrivik.lib_room.entity.SZI18nEntity
import com.garrivik.lib_service.http.resp.I18nFileRsp
import com.garrivik.lib_service.http.resp.I18nRsp
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Texts of the app by key and language. The server's text file (sys_i18n, see updateFromRemote)
 * is kept in the i18n table and in map; a key it lacks falls back to the string resource of that
 * name, then to the key itself.
 */
object I18nTextFinder {

    private const val kI18nVersionCode = "kI18nVersionCode"

    /** key -> (language code -> text) */
    @Volatile
    var map: Map<String, Map<String, String>> = emptyMap()
        private set

    /** Language codes in the server's order. */
    val languageOrder: List<String>
        get() = LocaleHelper.getLanguageOrder()

    private val client by lazy { OkHttpClient() }

    /**
     * Lets resource strings (I18nResources, I18nViewBinder) resolve through the server texts.
     */
    fun init(context: Context) {
        DynamicI18n.install { name, _ -> remoteText(name) }
    }

    /**
     * Loads the texts kept in the database into map.
     */
    fun copy2ListFromDb(context: Context) {
        try {
            map = SZI18nDatabaseHelper.getAllI18nList(context).associate { it.key to it.value }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Fetches the text file when its version differs from the one kept, checks its md5 and
     * replaces the kept texts and the language order. Call off the main thread.
     */
    fun updateFromRemote(context: Context, rsp: I18nRsp) {
        if (rsp.url.isBlank() || rsp.versionCode == SpUtil.getString(kI18nVersionCode)) return
        try {
            val bytes = client.newCall(Request.Builder().url(rsp.url).build()).execute().use {
                if (!it.isSuccessful) return
                it.body?.bytes() ?: return
            }
            if (rsp.md5.isNotBlank() && !EncryptUtils.encryptMD5ToString(bytes).equals(rsp.md5, true)) {
                LogUtils.eTag("I18nTextFinder", "md5 mismatch for ${rsp.url}")
                return
            }
            val file = Gson().fromJson(String(bytes, Charsets.UTF_8), I18nFileRsp::class.java) ?: return
            val now = System.currentTimeMillis()
            val entities = file.detail.map { (key, texts) -> SZI18nEntity(key, key, texts, now, now) }
            SZI18nDatabaseHelper.replaceI18nList(context, entities)
            map = file.detail
            if (file.languages.isNotEmpty()) {
                SpUtil.put(LocaleHelper.I18N_LANGUAGE_ORDER, Gson().toJson(file.languages))
            }
            SpUtil.put(kI18nVersionCode, rsp.versionCode)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * The text of key in the app language: server text (then its English one), else the string
     * resource named key, else key.
     */
    fun findText(context: Context, key: String): String {
        remoteText(key)?.let { return it }
        return try {
            val id = context.resources.getIdentifier(key, "string", context.packageName)
            if (id != 0) context.resources.getString(id) else key
        } catch (e: Exception) {
            key
        }
    }

    private fun remoteText(key: String): String? {
        val texts = map[key] ?: return null
        return texts[LocaleHelper.getCurrentLanguage()]?.takeIf { it.isNotBlank() }
            ?: texts["en"]?.takeIf { it.isNotBlank() }
    }
}
