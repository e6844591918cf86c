package com.garrivik.lib_service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.EncryptUtils
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_room.database.SZI18nDatabaseHelper
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SettingUrlUtil
import com.garrivik.stubserver.CloudTables
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.serverData

/** A6: what ConfigWorker's calls do: the server's i18n file replaces the texts (map and Room), the setting config the base URLs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LibTestApp::class)
class ConfigSyncTest {
    @After fun tearDown() { SpUtil.clearAll(); stopKoin() }

    @Test fun i18nFileAndSettingConfigAreApplied() {
        val base = StandIn.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val lang = LocaleHelper.getCurrentLanguage()
        val file = """{"languages":["$lang"],"detail":{"libtests_title":{"$lang":"Remote title"}}}""".toByteArray()
        OkHttpClient().newCall(Request.Builder().url("$base/stub-upload/i18n/v2.json").put(file.toRequestBody()).build()).execute().close()
        CloudTables.seed("i18n").putAll(mapOf("versionCode" to "2", "url" to "$base/stub-upload/i18n/v2.json", "md5" to EncryptUtils.encryptMD5ToString(file)))
        val common = GlobalContext.get().get<CommonService>()

        val rsp = (runBlocking { common.getSysI18nList().serverData() } as DataResult.Success).data.data
        I18nTextFinder.updateFromRemote(app, rsp)
        assertEquals("Remote title", I18nTextFinder.findText(app, "libtests_title"))
        assertEquals(listOf("libtests_title"), SZI18nDatabaseHelper.getAllI18nList(app).map { it.key })

        SpUtil.put("kSettingBaseUrls", "")
        SettingUrlUtil.saveBaseUrls((runBlocking { common.getSettingConfig(mutableMapOf()).serverData() } as DataResult.Success).data.data)
        assertEquals(base, SettingUrlUtil.reportServiceUrl(0))
    }
}
