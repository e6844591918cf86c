/*
 * Sends the given avatar and name to each of the user's devices. It fetches MQTT topics through
 * the LoginModel's commonService and, on code 0 with device topics, passes deviceID-to-gTopic
 * pairs and the params to its messageSender. Empty strings are left out of params, and any failure
 * does nothing. Unlike MainModel's version, it runs in the caller's coroutine and takes avatar
 * first.
 */
package com.garrivik.business_login.model

import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded

import unnamed.serverData

internal suspend fun synchronizeUserInfo(model: LoginModel, avatar: String, userName: String) {
    val params = mutableMapOf<String, String>()
    if (avatar.isNotEmpty()) params["avatar"] = avatar
    if (userName.isNotEmpty()) params["name"] = userName
    val serverData = model.commonService.getMqttTopics().serverData()
    if (serverData.succeeded) {
        val data = (serverData as DataResult.Success).data
        if (data.code == 0) {
            data.data?.let {
                if (it.deviceTopics.isNotEmpty()) {
                    val info: List<Pair<String, String>> =
                        it.deviceTopics.map { devTopic -> devTopic.deviceID to devTopic.gTopic }
                    model.messageSender.updateUserInfo(info, params)
                    model.messageSender.syncUserInfoToOrca(params)
                }
            }
        }
    }
}
