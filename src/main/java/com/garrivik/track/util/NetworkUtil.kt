/*
 * Reads the active network's transport type and the phone operator name from system services. Both
 * functions accept a null context and return a fallback instead of throwing.
 */
package com.garrivik.track.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/**
 * 网络类型与运营商，埋点公共参数 net_type / oper 用
 */
object NetworkUtil {

    enum class NetworkType(val value: String) {
        WIFI("wifi"),
        MOBILE("mobile"),
        ETHERNET("ethernet"),
        NONE("none")
    }

    // 当前联网方式，context 为空时返回 null
    fun getNetworkType(context: Context?): NetworkType? {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        // No active network, or no capabilities for it, reports NONE. Null is returned only when
        // the context or the service is missing.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NetworkType.NONE
        return when {
            // Wi-Fi is checked first, so a network that has both Wi-Fi and cellular transports
            // counts as WIFI.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            else -> NetworkType.NONE
        }
    }

    // 当前运营商名称，取不到时返回空串
    fun getPhoneOperator(context: Context?): String {
        val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        return tm.networkOperatorName ?: ""
    }
}
