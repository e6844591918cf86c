/*
 * Drives the log-upload path end to end against the stub servers. A parsed upload_log_cmd message,
 * or a direct LogUploadHelper call, should zip the app log, store the zip through the stub upload
 * endpoint and add a row to the cloud "logs" table. Each test calls StandIn.start first so the
 * Koin service module and base URLs point at the stubs. tearDown clears SpUtil and stops Koin so
 * no state carries into the next test. Assertions poll with StandIn.await because the upload
 * finishes on background coroutines.
 */
package com.garrivik.lib_service

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.message.MessageFactory
import com.garrivik.lib_service.util.LogUploadHelper
import com.garrivik.stubserver.CloudTables
import com.garrivik.stubserver.StubServers
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The server's upload_log_cmd zips the app log, uploads it (config, PUT) and reports it on /log/upload. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LibTestApp::class)
class LogUploadTest {
    @After fun tearDown() { SpUtil.clearAll(); stopKoin() }

    @Test fun uploadLogCmdSendsTheAppLog() {
        StandIn.start()
        // Writes an error line so the app log has something to zip.
        LogUtils.e("libtests log line")
        SpUtil.put("kFeedbackContactEmail", "me@example.com")
        // Counts the rows first so the wait below sees a new upload rather than rows left by
        // earlier tests.
        val before = CloudTables.table("logs").size

        MessageFactory.parse("""{"cmd":"upload_log_cmd","args":{"action":"uploadLogCmd","feedbackId":"fb7","clientType":"app"}}""")
        assertTrue(StandIn.await(20) { CloudTables.table("logs").size > before })

        // The stub keeps the report's JSON body as a map; its bucket and key name where the zip
        // was PUT.
        @Suppress("UNCHECKED_CAST")
        val body = CloudTables.table("logs").last()["body"] as Map<String, Any?>
        assertEquals("fb7", body["feedbackId"])
        assertEquals("me@example.com", body["contactEmail"])
        // Fetching the zip back from the stub upload path shows that the PUT really stored a file
        // at bucket/key.
        val zip = OkHttpClient().newCall(Request.Builder().url("${StubServers.baseUrl()}/stub-upload/${body["bucket"]}/${body["key"]}").build()).execute()
        assertEquals(200, zip.code)
        // The saved contact email is expected to be cleared once the report has gone out.
        assertTrue(StandIn.await { SpUtil.getString("kFeedbackContactEmail") == null })
    }

    @Test fun aLogUploadLeavesNoCoroutineWaiting() {
        StandIn.start()
        LogUtils.e("libtests log line")
        val helper = GlobalContext.get().get<LogUploadHelper>()
        val results = CopyOnWriteArrayList<Boolean>()
        // The callback receives the upload outcome; the copy-on-write list collects it safely
        // across threads.
        helper.uploadAppLog("fb9") { results += it }
        assertTrue(StandIn.await(20) { results.isNotEmpty() })
        // Reads the private ioScope by reflection to check that the helper's own coroutines have
        // all finished, not just that the callback fired.
        val scope = LogUploadHelper::class.java.getDeclaredField("ioScope").apply { isAccessible = true }.get(helper) as CoroutineScope
        assertTrue(StandIn.await(5) { scope.coroutineContext[Job]!!.children.none() })
        // Exactly one true value: the callback ran once and reported success.
        assertEquals(listOf(true), results)
    }

    @Test fun anUploadLogCmdForTheDeviceIsNotTheApps() {
        StandIn.start()
        val before = CloudTables.table("logs").size
        MessageFactory.parse("""{"cmd":"upload_log_cmd","args":{"action":"uploadLogCmd","feedbackId":"fb8","clientType":"device"}}""")
        // There is nothing to await for a negative result, so a fixed pause lets any wrongly
        // started upload land before the count is compared.
        Thread.sleep(500)
        assertEquals(before, CloudTables.table("logs").size)
    }
}
