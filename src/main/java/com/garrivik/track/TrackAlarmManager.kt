/*
 * Schedules a repeating wakeup broadcast to TrackAlarmReceiver, can cancel it, and can reschedule
 * it when the stored interval changes. Start and cancel both build the same Intent action and
 * request code. Their PendingIntents therefore match, and cancel removes the alarm that start set.
 * The last scheduled interval is kept in the companion object, so it is shared by every instance.
 * resetTrackAlarm compares that value with the stored setting and skips rescheduling when they are
 * equal.
 */
package com.garrivik.track

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.blankj.utilcode.util.LogUtils
import com.garrivik.track.util.SZTrackUtil
import com.garrivik.track.util.SpUtil

class TrackAlarmManager {

    /**
     * 启动定时任务，间隔取自 SZTrackUtil.getTrackInterval()（秒）
     */
    fun startTrackAlarm(context: Context) {
        try {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            //创建定时任务广播
            val intent = Intent(context, TrackAlarmReceiver::class.java).apply {
                action = ACTION_FIVE_MINUTE_ALARM
            }
            // With the same request code and action, getBroadcast returns the existing
            // PendingIntent, so AlarmManager replaces the earlier alarm rather than adding a
            // second one.
            val pendingIntent = PendingIntent.getBroadcast(
                context, REQUEST_CODE, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val trackInterval = SZTrackUtil.getTrackInterval()
            lastInterval = trackInterval
            // The first broadcast fires at once, and the interval is converted from seconds to
            // milliseconds; for example, 120 becomes 120000.
            alarmManager.setRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(),
                1000 * trackInterval,
                pendingIntent
            )
            LogUtils.d("$TAG", " track alarm is start $trackInterval")
        } catch (e: Exception) {
            LogUtils.d("$TAG", " track alarm start error ${e.message}")
        }
    }

    /**
     * 取消 定时任务
     */
    fun cancelTrackAlarm(context: Context) {
        try {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, TrackAlarmReceiver::class.java).apply {
                action = ACTION_FIVE_MINUTE_ALARM
            }
            val pendingIntent = PendingIntent.getBroadcast(
                context, REQUEST_CODE, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            alarmManager.cancel(pendingIntent)
            // This also cancels the PendingIntent itself, not just the alarm that uses it.
            pendingIntent.cancel()
            LogUtils.d("$TAG", " track alarm is cancel")
        } catch (e: Exception) {
            LogUtils.d("$TAG", " track alarm cancel error ${e.message}")
        }
    }

    fun resetTrackAlarm(context: Context) {
        // The stored interval is read directly, with a default of 120 seconds when nothing is
        // saved.
        val intervalTime = SpUtil.getLong("kTrackInterval", 60 * 2L)
        // lastInterval starts at 0, so the first reset in a process reschedules unless the stored
        // value is 0.
        if (lastInterval == intervalTime) {
            return
        }
        cancelTrackAlarm(context)
        startTrackAlarm(context)
    }

    companion object {
        private const val ACTION_FIVE_MINUTE_ALARM = "com.garrivik.TRACK_ALARM" // 定时任务广播Action，用于标识定时任务事件
        private const val REQUEST_CODE = 10001         // 定时任务请求码，需保证唯一性
        private var lastInterval: Long = 0L
        private const val TAG = "TrackAlarmManager"
    }

}
