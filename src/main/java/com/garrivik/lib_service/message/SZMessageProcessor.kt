/*
 * Forwards every IMessageProcessor call to an engine installed through setUpEngine. Until an
 * engine is set, every call does nothing and isLogin reports false. setUpEngine therefore has to
 * run before initSDK, connect, sending or subscribing.
 */
package com.garrivik.lib_service.message

import android.content.Context
import com.garrivik.lib_service.http.resp.MqttConfigModel
import com.garrivik.lib_service.http.resp.SZIMDataModel
import java.util.concurrent.atomic.AtomicBoolean

class SZMessageProcessor : IMessageProcessor {

    /**
     * Receives all forwarded calls; it stays null until setUpEngine runs.
     */
    private var messageProcessor: IMessageProcessor? = null

    private var isInit = AtomicBoolean(false)

    /**
     * Replaces any earlier engine, so every later call goes to the new one.
     */
    override fun setUpEngine(engine: IMessageProcessor) {
        this.messageProcessor = engine
    }

    override fun initSDK(context: Context, data: SZIMDataModel) {
        messageProcessor?.initSDK(context, data)
    }

    override fun initMqttSDK(context: Context, data: MqttConfigModel) {
        messageProcessor?.initMqttSDK(context, data)
    }

    /**
     * With no engine set, success is never invoked.
     */
    override fun connect(success: (() -> Unit)?) {
        messageProcessor?.connect(success)
    }

    override fun logout() {
        messageProcessor?.logout()
    }

    override fun sendMessage(
        msgObj: String,
        msgType: Int,
        toId: String,
        success: (() -> Unit)?,
        failure: (() -> Unit)?
    ) {
        // With no engine set, neither success nor failure fires, so a caller waiting on either
        // callback is never notified.
        messageProcessor?.sendMessage(msgObj, msgType, toId, success, failure)
    }

    override fun isLogin(): Boolean {
        // Returns false when no engine is installed, not only when the engine reports a logged-out
        // state.
        return messageProcessor?.isLogin() ?: false
    }

    override fun subscribeTopics(topics: List<String>, type: Int?) {
        // The type is passed through unchanged, including null.
        messageProcessor?.subscribeTopics(topics, type)
    }

    override fun subscribeTopic(topic: String) {
        messageProcessor?.subscribeTopic(topic)
    }

    override fun unsubscribeTopic(topic: String) {
        messageProcessor?.unsubscribeTopic(topic)
    }

    override fun unsubscribeTopics(topics: List<String>) {
        messageProcessor?.unsubscribeTopics(topics)
    }
}
