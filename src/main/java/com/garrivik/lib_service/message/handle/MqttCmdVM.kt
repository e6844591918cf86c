/*
 * A view-model that forwards each call directly to MqttCmdModel and returns the model's Flow
 * unchanged. MessageHandle collects only the first value of each flow.
 */
package com.garrivik.lib_service.message.handle

import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.CmdListResp
import com.garrivik.lib_service.http.req.MqttCmdCreateRep
import com.garrivik.lib_service.http.resp.CmdAckResq
import com.garrivik.lib_service.http.resp.MqttCmdCreateResp
import kotlinx.coroutines.flow.Flow

class MqttCmdVM(
    private val model: MqttCmdModel
) : BaseViewModel() {

    /**
     * MessageHandle treats a null or missing first value here as a signal to send the command over
     * MQTT instead.
     */
    fun mqttCmdCreate(param: MqttCmdCreateResp): Flow<MqttCmdCreateRep?> =
        model.mqttCmdCreate(param)

    fun getPendingCmdList(): Flow<CmdListResp?> = model.getPendingCmdList()

    fun replyCmdAck(param: CmdAckResq): Flow<Any?> = model.replyCmdAck(param)


}
