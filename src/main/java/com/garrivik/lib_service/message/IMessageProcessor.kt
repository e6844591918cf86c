/*
 * Contract for a messaging backend: engine setup, SDK and MQTT initialization, connect and logout,
 * login state, sending, and topic subscriptions.
 */
package com.garrivik.lib_service.message

import android.content.Context
import com.garrivik.lib_service.http.resp.MqttConfigModel
import com.garrivik.lib_service.http.resp.SZIMDataModel

interface IMessageProcessor {

    fun setUpEngine(engine: IMessageProcessor)

    fun initSDK(context: Context, data: SZIMDataModel)

    fun initMqttSDK(context: Context, data: MqttConfigModel)

    /**
     * The success callback is optional and defaults to null.
     */
    fun connect(success: (() -> Unit)? = null)

    fun logout()

    fun sendMessage(
        msgObj: String,
        msgType: Int,
        toId: String,
        success: (() -> Unit)? = null,
        failure: (() -> Unit)? = null
    )

    fun isLogin(): Boolean

    /**
     * The type defaults to 0 when the caller omits it.
     */
    fun subscribeTopics(topics: List<String>, type: Int? = 0)

    fun subscribeTopic(topic: String)

    fun unsubscribeTopic(topic: String)

    fun unsubscribeTopics(topics: List<String>)
}
