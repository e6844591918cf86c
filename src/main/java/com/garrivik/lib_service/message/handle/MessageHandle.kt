/*
 * Sends commands to devices and processes commands the server has queued, with all work launched
 * on one shared background coroutine scope. A device command first goes to MqttCmdVM's create
 * call. Only when that yields no result is the JSON sent through the MQTT message processor.
 * Pending commands are fetched, each one is parsed, and the resulting acknowledgements are sent
 * back in one batch.
 */
package com.garrivik.lib_service.message.handle

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_service.http.req.Cmd
import com.garrivik.lib_service.http.resp.Ack
import com.garrivik.lib_service.http.resp.CmdAckResq
import com.garrivik.lib_service.http.resp.MqttCmdCreateResp
import com.garrivik.lib_service.message.MessageFactory
import com.garrivik.lib_service.message.SZMessageProcessor
import com.garrivik.lib_service.message.debug.MessageDebugOverlay
import com.google.gson.Gson
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

object MessageHandle {

    private val mqttCmdVM by KoinJavaComponent.inject<MqttCmdVM>(MqttCmdVM::class.java)
    private val messageProcessor by KoinJavaComponent.inject<SZMessageProcessor>(SZMessageProcessor::class.java)
    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope or the other launches
     * running in it; Dispatchers.IO suits the network calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val gson = Gson()
    /**
     * Set while processPendingCmds has a run in flight; it is cleared in that run's finally block.
     */
    private val pendingCmdsRunning = AtomicBoolean(false)



    fun sendDeviceCmd(
        deviceId: String,
        gTopic: String,
        cmdCode: String,
        cmdJson: Map<String, Any>,
        msgType: Int = 1,
        success: (() -> Unit)? = null,
        failure: (() -> Unit)? = null
    ) {
        // A fresh random key is made for every call and passed as the request's keyIndex.
        val keyIndex = UUID.randomUUID().toString()
        val mqttRequest =
            MqttCmdCreateResp(
                gTopic,
                cmdJson,
                cmdCode,
                deviceId,
                "5",
                keyIndex,
                true
            )
        scope.launch {
            val json = gson.toJson(cmdJson)
            // firstOrNull takes only the first emission. If the flow is empty or emits null, the
            // command falls back to MQTT with the caller's callbacks. Any non-null result counts
            // as success here, and failure is never invoked on that path.
            val deviceInfo = mqttCmdVM.mqttCmdCreate(mqttRequest).firstOrNull()
            if (deviceInfo == null) {
                MessageDebugOverlay.logMqttSend(json)
                messageProcessor.sendMessage(json, msgType, gTopic, success, failure)
            } else {
                MessageDebugOverlay.logHttpSend(json)
                success?.invoke()
            }
        }


    }

    /**
     * 拉取服务端挂起指令列表并处理
     */
    fun processPendingCmds() {
        // A call made while a run is active returns at once instead of being queued, so it is not
        // retried later.
        if (!pendingCmdsRunning.compareAndSet(false, true)) {
            LogUtils.dTag("PendingCmd", "already running, skip")
            return
        }
        scope.launch {
            try {
                val cmdList = mqttCmdVM.getPendingCmdList().firstOrNull()
                val cmds = cmdList?.cmds ?: emptyList()
                if (cmds.isEmpty()) {
                    LogUtils.dTag("PendingCmd", "no pending cmds")
                    return@launch
                }
                LogUtils.dTag("PendingCmd", "got ${cmds.size} cmds")
                // Commands are handled in order. A failing command still yields an Ack and does
                // not abort the batch, so the ack list has one entry per command.
                val ackList = cmds.map { cmd -> processPendingCmd(cmd) }
                mqttCmdVM.replyCmdAck(CmdAckResq(ackList)).firstOrNull()
            } catch (e: Exception) {
                LogUtils.eTag("PendingCmd", e)
            } finally {
                // This runs on every exit, including the early return for an empty list and any
                // caught exception, so the next call is not blocked.
                pendingCmdsRunning.set(false)
            }
        }
    }

    /**
     * 处理单条 pending cmd
     */
    private fun processPendingCmd(jsonObj: Cmd): Ack {
        // The Cmd is turned back into JSON text so it can be logged and fed to
        // MessageFactory.parse.
        val json = gson.toJson(jsonObj)
        return try {
            MessageDebugOverlay.logReceive("PendingCmd", json)
            MessageFactory.parse(json)
            Ack(msgId = jsonObj.msgId)
        } catch (e: Exception) {
            LogUtils.eTag("PendingCmd", "process failed msgId=${jsonObj.msgId}", e)
            // This Ack is built from its defaults and carries no msgId for this command.
            Ack()
        }
    }
}
