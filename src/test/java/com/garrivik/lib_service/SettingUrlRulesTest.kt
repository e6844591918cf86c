/*
 * Tests how SettingUrlUtil chooses base URLs from the saved kSettingBaseUrls setting versus the
 * environment list indexed by number. setUp initialises Utils so SpUtil can reach preferences, and
 * preferences are cleared before and after each test.
 */
package com.garrivik.lib_service

import android.app.Application
import com.blankj.utilcode.util.Utils
import androidx.test.core.app.ApplicationProvider
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.resp.BaseUrls
import com.garrivik.lib_service.util.SettingUrlUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SettingUrlUtil: saved URLs win, blank or unreadable ones fall back to the environment, "/log" leaves the report URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingUrlRulesTest {
    @Before fun setUp() { Utils.init(ApplicationProvider.getApplicationContext<Application>()); SpUtil.clearAll() }
    @After fun tearDown() { SpUtil.clearAll() }

    @Test fun savedUrlsWinAndBlankOnesFallBack() {
        // auth is blank, so the profile URL falls back to the environment's userCenterUrl, and the
        // trailing "/log" is stripped from report.
        SettingUrlUtil.saveBaseUrls(BaseUrls(api = "http://a", auth = " ", report = "http://r/log"))
        // Saving null is expected to leave the earlier setting in place.
        SettingUrlUtil.saveBaseUrls(null)
        // The update service is expected to share the api value.
        assertEquals(listOf("http://a", "http://a", list[2].userCenterUrl, "http://r"),
            listOf(SettingUrlUtil.commonServiceUrl(2), SettingUrlUtil.updateServiceUrl(2), SettingUrlUtil.profileServiceUrl(2), SettingUrlUtil.reportServiceUrl(2)))
    }

    @Test fun unreadableSettingUsesTheEnvironment() {
        // Corrupt JSON in the setting is expected to be ignored rather than thrown, so both URLs
        // come from environment 0.
        SpUtil.put("kSettingBaseUrls", "{not json")
        assertEquals(list[0].baseurl to list[0].reportUrl, SettingUrlUtil.mallServiceUrl(0) to SettingUrlUtil.reportServiceUrl(0))
    }
}
