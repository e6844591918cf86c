/*
 * Checks the push registration id life cycle against the stubs. After sign-in, and with the
 * privacy alert flag set to false, MTPush.init stores a registration id in SpUtil under
 * kRegistrationID. The test then binds and unbinds that id with direct CommonService calls. It
 * reads the stub "users" table to see the id set on the seeded user and then removed again.
 */
package com.garrivik.lib_service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garrivik.lib_brinomex.MTPush
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.const_.kRegistrationID
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.PushBindParam
import com.garrivik.stubserver.CloudTables
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.serverRsp

/** After consent MTPush.init gives a registration id that sign-in binds (LoginModel.pushBind) and logout unbinds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LibTestApp::class)
class PushTest {
    @After fun tearDown() { SpUtil.clearAll(); stopKoin() }

    @Test fun registrationIdIsBoundAndUnbound() {
        StandIn.start()
        StandIn.signIn()
        // With this flag false, MTPush.init is expected to run as it does after consent.
        SpUtil.put("SCIsShowPrivacyAlert", false)
        MTPush.init(ApplicationProvider.getApplicationContext<Application>(), true)
        // orEmpty turns a missing id into an empty string, so the assertion below fails with its
        // own message instead of a null error.
        val id = SpUtil.getString(kRegistrationID).orEmpty()
        assertFalse("MTPush.init stored no registration id", id.isEmpty())

        val common = GlobalContext.get().get<CommonService>()
        runBlocking { common.pushBind(PushBindParam(id, "brinomex")).serverRsp() }
        // 10001 is the user id that StandIn.signIn stores as kUid.
        assertEquals(id, CloudTables.table("users").first { it["userId"] == "10001" }["pushId"])
        runBlocking { common.pushUnbind(PushBindParam(id, "brinomex")).serverRsp() }
        assertFalse(CloudTables.table("users").any { it["pushId"] == id })
    }
}
