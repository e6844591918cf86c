/*
 * Exercises session expiry. With a valid token the self-profile call returns the user. After a
 * server-side logout the same call gets 401, and one ErrorEvent named "Unauthorized" reaches
 * EventBus. A 401 before any sign-in must post nothing. The third test runs the full App through
 * Launcher, waits for MainActivity, expires the session, then clicks the dialog's confirm button
 * and waits until kIsLogin is false and the dialog is gone. tearDown also ends the launcher.
 */
package com.garrivik.lib_service

import com.garrivik.lib_common.net.config.ErrorEvent
import com.garrivik.flashstudio.Launcher.views
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.resp.CreatorInfo
import com.garrivik.lib_common.net.BaseModel
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.view.View
import com.garrivik.flashstudio.App
import com.garrivik.flashstudio.Launcher
import unnamed.serverData

/** The signed-in user's info syncs; once the cloud refuses the token (401) TokenInterceptor posts ErrorEvent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LibTestApp::class)
class SessionTest {
    private val posted = Posted()
    /**
     * A getter, so each use reads from the Koin context that the current test loaded.
     */
    private val common get() = GlobalContext.get().get<CommonService>()

    @Before fun setUp() { StandIn.start(); EventBus.getDefault().register(posted) }
    @After fun tearDown() { EventBus.getDefault().unregister(posted); SpUtil.clearAll(); Launcher.end(); stopKoin() }

    /**
     * Returns the BaseModel rather than its data, so tests can read code even on a 401.
     */
    private fun selfProfile() = (runBlocking { common.getCreatorSelfProfile().serverData() } as DataResult.Success<BaseModel<CreatorInfo>>).data

    @Test fun userInfoSyncsThenAnExpiredSessionPostsUnauthorized() {
        StandIn.signIn()
        assertEquals("10001", selfProfile().data.userId)
        // A successful call must post no event.
        assertTrue(posted.all.isEmpty())

        // Logging out on the server invalidates the saved token while the app still holds it.
        runBlocking { GlobalContext.get().get<ProfileService>().logout().serverData() }
        assertEquals(401, selfProfile().code)
        // Exactly one event: a single refused request posts Unauthorized once.
        assertEquals(listOf("Unauthorized"), posted.of<ErrorEvent>().map { it.eventName })
    }

    @Test fun a401BeforeSignInIsNoSessionExpiry() {
        // No token was saved, so this refusal is not treated as an expired session.
        assertEquals(401, selfProfile().code)
        assertTrue(posted.all.isEmpty())
    }

    /** From the main screen: the expired session's "signed out" dialog, confirmed, signs the user out. */
    @Test @Config(application = App::class)
    fun confirmingTheSignedOutDialogOnTheMainScreenSignsOut() {
        StandIn.signIn()
        // Runs the launch for up to four seconds and records each activity reached.
        Launcher.launch(seconds = 4)
        val main = Launcher.reached.last { it.javaClass.simpleName == "MainActivity" }
        runBlocking { GlobalContext.get().get<ProfileService>().logout().serverData() }
        assertEquals(401, selfProfile().code)
        var confirm: View? = null
        // The dialog appears asynchronously, so the decor view's tree is polled until a visible
        // tvConfirm turns up.
        assertTrue(StandIn.await { confirm = views(main.window.decorView).firstOrNull { it.id == com.garrivik.lib_resource.R.id.tvConfirm && it.isShown }; confirm != null })
        confirm!!.performClick()
        // Both must hold: the user is signed out and the dialog has been dismissed.
        assertTrue(StandIn.await { !SpUtil.getBoolean("kIsLogin", false) && !confirm!!.isShown })
    }
}
