/*
 * Handles the tracking alarm broadcast. When the intent's action equals ACTION_TRACK_ALARM it
 * calls SZTrack's trackAlarm; any other action is ignored.
 */
package com.garrivik.track

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * TrackAlarmManager 的定时广播：每次触发时把数据库中缓存的埋点分批上报
 */
class TrackAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_TRACK_ALARM) {
            SZTrack.getInstance().trackAlarm()
        }
    }

    companion object {
        // 与 TrackAlarmManager 的 ACTION_FIVE_MINUTE_ALARM 相同
        private const val ACTION_TRACK_ALARM = "com.garrivik.TRACK_ALARM"
    }
}
