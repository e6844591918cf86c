/*
 * Wraps a HiveMQ MQTT 5 async client over WebSocket as a message processor. initMqttSDK stores the
 * config, reads a saved access token to form the client identifier and builds a new client.
 * connect then authenticates, and on success routes every incoming publish through
 * handleIncomingMessage to MessageFactory.parse. The client's connected and disconnected listeners
 * start a coroutine monitor that backs off, notifies on the main thread and posts a
 * MqttReconnectEvent for logged-in users. initMqttSDK must run before connect, and subscription
 * changes only take effect while connected; mTopics keeps subscriptions per type so they can be
 * dropped on reinit or logout.
 */
package com.garrivik.lib_service.message.mqtt

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.net.config.TokenData
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.event.MqttReconnectEvent
import com.garrivik.lib_service.http.resp.MqttConfigModel
import com.garrivik.lib_service.http.resp.SZIMDataModel
import com.garrivik.lib_service.message.IMessageProcessor
import com.garrivik.lib_service.message.MessageFactory
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.UserManager
import com.garrivik.track.TrackEventName
import com.garrivik.track.TrackEventType
import com.google.gson.Gson
import com.hivemq.client.mqtt.MqttClientState
import com.hivemq.client.mqtt.MqttGlobalPublishFilter
import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.mqtt5.Mqtt5AsyncClient
import com.hivemq.client.mqtt.mqtt5.Mqtt5Client
import com.hivemq.client.mqtt.mqtt5.message.connect.Mqtt5Connect
import com.hivemq.client.mqtt.mqtt5.message.publish.Mqtt5Publish
import com.hivemq.client.mqtt.mqtt5.message.subscribe.Mqtt5Subscribe
import com.hivemq.client.mqtt.mqtt5.message.unsubscribe.Mqtt5Unsubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MqttMessageProcessor : IMessageProcessor {

    companion object {
        /**
         * Base and cap for the monitor's backoff in milliseconds; the largest uncapped step, 2000
         * shl 5 = 64000, is clipped to 60000.
         */
        private const val RECONNECT_BASE_DELAY = 2000L
        private const val RECONNECT_MAX_DELAY = 60000L
    }

    private var mqttClient: Mqtt5AsyncClient? = null
    private var context: Context? = null
    private var data: MqttConfigModel? = null
    private var uuid: String = ""
    private var gTopics: MutableList<String> = mutableListOf()
    /**
     * Topic lists keyed by the subscription type, with a null type stored under 0; entries survive
     * initClient and are cleared only by logout.
     */
    private var mTopics: MutableMap<Int, MutableList<String>> = mutableMapOf()
    private var userName: String = ""
    private var password: String = ""
    private var serverHost: String = ""
    /**
     * Not assigned anywhere in this class, so every client built here uses port 8083.
     */
    private var serverPort: Int = 8083
    /**
     * Set once the client is built; connect reports elapsed time since this moment to tracking on
     * both success and failure.
     */
    private var mqttStartTime: Long = 0
    private var connectSuccessCallback: (() -> Unit)? = null
    private var disconnectCallback: (() -> Unit)? = null
    /**
     * Completion callbacks run on client or IO threads, so user callbacks are posted to the main
     * looper through this handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var connectionMonitorJob: Job? = null
    /**
     * Counts consecutive disconnected checks for the backoff; reset by a successful connect and by
     * stopConnectionMonitor.
     */
    private var reconnectAttempt = 0

    override fun initSDK(context: Context, data: SZIMDataModel) { }
    override fun setUpEngine(engine: IMessageProcessor) { }

    override fun initMqttSDK(context: Context, data: MqttConfigModel) {
        this.context = context
        this.data = data

        // The config is persisted before the token check, so it is saved even when no client is
        // built.
        SpUtil.put("kMqttData", Gson().toJson(data))

        val tokenStr = SpUtil.getString("kUserCenterAccessTokenData")
        val accessTokenData: TokenData? = Gson().fromJson(tokenStr, TokenData::class.java)
        // Without a stored token no client is built, and any previous mqttClient is left as it
        // was.
        if (accessTokenData == null) {
            return
        }

        uuid = "android_" + accessTokenData.uuid
        serverHost = data.server ?: ""
        userName = data.username ?: ""
        password = data.password ?: ""

        initClient()

        mqttStartTime = System.currentTimeMillis()
    }

    private fun initClient() {
        // Unsubscribing happens before the old client is discarded, because the unsubscribe
        // methods only act while mqttClient reports connected.
        if (data?.uTopic?.isNotEmpty() == true) {
            unsubscribeTopic(data?.uTopic ?: "")
        }
        if (mTopics.isNotEmpty()) {
            for ((_, topics) in mTopics) {
                unsubscribeTopics(topics)
            }
        }

        try {
            // An existing client is disconnected and dropped so the builder below replaces it;
            // failures are only logged.
            if (mqttClient != null && mqttClient?.state?.isConnected == true) {
                mqttClient?.disconnect()
            }
            mqttClient = null
        } catch (e: Exception) {
            LogUtils.e("MQTT initClient error: $e")
        }

        LogUtils.d("MQTT: Connecting to $serverHost:$serverPort")

        // Building does not connect; connect must be called afterwards, and the client identifier
        // is the token-derived uuid.
        mqttClient = Mqtt5Client.builder()
            .identifier(uuid)
            .serverHost(serverHost)
            .serverPort(serverPort)
            .useWebSocket()
            .serverPath("mqtt")
            .applyWebSocketConfig()
            .addConnectedListener { context ->
                LogUtils.v("MQTT listener: Connected")
                // startConnectionMonitor cancels any running job first, so repeated connects keep
                // a single monitor loop.
                startConnectionMonitor()
            }
            .addDisconnectedListener { context ->
                LogUtils.v("MQTT listener: Disconnected ${context.cause?.message}")
                // logout nulls mqttClient before disconnecting, so this check stops the monitor
                // from restarting after logout.
                if (mqttClient != null) {
                    startConnectionMonitor()
                }
            }
            .buildAsync()
    }

    override fun connect(success: (() -> Unit)?) {
        LogUtils.v("MQTT connect: state ${mqttClient?.state.toString()}")

        // An already connected or connecting client returns early, and in that case the new
        // success callback is not stored.
        if (mqttClient?.state?.isConnected == true) {
            return
        }
        if (mqttClient?.state == MqttClientState.CONNECTING) {
            return
        }

        // Only the latest callback is kept; a later connect call replaces it before an earlier
        // attempt completes.
        connectSuccessCallback = success
        mqttClient?.connect(
            Mqtt5Connect.builder()
                .keepAlive(15)
                .cleanStart(false)
                .simpleAuth()
                .username(userName)
                .password(password.toByteArray())
                .applySimpleAuth()
                .build()
        )?.whenComplete { connAck, throwable ->
            if (throwable != null) {
                LogUtils.e("connect failed: ${throwable.message}")
                LogUtils.e("connect failed stacktrace:", throwable)
                // On failure the disconnect callback runs on the main thread, and the attempt is
                // tracked with code 500 and the error message.
                handler.post {
                    disconnectCallback?.invoke()
                }

                SZTrackManager.getInstance().tackCustom(
                    TrackEventType.EVENT_TYPE_MQTT_REQUEST,
                    TrackEventName.EVENT_NAME_MQTT_REQUEST, "", "", "url",
                    "ws://$serverHost:$serverPort/mqtt",
                    mapOf(
                        "beginTime" to mqttStartTime,
                        "endTime" to System.currentTimeMillis(),
                        "response_ts" to (System.currentTimeMillis() - mqttStartTime),
                        "code" to 500,
                        "msg" to throwable.message.toString()
                    )
                )
                return@whenComplete
            }

            LogUtils.v("connect success")
            // A successful connect restarts the backoff from the base delay.
            reconnectAttempt = 0
            handler.post {
                connectSuccessCallback?.invoke()
            }

            SZTrackManager.getInstance().tackCustom(
                TrackEventType.EVENT_TYPE_MQTT_REQUEST,
                TrackEventName.EVENT_NAME_MQTT_REQUEST, "", "", "url",
                "ws://$serverHost:$serverPort/mqtt",
                mapOf(
                    "beginTime" to mqttStartTime,
                    "endTime" to System.currentTimeMillis(),
                    "response_ts" to (System.currentTimeMillis() - mqttStartTime),
                    "code" to 0,
                    "msg" to ""
                )
            )

            // Every received publish, whatever its topic, is forwarded to handleIncomingMessage.
            mqttClient?.publishes(MqttGlobalPublishFilter.ALL) { publish ->
                handleIncomingMessage(publish)
            }
        }
    }

    private fun startConnectionMonitor() {
        connectionMonitorJob?.cancel()
        connectionMonitorJob = CoroutineScope(Dispatchers.IO).launch {
            // The loop runs until the job is cancelled, polling every RECONNECT_BASE_DELAY while
            // connected.
            while (true) {
                // A null client yields null, not false, so with no client the loop only waits the
                // base delay.
                if (mqttClient?.state?.isConnected == false) {
                    LogUtils.e("MQTT ConnectionMonitor disconnected")

                    // Exponential backoff, capped at RECONNECT_MAX_DELAY
                    val delayTime = (RECONNECT_BASE_DELAY shl minOf(reconnectAttempt, 5)).coerceAtMost(RECONNECT_MAX_DELAY)
                    // The shift uses the count before this increment: attempts 0, 1, 3 wait 2000,
                    // 4000, 16000 ms, and from 5 on the wait is 60000 ms.
                    reconnectAttempt++

                    handler.post {
                        disconnectCallback?.invoke()

                        if (UserManager.isLogin()) {
                            LogUtils.e("MQTT ConnectionMonitor disconnected ${mqttClient?.state.toString()}")

                            // The state is read again on the main thread because it may have
                            // changed since the background check.
                            if (mqttClient?.state != MqttClientState.CONNECTING &&
                                mqttClient?.state?.isConnected != true
                            ) {
                                // This only announces the need to reconnect; any reconnect is left
                                // to EventBus subscribers.
                                EventBus.getDefault().post(MqttReconnectEvent())
                            }
                        }
                    }

                    delay(delayTime)
                } else {
                    delay(RECONNECT_BASE_DELAY)
                }
            }
        }
    }

    /**
     * Cancels the monitor and resets the backoff; used by logout so no further reconnect events
     * are posted.
     */
    private fun stopConnectionMonitor() {
        connectionMonitorJob?.cancel()
        connectionMonitorJob = null
        reconnectAttempt = 0
    }

    private fun handleIncomingMessage(message: Mqtt5Publish) {
        val topic = message.topic.toString()
        // The payload is decoded with the platform default charset, which is UTF-8 on Android.
        val body = String(message.payloadAsBytes)

        LogUtils.v("messageArrived $topic: $body")
        parseMessage(body)
    }

    override fun logout() {
        try {
            stopConnectionMonitor()
            if (data?.uTopic?.isNotEmpty() == true) {
                unsubscribeTopic(data?.uTopic ?: "")
            }
            if (mTopics.isNotEmpty()) {
                for ((_, topics) in mTopics) {
                    unsubscribeTopics(topics)
                }
                mTopics.clear()
            }

            // The client is captured and the field cleared before disconnecting, so the
            // disconnected listener sees null and does not restart the monitor.
            val client = mqttClient
            mqttClient = null
            client?.disconnect()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Publishes at QoS 1; when not connected, failure runs at once on the caller's thread,
     * otherwise the callbacks run on the client's completion thread.
     */
    override fun sendMessage(
        msgObj: String,
        msgType: Int,
        topic: String,
        success: (() -> Unit)?,
        failure: (() -> Unit)?
    ) {
        try {
            val message = Mqtt5Publish.builder()
                .topic(topic)
                .payload(msgObj.toByteArray())
                .qos(MqttQos.AT_LEAST_ONCE)
                .build()

            if (mqttClient?.state?.isConnected == true) {
                mqttClient?.publish(message)?.whenComplete { _, throwable ->
                    if (throwable != null) {
                        LogUtils.e("send message failed: ${throwable.message} $msgObj")
                        failure?.invoke()
                    } else {
                        success?.invoke()
                    }
                }
            } else {
                failure?.invoke()
            }
        } catch (e: Exception) {
            // An exception while building or publishing is only logged; neither callback is
            // invoked.
            LogUtils.e(e)
        }
    }

    override fun isLogin(): Boolean {
        // Reports MQTT connection state, not the user's account login.
        return mqttClient?.state?.isConnected ?: false
    }

    override fun subscribeTopics(topics: List<String>, type: Int?) {
        try {
            if (mqttClient?.state?.isConnected == true) {
                // A null type is treated as 0, which also enables the post-subscribe command
                // below.
                val gType = type ?: 0
                // Topics previously stored for this type are unsubscribed, then the new list
                // replaces them and gTopics aliases the stored entry.
                mTopics[gType]?.let { unsubscribeTopics(it) }
                gTopics = topics.toMutableList()
                mTopics[gType] = gTopics

                // The new topics are also unsubscribed before subscribing, so any existing
                // subscription to them is dropped first.
                unsubscribeTopics(gTopics)

                for (gTopic in gTopics) {
                    val subscribe = Mqtt5Subscribe.builder()
                        .topicFilter(gTopic)
                        .qos(MqttQos.AT_MOST_ONCE)
                        .build()
                    mqttClient?.subscribe(subscribe)?.whenComplete { _, throwable ->
                        if (throwable != null) {
                            LogUtils.e("subscribeTopics: g ${throwable.message}")
                        } else {
                            // For type 0 each successfully subscribed topic receives a
                            // deviceUpdateDetail_cmd JSON message, e.g.
                            // {"cmd":"deviceUpdateDetail_cmd"}.
                            if (gType == 0) {
                                val message = mapOf("cmd" to "deviceUpdateDetail_cmd")
                                sendMessage(Gson().toJson(message), 1, gTopic)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    override fun subscribeTopic(topic: String) {
        if (mqttClient?.state?.isConnected == true) {
            // The unsubscribe request is issued before the subscribe, and neither is awaited here;
            // when not connected nothing happens.
            unsubscribeTopic(topic)
            val subscribe = Mqtt5Subscribe.builder()
                .topicFilter(topic)
                .qos(MqttQos.AT_MOST_ONCE)
                .build()
            mqttClient?.subscribe(subscribe)?.whenComplete { _, throwable ->
                if (throwable != null) {
                    LogUtils.e("subscribeTopic: ${throwable.message}")
                }
            }
        }
    }

    override fun unsubscribeTopic(topic: String) {
        if (mqttClient?.state?.isConnected == true) {
            val unsubscribe = Mqtt5Unsubscribe.builder()
                .topicFilter(topic)
                .build()
            // The unsubscribe result is not awaited or checked.
            mqttClient?.unsubscribe(unsubscribe)
        }
    }

    override fun unsubscribeTopics(topics: List<String>) {
        if (mqttClient?.state?.isConnected == true) {
            for (topic in topics) {
                val unsubscribe = Mqtt5Unsubscribe.builder()
                    .topicFilter(topic)
                    .build()
                mqttClient?.unsubscribe(unsubscribe)
            }
        }
    }

    private fun parseMessage(message: String) {
        try {
            // Parse errors are logged and swallowed so one bad payload does not break message
            // handling.
            MessageFactory.parse(message)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
