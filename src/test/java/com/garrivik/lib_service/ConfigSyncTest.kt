/*
 * Runs the app's start to the main screen and waits until ConfigWorker has finished under
 * WorkManager and the i18n text served by the stub is the one the app returns. The test first
 * uploads a translation file to the stub server and seeds the i18n config with its version, URL
 * and MD5, then launches, looks up the work by its tag and polls both conditions for up to 30
 * seconds. It then checks that the synced key is also the only row in Room.
 */
package com.garrivik.lib_service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.blankj.utilcode.util.EncryptUtils
import com.garrivik.business_login.service.ConfigWorker
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_room.database.SZI18nDatabaseHelper
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.stubserver.CloudTables
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** ConfigWorker, which MainActivity enqueues at the app's start, runs under WorkManager and the server's i18n file replaces the texts (map and Room). */
@RunWith(RobolectricTestRunner::class)
class ConfigSyncTest {
    @After fun tearDown() { SpUtil.clearAll(); Launcher.end(); stopKoin() }

    @Test fun i18nFileSyncsThroughTheWorkerFromTheMainScreen() {
        val base = Launcher.pointAtStandIns()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val lang = LocaleHelper.getCurrentLanguage()
        val file = """{"languages":["$lang"],"detail":{"libtests_title":{"$lang":"Remote title"}}}""".toByteArray()
        // The upload makes the stub server serve these exact bytes at the URL the config will
        // name.
        OkHttpClient().newCall(Request.Builder().url("$base/stub-upload/i18n/v2.json").put(file.toRequestBody()).build()).execute().close()
        // The MD5 is taken over the same bytes that were uploaded, so a checksum check on the
        // downloaded file matches.
        CloudTables.seed("i18n").putAll(mapOf("versionCode" to "2", "url" to "$base/stub-upload/i18n/v2.json", "md5" to EncryptUtils.encryptMD5ToString(file)))

        Launcher.launch(seconds = 4)
        assertTrue(Launcher.reached.any { it.javaClass.simpleName == "MainActivity" })
        // The work is looked up by a tag equal to the worker's class name; the future is read
        // again on each try so the states stay current.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(ConfigWorker::class.java.name)
        val ok = StandIn.await(30) {
            Launcher.follow(0)
            work.get().any { it.state == WorkInfo.State.SUCCEEDED } && I18nTextFinder.findText(app, "libtests_title") == "Remote title"
        }
        // Process names and work states are printed only when the wait fails, to show where the
        // sync stopped.
        if (!ok) println("DIAG process=" + Application.getProcessName() + " appInfo=" + app.applicationInfo.processName + " work=" + work.get().map { it.state })
        assertTrue(ok)
        // Room holds just the synced key, so the server's file replaced any earlier rows instead
        // of adding to them.
        assertEquals(listOf("libtests_title"), SZI18nDatabaseHelper.getAllI18nList(app).map { it.key })
    }
}
