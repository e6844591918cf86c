/*
 * Feeds JSON messages to MessageFactory.parse and checks what reaches EventBus, LiveDataBus and
 * DeviceStatusCache. Messages are routed by eventType, and device_action is further split by
 * payload.action_type, where only device_status posts a model. Posted collects every EventBus
 * post, so the exact count shows that unknown event types and commands post nothing. Tests idle
 * the main looper before reading LiveDataBus values. Malformed JSON is not caught and reaches the
 * caller.
 */
package com.garrivik.lib_service.message

import android.app.Application
import android.os.Looper
import com.blankj.utilcode.util.Utils
import androidx.test.core.app.ApplicationProvider
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_service.Posted
import com.garrivik.lib_service.event.MessageArrivedEvent
import com.garrivik.lib_service.event.NoticeEvent
import com.garrivik.lib_service.event.OfflineEvent
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.message.msg.PrintResultMessage
import com.garrivik.lib_service.util.DeviceStatusCache
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** MessageFactory: each eventType reaches its handler, which posts what the screens observe. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageFactoryTest {
    private val posted = Posted()

    @Before fun setUp() { Utils.init(ApplicationProvider.getApplicationContext<Application>()); EventBus.getDefault().register(posted) }
    @After fun tearDown() { EventBus.getDefault().unregister(posted) }

    @Test fun deviceStatusIsNormalisedCachedAndPosted() {
        // The "?" material names and filament false are the inputs for the normalisation checked
        // below.
        MessageFactory.parse("""{"eventType":"device_action","payload":{"action_type":"device_status","data":{"deviceID":"d1","status":"printing",
            "hasRightFilament":true,"indepMatlInfo":{"materialName":"?","filament":false},
            "matlStationInfo":{"currentSlot":3,"slotInfos":[{"slotId":1,"materialName":"?"}]}}}}""")
        // Any other action_type posts no status model, which is why single() below finds exactly
        // one.
        MessageFactory.parse("""{"eventType":"device_action","payload":{"action_type":"other","data":{"deviceID":"d2"}}}""")
        val d = posted.of<SZDeviceDetailModel>().single()
        // Expected normalisation: currentSlot 3 becomes 2, the independent "?" name becomes null,
        // the slot's "?" name becomes an empty string, and filament reads back true alongside
        // hasRightFilament true.
        assertEquals(listOf<Any?>("d1", 2, null, true, ""), listOf(d.deviceID, d.matlStationInfo?.currentSlot, d.indepMatlInfo?.materialName,
            d.indepMatlInfo?.filament, d.matlStationInfo?.slotInfos?.first()?.materialName))
        // The status string is also cached by device id.
        assertEquals("printing", DeviceStatusCache.get("d1"))
    }

    @Test fun presenceNoticesPrintResultsAndNotifications() {
        val lang = LocaleHelper.getCurrentLanguage()
        MessageFactory.parse("""{"eventType":"offline_message","payload":{"deviceID":"d3"}}""")
        MessageFactory.parse("""{"eventType":"online_message","payload":{"deviceID":"d4"}}""")
        // Title and content are keyed by the current language, which the handler picks out.
        MessageFactory.parse("""{"eventType":"system_notice_message","payload":{"title":{"$lang":"Hi"},"content":{"$lang":"Body"}}}""")
        // A notice with no entry for the current language posts nothing.
        MessageFactory.parse("""{"eventType":"system_notice_message","payload":{"title":{"xx":"Other language"}}}""")
        MessageFactory.parse("""{"eventType":"print_result","payload":{"sliceTaskId":"s1","success":true}}""")
        MessageFactory.parse("""{"eventType":"notification_message","payload":{"msgType":"like"}}""")
        // An unknown eventType and an unknown cmd are both ignored without throwing.
        MessageFactory.parse("""{"eventType":"no_such_event"}""")
        MessageFactory.parse("""{"cmd":"no_such_cmd"}""")
        shadowOf(Looper.getMainLooper()).idle()

        // Offline goes out as an OfflineEvent, while online goes to LiveDataBus with the status
        // idle.
        assertEquals(mapOf("d3" to "offline"), posted.of<OfflineEvent>().single().map)
        assertEquals(mapOf("d4" to "idle"), LiveDataBus.with("kDeviceOfflineOrOnline").value)
        assertEquals("Hi" to "Body", posted.of<NoticeEvent>().single().let { it.title to it.content })
        assertEquals("s1" to true, posted.of<PrintResultMessage>().single().let { it.sliceTaskId to it.success })
        assertEquals("like", posted.of<MessageArrivedEvent>().single().msgType)
        // Four posts: offline, one notice, the print result and the notification. Online, the
        // second notice and the unknown messages add none.
        assertEquals(4, posted.all.size)
    }

    /**
     * Malformed text is not swallowed; the JSON parser's exception propagates to the caller.
     */
    @Test(expected = JSONException::class) fun malformedJsonReachesTheCaller() { MessageFactory.parse("not json") }

    @Test fun unbindSyncRefreshesListsEvenWithoutDeviceId() {
        MessageFactory.parse("""{"eventType":"unbind_device_sync"}""")
        shadowOf(Looper.getMainLooper()).idle()
        // Without a deviceID the unbind payload carries an empty data value, yet both refresh
        // flags are still set.
        assertEquals(mapOf("data" to ""), LiveDataBus.with("kDeviceUnbind").value)
        assertTrue(LiveDataBus.with("kRefreshDeviceList").value == true && LiveDataBus.with("kRefreshMinePage").value == true)
    }
}
