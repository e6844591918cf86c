/*
 * Drives the whole app through Launcher against the stub servers and checks what a real start
 * does: the consent gate, the cached splash ad, the main screen's tabs and drawer, push-id
 * binding, module loading and tracking, links, and server notices. Before each test the activity
 * stack is set up again and every base URL is pointed at the stub server; after each test saved
 * preferences are cleared, requests still in flight are waited out, running screens are stopped
 * and Koin is stopped, so nothing carries into the next test. The letter-and-number prefixes fix
 * the run order by name, so a1 runs before a3, l1, l2 and m9. launchToMain is the shared path to
 * the main screen and keeps tapping consent and following new screens until MainActivity appears.
 */
package com.garrivik.flashstudio

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garrivik.business_login.activity.MainActivity
import com.garrivik.business_login.xpopup.SZNoticeDialog
import com.garrivik.lib_service.const_.kRegistrationID
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_room.database.TrackDatabaseHelper
import com.garrivik.lib_service.StandIn
import com.garrivik.lib_service.message.SZMessageProcessor
import com.garrivik.stubserver.CloudTables
import com.garrivik.stubserver.StubServers
import com.google.android.material.tabs.TabLayout
import java.net.URLEncoder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start jobs: the program started as Android starts it, against the stand-ins. */
// a1 first: the tracker is made once a process, for its first App, as on a device
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    @Before fun standIns() {
        ActivityStack.init()
        Launcher.pointAtStandIns()
    }

    /**
     * Preferences are cleared first, so the consent flag and cached ad ids of one test are not
     * there at the next start; stopKoin drops the global context, so the next test's App can start
     * Koin again.
     */
    @After fun tearDown() { SpUtil.clearAll(); Launcher.end(); stopKoin() }

    /**
     * Finds a view by its id name at run time, so ids from any module can be used without
     * importing that module's R; an unknown name gives id 0, and no view is then found.
     */
    private fun <T : View> Activity.v(name: String): T =
        window.decorView.findViewById(resources.getIdentifier(name, "id", packageName))

    /**
     * Looks at every activity reached in this launch, not only the top one, so a MainActivity that
     * has since been covered still counts.
     */
    private fun reachedMain() = Launcher.reached.any { it is MainActivity }

    /** Launches the app, following it until the main screen is up; returns that screen. */
    private fun launchToMain(link: String? = null): MainActivity {
        // Each of the 20 rounds checks first, so once the main screen is reached the remaining
        // rounds do nothing; the last two seconds let the main screen open whatever it opens
        // itself, such as the screen a link names.
        Launcher.launch(seconds = 2, link = link)
        repeat(20) { if (!reachedMain()) { Launcher.agreeIfAsked(); Launcher.follow(1) } }
        Launcher.follow(2)
        // On failure, lists each activity reached together with whether its consent checkbox is
        // shown (null when it has none), which separates a start stuck on consent from one stopped
        // elsewhere.
        return Launcher.reached.lastOrNull { it is MainActivity } as? MainActivity ?: error("reached: " + Launcher.reached.map { it.javaClass.simpleName + "(" + it.window.decorView.findViewById<View?>(it.resources.getIdentifier("cb", "id", it.packageName))?.isShown + ")" })
    }

    /**
     * Without the tap, the first launch stays on its one consent screen; one tap reaches the main
     * screen and saves SCIsShowPrivacyAlert as false.
     */
    @Test fun l1_consentGatesTheMainScreenThenTheCachedAdShows() {
        Launcher.launch(agreePrivacy = false, seconds = 4)
        assertFalse(reachedMain())
        assertTrue(Launcher.reached.single().v<View>("cb").isShown)
        Launcher.agreeIfAsked()
        Launcher.follow(3)
        assertTrue(reachedMain())
        assertFalse(SpUtil.getBoolean("SCIsShowPrivacyAlert", true))

        // the next start shows the splash ad that the banner sync cached, and skipping it goes on
        SpUtil.put("kAdIds", "7")
        // The cached item's id 7 matches the id saved under kAdIds, and its image is served by the
        // stub server, so the splash has an ad it can show.
        SpUtil.put("kAdBannerItem_0", """{"id":7,"jumpUrl":"","jumpUrlType":"inner","duration":5,"image":{"url":"${StubServers.baseUrl()}/stub-image/ad.png"}}""")
        Launcher.launch(seconds = 4)
        // single() requires the second launch to have reached exactly one screen, the splash,
        // which waits on its ad until skip is tapped.
        val splash = Launcher.reached.single()
        assertTrue(splash.v<View>("tvSkip").isShown)
        splash.v<View>("tvSkip").performClick()
        Launcher.follow(2)
        assertTrue(reachedMain())
    }

    @Test fun l2_mainScreenHasThreeTabsAndTheDrawerOpensPoints() {
        StandIn.signIn()
        val main = launchToMain()
        assertEquals(3, main.v<TabLayout>("tlMain").tabCount)
        // a signed-in start binds the push registration id to the user
        val id = SpUtil.getString(kRegistrationID).orEmpty()
        // The id is read once, before the wait, so the wait covers only the user row being updated
        // on the server; an empty id never passes.
        assertTrue(StandIn.await { id.isNotEmpty() && CloudTables.table("users").any { it["userId"] == "10001" && it["pushId"] == id } })
        // The main looper runs once between opening the drawer and tapping its points row, so the
        // tap reaches a drawer that has opened.
        main.openMainDrawerLayout()
        Launcher.idle()
        main.binding.drawBinding.rlScore.performClick()
        Launcher.follow(2)
        assertEquals("ScoreActivity", Launcher.reached.last().javaClass.simpleName)
    }

    @Test fun a1_startLoadsEveryModuleKeepsTheStackAndTracks() {
        launchToMain()
        // the activity stack that App's start sets up follows the screens
        assertTrue(ActivityStack.findActivity(MainActivity::class.java) != null)
        // MainActivity's view models and the message processor come from the modules App loads
        assertTrue(GlobalContext.get().getOrNull<SZMessageProcessor>() != null)
        // the tracker App starts records the screens' events, kept or sent
        val app = ApplicationProvider.getApplicationContext<App>()
        // Passes whether the events were already uploaded to the tracking table or are still kept
        // in the local store.
        assertTrue(StandIn.await { CloudTables.table("tracking").isNotEmpty() || TrackDatabaseHelper.getTracks(app, "").isNotEmpty() })
    }

    @Test fun a3_aLinkOpensItsScreenOverTheMainScreen() {
        StandIn.signIn()
        // The route is passed as URL-encoded JSON in the link's data parameter, so the braces and
        // quotes survive inside the URI.
        val data = URLEncoder.encode("""{"routeId":"like_messages"}""", "utf-8")
        launchToMain(link = "flashstudio://openpage?data=$data")
        assertEquals("MessagePraiseActivity", Launcher.top().javaClass.simpleName)
    }

    @Test fun m9_serverNoticeAndStickyNoteShowOnTheMainScreen() {
        StandIn.signIn()
        CloudTables.table("popups").add(mutableMapOf("id" to 1, "messageId" to 11, "notifyChannel" to "sticky",
            "title" to "Note", "content" to "Maintenance tonight", "linkType" to 0, "duration" to 3, "showCount" to 1,
            "linkUrl" to "flashstudio://openpage?data=" + URLEncoder.encode("""{"routeId":"like_messages"}""", "utf-8")))
        launchToMain()
        var note: TextView? = null
        assertTrue(StandIn.await {
            // The note is looked for in every window the window manager holds, not only in the top
            // activity's view tree.
            note = WindowManagerGlobal.getInstance().windowViews.mapNotNull { it.findViewById<TextView?>(com.garrivik.lib_service.R.id.tv) }
                .firstOrNull { it.text == "Maintenance tonight" }
            note != null
        })
        assertTrue(note!!.isShown)

        val lang = LocaleHelper.getCurrentLanguage()
        // Title and content are keyed by the current language, so the dialog has text for that
        // language.
        val notice = """{"eventType":"system_notice_message","payload":{"title":{"$lang":"Notice"},"content":{"$lang":"Printers update at 2am"}}}"""
        assertTrue(StandIn.await {
            // Each try publishes again, so the notice still arrives if the app's client subscribes
            // only after the first tries.
            StubServers.broker().publish("flash/common", notice)
            (ShadowDialog.getLatestDialog() as? SZNoticeDialog)?.event?.content == "Printers update at 2am"
        })

        // tapping the note opens its link
        var tapped: View = note!!
        // The click may be set on the text or on a container around it, so the walk goes up to the
        // first view that has a listener.
        while (!tapped.hasOnClickListeners()) tapped = tapped.parent as View
        tapped.performClick()
        Launcher.follow(2)
        assertEquals("MessagePraiseActivity", Launcher.top().javaClass.simpleName)
    }
}
