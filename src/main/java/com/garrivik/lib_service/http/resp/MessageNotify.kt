/*
 * Notification switches and a time string, all var so they can be edited in place.
 */
package com.garrivik.lib_service.http.resp

data class MessageNotify(
    var openNotNotifySwitch: Boolean,
    var systemNotifySwitch: Boolean,
    var socialNotifySwitch: Boolean,
    var printNotifySwitch: Boolean,
    var notNotifyTime: String
)
