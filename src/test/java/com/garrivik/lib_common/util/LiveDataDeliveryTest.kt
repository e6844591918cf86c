/*
 * Checks how two LiveData kinds reach observers on activities driven by Robolectric. LiveDataBus
 * keeps a sticky value until an observer registered with shouldClear takes it, after which later
 * observers get only new values. SingleLiveData gives each value to the observers active when it
 * is set, not to observers added later, and gives a value missed while stopped to nothing, or to
 * the first screen that comes back when none was active.
 */
package com.garrivik.lib_common.util

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** LiveDataBus keeps the last value for late observers until a shouldClear observer consumes it; SingleLiveData delivers once to each observer active when it is set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveDataDeliveryTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, already
     * resumed, whose observers are active as soon as they are added.
     */
    private val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test fun stickyValueReachesLateObserversUntilConsumed() {
        val bus = LiveDataBus.with("libtests_sticky")
        // A post from another thread is queued on the main looper; idling the looper sets the
        // value before any observer is added, so all three observers come late.
        Thread { bus.postStickyValue("posted") }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()

        val late = mutableListOf<String>(); val consumer = mutableListOf<String>(); val after = mutableListOf<String>()
        bus.observerSticky(owner, false, Observer<String> { late += it })
        bus.observerSticky(owner, true, Observer<String> { consumer += it })
        bus.observerSticky(owner, false, Observer<String> { after += it })
        // The first two observers each get the kept value; the second one clears it, so the third
        // gets nothing until a new value is set.
        assertEquals(listOf("posted", "posted"), late + consumer)
        assertEquals(emptyList<String>(), after)

        bus.setStickyValue("next")
        assertEquals(listOf("next"), after)
    }

    @Test fun singleLiveDataReachesEachObserverAndIsNotReplayedToANewObserver() {
        val data = SingleLiveData<Int>()
        val first = mutableListOf<Int>(); val other = mutableListOf<Int>(); val second = mutableListOf<Int>()
        data.observe(owner) { first += it }
        data.observe(owner) { other += it }
        data.value = 1
        data.observe(owner) { second += it }
        assertEquals(listOf(listOf(1), listOf(1), emptyList<Int>()), listOf(first, other, second))
    }

    /**
     * Value 1 is set while only top is active, so only top gets it, and below resuming gets
     * nothing. Value 2 is set while both are stopped, and top, which comes back first, takes it,
     * so below never sees it.
     */
    @Test fun singleLiveDataSkipsAStoppedScreenWhileAnotherIsActiveElseTheFirstBackTakesIt() {
        val data = SingleLiveData<Int>()
        val below = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val top = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val seen = mutableListOf<String>()
        data.observe(below.get()) { seen += "below $it" }
        data.observe(top.get()) { seen += "top $it" }
        below.pause().stop()
        data.value = 1
        below.restart().resume()
        below.pause().stop(); top.pause().stop()
        data.value = 2
        top.restart().resume(); below.restart().resume()
        assertEquals(listOf("top 1", "top 2"), seen)
    }
}
