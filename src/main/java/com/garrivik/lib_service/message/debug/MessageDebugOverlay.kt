/*
 * Each send or receive call stamps a line with the time, logs it under the "MessageDebug" tag and
 * appends it to a bounded queue that any thread may touch, so the lines are kept in every build.
 * install registers lifecycle callbacks only when the app is debuggable, so only then is a panel
 * shown. On each resume a new TextView is added at the bottom of the activity's content view, and
 * on each pause it is removed and forgotten. New lines are then pushed to whichever panel is
 * attached, on the UI thread.
 */
package com.garrivik.lib_service.message.debug

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keeps the last messages sent to and received from the printers (MQTT or HTTP) and, in a
 * debuggable build, shows them in a small panel over the resumed activity.
 */
object MessageDebugOverlay {

    private const val MAX_LINES = 30
    private val lines = ArrayDeque<String>()
    private var panel: TextView? = null
    /**
     * SimpleDateFormat is not thread-safe, so add formats under a lock on this one shared
     * instance.
     */
    private val time = SimpleDateFormat("HH:mm:ss", Locale.US)

    fun install(): MessageDebugOverlay {
        if (AppUtils.isAppDebug()) {
            Utils.getApp().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityResumed(activity: Activity) = attach(activity)
                override fun onActivityPaused(activity: Activity) = detach()
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
        }
        return this
    }

    fun logMqttSend(json: String) = add("MQTT >", json)

    fun logHttpSend(json: String) = add("HTTP >", json)

    fun logReceive(type: String, json: String) = add("$type <", json)

    fun lines(): List<String> = synchronized(lines) { lines.toList() }

    private fun add(direction: String, json: String) {
        val line = "${synchronized(time) { time.format(Date()) }} $direction $json"
        LogUtils.dTag("MessageDebug", line)
        synchronized(lines) {
            lines.addLast(line)
            // Drops the oldest lines so at most MAX_LINES remain; the 31st add removes the first
            // line, and the panel's maxLines uses the same limit.
            while (lines.size > MAX_LINES) lines.removeFirst()
        }
        // Takes a snapshot through lines() so the UI thread never walks the queue while another
        // thread changes it; when no panel is attached nothing is shown.
        ThreadUtils.runOnUiThread { panel?.text = lines().joinToString("\n") }
    }

    private fun attach(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val tv = TextView(activity).apply {
            setBackgroundColor(Color.argb(0x99, 0, 0, 0))
            setTextColor(Color.WHITE)
            textSize = 8f
            maxLines = MAX_LINES
            text = lines().joinToString("\n")
        }
        content.addView(tv, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        ))
        panel = tv
    }

    private fun detach() {
        panel?.let { (it.parent as? ViewGroup)?.removeView(it) }
        panel = null
    }
}
