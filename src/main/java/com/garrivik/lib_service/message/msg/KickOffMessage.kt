/*
 * Logs the user out when told that the account was taken over by another client. parse loads the
 * stored access token JSON and builds this device's own client ID from it. If the message names
 * another non-PC client, it shows a localized toast, logs out and then logs out of MQTT. A missing
 * or unparsable stored token makes accessToken null, and the resulting exception is only logged.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.net.config.TokenData
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.IMessage
import com.garrivik.lib_service.util.UserManager
import com.google.gson.Gson

import org.json.JSONObject

// 顶下线
class KickOffMessage :IMessage {
    override fun parse(jsonObject: JSONObject) {
        try {
            val accessTokenStr = SpUtil.getString("kUserCenterAccessTokenData")

            val accessToken = Gson().fromJson(accessTokenStr, TokenData::class.java)
            val payload = jsonObject.optJSONObject("payload")
            val clientId = payload?.optString("clientId") ?: ""
            val clientType = payload?.optString("clientType") ?: ""
            // Example: with token uuid abc, the own ID is android_abc. A message with clientId
            // android_xyz and clientType android logs out. clientType pc never does, and neither
            // does clientId android_abc.
            if (clientId != ("android_" + accessToken.uuid) && clientType != "pc") {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "apiTip4"))
                UserManager.logout()
                UserManager.mqttLogout()
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }

    }
}
