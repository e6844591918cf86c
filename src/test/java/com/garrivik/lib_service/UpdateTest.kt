package com.garrivik.lib_service

import android.Manifest
import com.garrivik.flashstudio.Launcher.views
import android.app.Application
import android.net.Uri
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.UpdateService
import com.garrivik.lib_service.util.envToIndex
import com.garrivik.lib_service.xpopup.SZUpdateAppPopup
import com.garrivik.stubserver.CloudTables
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.serverData

/** The main screen offers a newer version found on the cloud; confirming asks for its download URL (as AboutActivity does) and downloads the APK from it. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    @After fun tearDown() { SpUtil.clearAll(); Launcher.end(); stopKoin() }

    @Test fun newerVersionIsOfferedAndItsApkDownloaded() {
        Launcher.pointAtStandIns()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // the home notice (banner 1) was seen before, so the update dialog is the start's popup
        SpUtil.put("1", true)
        // A high version number, so the app's check sees it as newer than the installed one.
        CloudTables.table("versions").add(mutableMapOf("version" to "9.9.9", "hardware_version" to "", "force_update" to 0, "update_type" to 1, "detail" to listOf<Any>()))
        Launcher.launch(seconds = 4)
        val main = Launcher.reached.last { it.javaClass.simpleName == "MainActivity" }

        // the APK at the URL the cloud hands out for that version
        val env = list[envToIndex("production")]
        val url = (runBlocking {
            GlobalContext.get().get<UpdateService>().getDownloadUrl(env.versionManageAppId, env.versionManagePlatformId, "9.9.9", "dev1").serverData()
        } as DataResult.Success).data.data.list!!.first()
        // Uses 40,000 bytes with a known pattern, so a partial or wrong download fails the content
        // check.
        val apk = ByteArray(40_000) { it.toByte() }
        // Stores the bytes at that URL so the stub serves them when the app downloads.
        OkHttpClient().newCall(Request.Builder().url(url).put(apk.toRequestBody()).build()).execute().close()

        var popup: SZUpdateAppPopup? = null
        // The popup appears only after the version check returns, so the test polls the decor view
        // for it.
        assertTrue(StandIn.await { popup = views(main.window.decorView).filterIsInstance<SZUpdateAppPopup>().firstOrNull(); popup != null })
        popup!!.findViewById<TextView>(R.id.tvSure).performClick()
        // The app is expected to name the file after the URL's last path segment.
        val file = File(app.filesDir, "apk/" + Uri.parse(url).lastPathSegment)
        assertTrue(StandIn.await { file.isFile && file.readBytes().contentEquals(apk) })
    }
}
