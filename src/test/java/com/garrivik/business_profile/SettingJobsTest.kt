/*
 * Walks the Settings, account, about and log screens end to end under Robolectric. @Before starts
 * the app state with FreshApp.start, and @After ends Launcher, stops Koin and calls FreshApp.stop.
 * Navigation goes through tap, which advances the looper past the tap guard, clicks, calls
 * Launcher.follow(2) and returns the last reached activity. Navigation also goes through row,
 * which waits for a list item, lays the list out and taps the row or a child view through tap.
 * Outcomes are checked with waitFor against the cloud tables, the kIsLogin preference, the locale
 * or the started intents.
 */
package com.garrivik.business_profile

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.activity.language.LanguageActivity
import com.garrivik.business_profile.adapter.LanguageAdapter
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.stubserver.CloudTables
import com.garrivik.stubserver.StubServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings, account, about, log upload and in-app web page, from the main screen's drawer. */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {

    @Before
    fun signIn() {
        FreshApp.start()
    }

    @After
    fun tearDown() { Launcher.end(); stopKoin(); FreshApp.stop() }

    /**
     * Fixed 15 s wall-clock limit; each pass advances the looper 100 ms, checks done and sleeps 50
     * ms.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun me() = CloudTables.table("users").first { it["userId"] == "10001" }

    /**
     * If nothing new opened, reached.last() returns the activity reached before, so callers get
     * that one back.
     */
    private fun opened(): Activity { Launcher.follow(2); return Launcher.reached.last() }

    /** Taps a view after the app's 300 ms tap guard and follows what it opens. */
    private fun tap(v: View): Activity {
        // 400 ms of looper time is more than the 300 ms guard, so back-to-back taps are not
        // dropped as repeats.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        v.performClick()
        return opened()
    }

    /** Taps row [pos] of the screen's list. */
    private fun row(a: Activity, pos: Int, child: Int = 0): Activity {
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // The wait's result is not asserted; if the item never appears, the !! below fails
        // instead.
        waitFor { (list.adapter?.itemCount ?: 0) > pos }
        // 1 shl 30 is MeasureSpec.EXACTLY, so the list is measured at exactly 1080x4000. The tall
        // height gives deep rows, such as settings row 7, a view holder.
        list.measure(1080 or (1 shl 30), 4000 or (1 shl 30)); list.layout(0, 0, 1080, 4000)
        val item = list.findViewHolderForAdapterPosition(pos)!!.itemView
        // child 0 means the whole row; any other value is a view id looked up inside the row.
        return tap(if (child == 0) item else item.findViewById(child))
    }

    /** Starts the app and opens the drawer's Settings entry. */
    private fun settings(): Activity {
        Launcher.launch(seconds = 8)
        // rlSetting is looked up on the last activity the launch reached, which must contain the
        // drawer.
        return tap(Launcher.reached.last().findViewById(R.id.rlSetting))
    }

    @Test
    fun p18_settingsTurnOnTracelessPrintingAndLogOut() {
        val s = settings()
        // Row 2's switch sets the user's traceless flag on the server, and row 7 logs out, which
        // clears kIsLogin.
        row(s, 2, R.id.sw)
        assertTrue(waitFor { me()["traceless"] == true })
        row(s, 7)
        assertTrue(waitFor { !SpUtil.getBoolean("kIsLogin", false) })
    }

    @Test
    fun chosenLanguageIsTheLocaleOfTheScreensOpenedNext() {
        // Row 0 of settings opens the language setting, and its tvSubTitle opens the picker.
        val langSetting = row(settings(), 0)
        val picker = tap(langSetting.findViewById(R.id.tvSubTitle)) as LanguageActivity
        val titles = (picker.findViewById<RecyclerView>(R.id.recyclerView).adapter as LanguageAdapter).list
        // German is found by its DE- title prefix rather than a fixed position, so the test does
        // not depend on the list's order.
        row(picker, titles.indexOfFirst { it.startsWith("DE-") })
        assertTrue(picker.isFinishing)
        val next = Launcher.open("/profile/languageSetting")
        assertEquals("de", next.resources.configuration.locales[0].language)
        // the not-set row follows the system's language again (from the next start of the app)
        row(tap(next.findViewById(R.id.tvSubTitle)), 0)
        assertEquals("en", com.garrivik.lib_common.util.LocaleHelper.getCurrentLanguage())
    }

    @Test
    fun p19_accountEmailChangedAfterVerifyingTheCurrentOne() {
        Launcher.launch(seconds = 8)
        val security = tap(Launcher.reached.last().findViewById(R.id.rlAccount))
        val verify = row(security, 1)
        tap(verify.findViewById(R.id.tvSmsGet))
        // The captcha is read back from the cloud server for that address and typed in place of
        // the emailed code.
        assertTrue(waitFor { StubServers.cloud().captchaFor("demo@example.com") != null })
        verify.findViewById<EditText>(R.id.etCode).setText(StubServers.cloud().captchaFor("demo@example.com"))
        val change = tap(verify.findViewById(R.id.tvConfirm))
        change.findViewById<EditText>(R.id.etAccount).setText("demo2@example.com")
        tap(change.findViewById(R.id.tvSmsGet))
        assertTrue(waitFor { StubServers.cloud().captchaFor("demo2@example.com") != null })
        change.findViewById<EditText>(R.id.etCode).setText(StubServers.cloud().captchaFor("demo2@example.com"))
        tap(change.findViewById(R.id.tvConfirm))
        assertTrue(waitFor { me()["email"] == "demo2@example.com" })
    }

    @Test
    fun p19_accountDeletedWithNoRealtimeConfigLogsOut() {
        val delete = Launcher.open("/profile/accountDelete")
        // kMqttData is removed after the screen opens, so the delete runs with no realtime config.
        // The test still expects status 2 on the user row and the login flag cleared.
        SpUtil.removeValue("kMqttData")
        delete.findViewById<android.widget.CheckBox>(R.id.cb).isChecked = true
        tap(delete.findViewById(R.id.btnDelete))
        assertTrue(waitFor { me()["status"] == 2 })
        assertTrue(waitFor { !SpUtil.getBoolean("kIsLogin", false) })
    }

    @Test
    fun p20_aboutFindsTheNewerVersion() {
        // A versions row with an English change list, which the about screen's check must show.
        CloudTables.table("versions").add(mutableMapOf("version" to "99.0.0", "hardware_version" to "", "force_update" to 0, "update_type" to 1,
            "detail" to mutableListOf(mutableMapOf("changelist" to "Faster slicing", "language" to "en"))))
        val about = row(settings(), 4)
        row(about, 3)
        // Searches the text of every TextView in the window, so the change list counts wherever it
        // is shown.
        assertTrue(waitFor { texts(about.window.decorView).any { it.contains("Faster slicing") } })
    }

    @Test
    fun p21_appLogUploaded() {
        val upload = row(settings(), 6)
        tap(upload.findViewById(R.id.appLayout))
        assertTrue(waitFor { CloudTables.table("logs").any { it["user"] == "10001" } })
    }

    @Test
    fun p22_policyPageOpensInTheInAppBrowser() {
        val about = row(settings(), 4)
        val web = row(about, 0)
        val view = web.findViewById<android.webkit.WebView>(R.id.webView)
        assertTrue(waitFor { shadowOf(view).lastLoadedUrl?.contains("user_policy_") == true })
    }

    @Test
    fun grownLogFileIsSharedWithinTheTransactionLimit() {
        // A log of about 2 MB with a known tail, dated one minute ahead; the test expects it at
        // row 0.
        val log = java.io.File(com.blankj.utilcode.util.LogUtils.getConfig().dir, "log_grown.txt")
        log.parentFile!!.mkdirs()
        log.writeText("x".repeat(2_000_000) + "newest entry")
        log.setLastModified(System.currentTimeMillis() + 60_000)
        val a = Launcher.open(com.garrivik.router.BusinessRoute.ProfileRoute.ABOUT_LOGCAT)
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue("the share sheet opens", waitFor { shadowOf(a).peekNextStartedActivity() != null })
        val chooser = shadowOf(a).nextStartedActivity
        // The shared text is EXTRA_TEXT of the intent wrapped inside the chooser.
        val text = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getStringExtra(android.content.Intent.EXTRA_TEXT)!!
        assertTrue("the newest entries are shared", text.endsWith("newest entry"))
        // Parcelling the chooser gives its size as it would cross binder. Sharing the whole 2 MB
        // would go past the roughly 1 MB transaction buffer, so the shared text must be trimmed
        // while keeping its end.
        val size = android.os.Parcel.obtain().run { writeParcelable(chooser, 0); dataSize().also { recycle() } }
        assertTrue("the share fits a binder transaction ($size bytes)", size < 1_000_000)
        log.delete()
    }

    /**
     * Collects the text of every TextView under v, depth first, into one list.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is android.widget.TextView) out += v.text.toString()
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }
}
