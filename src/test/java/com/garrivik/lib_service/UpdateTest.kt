package com.garrivik.lib_service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.AppUtils
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.UpdateService
import com.garrivik.lib_service.util.envToIndex
import com.garrivik.stubserver.CloudTables
import com.king.app.updater.AppUpdater
import com.king.app.updater.http.DownloadState
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.serverData

/** A7: a newer version on the cloud is found as MainModel.getVersion asks, its download URL fetched and the APK downloaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LibTestApp::class)
class UpdateTest {
    @After fun tearDown() { SpUtil.clearAll(); stopKoin() }

    @Test fun newerVersionIsOfferedAndItsApkDownloaded() {
        StandIn.start()
        CloudTables.table("versions").add(mutableMapOf("version" to "9.9.9", "hardware_version" to "", "force_update" to 1, "update_type" to 1, "detail" to listOf<Any>()))
        val env = list[envToIndex("production")]
        val updates = GlobalContext.get().get<UpdateService>()

        val found = (runBlocking {
            updates.getVersion(env.versionManageAppId, env.versionManagePlatformId, "v${AppUtils.getAppVersionName()}", "dev1", "voxelshare").serverData()
        } as DataResult.Success).data.data.list!!.first()
        assertEquals("9.9.9" to 1, found.version to found.force_update)

        val url = (runBlocking {
            updates.getDownloadUrl(env.versionManageAppId, env.versionManagePlatformId, found.version, "dev1").serverData()
        } as DataResult.Success).data.data.list!!.first()
        val apk = ByteArray(40_000) { it.toByte() }
        OkHttpClient().newCall(Request.Builder().url(url).put(apk.toRequestBody()).build()).execute().close()

        val updater = AppUpdater(ApplicationProvider.getApplicationContext<Application>(), url)
        updater.start()
        assertTrue(StandIn.await { updater.state is DownloadState.Success })
        assertArrayEquals(apk, (updater.state as DownloadState.Success).file.readBytes())
    }
}
