/*
 * Supplies shared tracking settings and identifiers, caching each in this singleton after its
 * first read from SpUtil storage. The common parameter block is built once, with a device id that
 * is created and persisted on first use. The uid is reread from storage on every call, so a later
 * login is reflected. The batch size and interval default to 50 and 120, and the switch is reread
 * from storage on every call.
 */
package com.garrivik.track.util

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.track.SZTrackParam
import com.google.gson.Gson
import java.util.UUID

object SZTrackUtil {

    private var commonParam: SZTrackParam.CommonParam? = null

    fun getCommonParam(context: Context?): SZTrackParam.CommonParam {
        val uid = SpUtil.getString("kUid", "") ?: ""
        if (commonParam == null) {
            val deviceId = getDeviceId()
            val scopeId = uid + "_" + deviceId + "_" + System.currentTimeMillis()
            commonParam = SZTrackParam.CommonParam(
                uid,
                deviceId,
                scopeId,
                NetworkUtil.getNetworkType(context)?.value ?: "",
                "1.0",
                NetworkUtil.getPhoneOperator(context),
                Gson().toJson(mapOf("Resolution" to (ScreenUtils.getScreenHeight().toString() + "*" + ScreenUtils.getScreenWidth())))
            )
        }
        // 用户登入后，新值重新赋值
        commonParam?.uid = uid
        return commonParam!!
    }

    /**
     * Builds a name-based UUID from the current millisecond string, so calls within the same
     * millisecond return the same id.
     */
    fun getRequestId(): String {
        return UUID.nameUUIDFromBytes((System.currentTimeMillis().toString()).toByteArray()).toString()
    }

    private var deviceId = ""
    fun getDeviceId(): String {
        if (deviceId == "") {
            var str = SpUtil.getString("kDeviceId") ?: ""
            if (str.isEmpty()) {
                str = UUID.randomUUID().toString()
                SpUtil.put("kDeviceId", str)
            }
            deviceId = str
        }
        return deviceId
    }

    private var trackCount = 0
    fun getTrackCount(): Int {
        // A stored or default value of 0 is never cached, so storage is read again on each call.
        if (trackCount == 0) {
            trackCount = SpUtil.getInt("kTrackSize", 50)
        }
        return trackCount
    }

    private var trackInterval: Long = 0L
    fun getTrackInterval(): Long {
        if (trackInterval == 0L) {
            trackInterval = SpUtil.getLong("kTrackInterval", 2 * 60)
        }
        return trackInterval
    }

    private var trackSwitch = true
    fun getTrackSwitch(): Boolean {
        trackSwitch = SpUtil.getBoolean("kTrackSwitch", true)
        return trackSwitch
    }
}
