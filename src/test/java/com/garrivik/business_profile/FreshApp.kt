package com.garrivik.business_profile

import androidx.test.platform.app.InstrumentationRegistry
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_service.StandIn
import com.garrivik.stubserver.StubServers
import org.greenrobot.eventbus.EventBus

/**
 * Each test of a class runs in the same JVM with a new Application. ARouter initialises once per
 * JVM and keeps the first test's Application (it starts routed screens from it) and the providers
 * it made for it; the stand-ins keep the last test's tables; the app-wide EventBus and LiveDataBus
 * keep the last test's screens as subscribers (and its sticky values); a tap guarded against
 * double taps in the last test may have left all such taps blocked (its re-enabling was dropped
 * with that test's main looper).
 */
internal object FreshApp {

    /** Routes from this test's Application, stand-ins started afresh, the demo user signed in. */
    fun start() {
        Launcher.pointAtStandIns()
        StandIn.signIn()
    }

    fun stop() {
        // this test's screens stop, so their observers of app-wide live data go quiet
        val inst = InstrumentationRegistry.getInstrumentation()
        Launcher.reached.forEach { a ->
            runCatching { inst.callActivityOnPause(a) }
            runCatching { inst.callActivityOnStop(a) }
            ActivityStack.removeActivity(a)
        }
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        (LiveDataBus::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(LiveDataBus) as MutableMap<*, *>).clear()
        StubServers.stop()
    }
}
