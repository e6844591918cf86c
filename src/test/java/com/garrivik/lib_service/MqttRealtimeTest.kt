/*
 * Runs the printer real-time path over MQTT against the stubs. The test binds a device, sets the
 * MQTT engine on SZMessageProcessor, initialises and connects it, subscribes the device topics and
 * then watches EventBus for status models. setUp starts the stubs, signs in and registers a Posted
 * collector. tearDown logs the processor out before unregistering, so no broker session outlives
 * the test. The test keeps this order: engine, then initMqttSDK, then connect, and topics only
 * after the connect callback has fired.
 */
package com.garrivik.lib_service

import androidx.test.core.app.ApplicationProvider
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.BindDeviceParam
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.message.MessageSender
import com.garrivik.lib_service.message.SZMessageProcessor
import com.garrivik.lib_service.message.mqtt.MqttMessageProcessor
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import unnamed.serverData

/** The app connects to the broker as MainActivity does, subscribes its topics, gets the printer's status and commands it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LibTestApp::class)
class MqttRealtimeTest {
    private val posted = Posted()
    /**
     * A getter, so each use fetches from whichever Koin context is current.
     */
    private val processor get() = GlobalContext.get().get<SZMessageProcessor>()

    @Before fun setUp() { StandIn.start(); StandIn.signIn(); EventBus.getDefault().register(posted) }
    @After fun tearDown() { processor.logout(); EventBus.getDefault().unregister(posted); SpUtil.clearAll(); stopKoin() }

    /**
     * Unwraps a call that is expected to succeed; a failure surfaces as a ClassCastException
     * rather than an assertion message.
     */
    private fun <T> data(call: Call<BaseModel<T>>): T = (runBlocking { call.serverData() } as DataResult.Success).data.data

    @Test fun printerStatusArrivesAndACommandChangesIt() {
        val common = GlobalContext.get().get<CommonService>()
        // Binds a device with this serial number; the returned id is what later status messages
        // are matched on.
        val device = data(common.bindDevice("/api/v2/external/truck/device/create", BindDeviceParam("SNFF0001", "Lab", "Adventurer 5M")))
        val deviceId = device.id!!

        processor.setUpEngine(MqttMessageProcessor())
        processor.initMqttSDK(ApplicationProvider.getApplicationContext(), data(common.getMqttConfig()))
        var connected = false
        processor.connect { connected = true }
        // connected is set from the connect callback, and await keeps the main looper running
        // while it waits.
        assertTrue(StandIn.await { connected })
        val topics = data(common.getMqttTopics())
        processor.subscribeTopics(topics.deviceTopics.map { it.gTopic })
        // The first status for the bound device shows that the subscription is live.
        assertTrue(StandIn.await { posted.of<SZDeviceDetailModel>().any { it.deviceID == deviceId } })

        // Sends a light command on the device's first topic; a status posted afterwards with light
        // "close" shows the command took effect.
        GlobalContext.get().get<MessageSender>().lightAction(deviceId, topics.deviceTopics[0].gTopic, "close")
        assertTrue(StandIn.await { posted.of<SZDeviceDetailModel>().any { it.light == "close" } })
    }
}
