package com.garrivik.flashstudio

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garrivik.business_login.R
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_service.http.resp.BaseUrls
import com.garrivik.lib_service.util.SettingUrlUtil
import com.garrivik.stubserver.StubServers
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the program as Android does: App (created by Robolectric from the manifest), then the
 * activity the manifest marks MAIN/LAUNCHER, following every activity that one opens. The app is
 * pointed at the cloud API stand-in through its own saved base-URL setting.
 */
object Launcher {

    /** The activities reached, in order. */
    val reached = mutableListOf<Activity>()

    /** The activities reached and not yet destroyed, with what drives their lifecycle. */
    private val running = mutableMapOf<Activity, org.robolectric.android.controller.ActivityController<Activity>>()

    fun pointAtStandIns(): String {
        freshStatics(ApplicationProvider.getApplicationContext())
        // The MQTT port may be held a moment by another test JVM: try again.
        val base = (1..20).firstNotNullOf { i ->
            try { StubServers.start() } catch (e: Exception) { if (i == 20) throw e; Thread.sleep(3000); null }
        }
        SettingUrlUtil.saveBaseUrls(BaseUrls(base, base, base))
        return base
    }

    /**
     * Launches the app and follows it for [seconds]; [agreePrivacy] taps the consent as a user would;
     * [link] starts it from a link, as another app or a notification does.
     */
    fun launch(agreePrivacy: Boolean = true, seconds: Int = 12, link: String? = null): List<Activity> {
        reached.clear()
        val app = ApplicationProvider.getApplicationContext<App>()
        installProviders(app)
        // a link opens the activity whose VIEW filter takes it, as a browser or a notification does
        start(if (link == null) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            else Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .let { it.setClassName(app, app.packageManager.resolveActivity(it, 0)!!.activityInfo.name) })
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            idle()
            shadowOf(app).nextStartedActivity?.let { start(it) }
            if (agreePrivacy) agreeIfAsked()
        }
        return reached
    }

    /** Runs what the main looper has due, then lets background work go on for a moment. */
    fun idle(ms: Long = 50) {
        shadowOf(Looper.getMainLooper()).idle()
        destroyFinished()
        Thread.sleep(ms)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
    }

    /** The activities stopped under another one. */
    private val stopped = mutableSetOf<Activity>()

    /**
     * An activity that finished is paused, stopped and destroyed, and its window removed, and the one
     * it covered comes back, as Android does.
     */
    private fun destroyFinished() {
        running.filterKeys { it.isFinishing }.forEach { (a, c) ->
            running.remove(a)
            if (a !in stopped) c.pause()
            running.entries.lastOrNull { !it.key.isFinishing }?.takeIf { stopped.remove(it.key) }?.value?.restart()?.resume()
            if (!stopped.remove(a)) c.stop()
            c.destroy()
        }
    }

    /**
     * Ends the app's run as the test ends: waits until the requests it sent have come back and the
     * main looper has run what they posted, then stops the activities still running (Android would
     * end the process; MainActivity's onDestroy ends this one), so that nothing the test started
     * reaches a screen or runs into the next test.
     */
    fun end(seconds: Int = 30) {
        val client = com.garrivik.lib_common.net.KtRetrofit::class.java.getDeclaredField("mOkClient")
            .apply { isAccessible = true }.get(null) as okhttp3.OkHttpClient
        val until = System.currentTimeMillis() + seconds * 1000L
        var quiet = 0
        while (quiet < 10 && System.currentTimeMillis() < until) {
            idle(100)
            quiet = if (client.dispatcher.runningCallsCount() + client.dispatcher.queuedCallsCount() == 0) quiet + 1 else 0
        }
        running.filterKeys { it !in stopped }.values.reversed().forEach { it.pause().stop() }
        running.clear()
        stopped.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Opens the screen at a route path through the app's own router, as a screen of the app does,
     * without going through the main screen first; returns the activity that opened.
     */
    fun open(path: String, extras: android.os.Bundle = android.os.Bundle(), seconds: Int = 3): Activity {
        val app = ApplicationProvider.getApplicationContext<App>()
        installProviders(app)
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path).with(extras).navigation(app)
        follow(seconds)
        return reached.last()
    }

    /** Follows what the current screen opens for [seconds]. */
    fun follow(seconds: Int = 5) {
        val app = ApplicationProvider.getApplicationContext<App>()
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            idle()
            shadowOf(app).nextStartedActivity?.let { start(it) }
        }
    }

    /** Creates the manifest's content providers, as Android does when the process starts. */
    private var installedFor: App? = null

    private fun installProviders(app: App) {
        if (installedFor === app) return
        installedFor = app
        running.clear()
        stopped.clear()
        freshStatics(app)
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /**
     * One JVM runs several tests, each with a new App, while ARouter keeps the first App and the
     * providers it made in static fields, and a debounced tap of an earlier test may have left taps
     * off; a process of Android has one App, so these start afresh with this one.
     */
    private fun freshStatics(app: App) {
        com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener::class.java.getDeclaredField("mEnabled")
            .apply { isAccessible = true }.set(null, true)
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        (Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The view and all views under it. */
    fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun top(): Activity = ActivityStack.getTopActivity() ?: reached.last()

    private fun start(intent: Intent) {
        // a system screen (the permission dialog) is not one of the app's activities
        val name = intent.component?.className ?: return
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<Activity>
        // the screen below stays active under a translucent one; an opaque one pauses it, then stops it
        val app = ApplicationProvider.getApplicationContext<App>()
        val theme = app.packageManager.getActivityInfo(intent.component!!, 0).themeResource
        val below = running.entries.lastOrNull { !it.key.isFinishing && it.key !in stopped }?.takeUnless { theme != 0 &&
            app.resources.newTheme().apply { applyStyle(theme, true) }.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent)).getBoolean(0, false) }
        below?.value?.pause()
        val c = Robolectric.buildActivity(cls, intent).setup()
        reached += c.get()
        running[c.get()] = c
        below?.let { it.value.stop(); stopped += it.key }
    }

    fun agreeIfAsked() {
        val root = reached.lastOrNull()?.window?.decorView ?: return
        val cb = root.findViewById<CheckBox>(R.id.cb) ?: return
        val agree = root.findViewById<TextView>(R.id.tvAgreed) ?: return
        if (cb.isShown && agree.isShown) {
            cb.isChecked = true
            agree.performClick()
        }
    }

    /** Draws the current screen into a PNG. */
    fun screenshot(file: File): File {
        val view: View = top().window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
