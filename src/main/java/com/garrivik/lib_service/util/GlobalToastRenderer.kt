/*
 * Shows one bottom notification bar per activity for whatever toast GlobalToastManager currently
 * holds. The bar has a seconds countdown or a close icon, and exposure and click events go to
 * SZTrackManager. show builds the view, starts a CountDownTimer from the toast's duration, records
 * the CustomToast and the timer under the activity, then displays the bar. Tapping the bar or the
 * close icon hides it, cancels the timer and clears the manager. Tapping the bar also calls
 * onClick and reports the message as read on an IO coroutine.
 */
package com.garrivik.lib_service.util

import android.app.Activity
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.CustomToast
import com.garrivik.lib_service.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.resp.MessageSystemModel
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName

import unnamed.serverData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

object GlobalToastRenderer {
    internal val commonService: CommonService by KoinJavaComponent.inject(CommonService::class.java)

    /**
     * Keyed by Activity; an entry here is what makes a repeat show on the same activity return
     * early.
     */
    val map = mutableMapOf<Activity, CustomToast>()
    val timerMap = mutableMapOf<Activity, CountDownTimer>()
    /**
     * Background scope used only for the fire-and-forget read report sent after a tap.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Does nothing when no toast is current, when this activity already has one, or when the
     * activity is the splash screen; any exception while building or showing is logged, not
     * thrown.
     */
    fun show(activity: Activity,onClick: (currentToast: MessageSystemModel) -> Unit) {
        try {
            val currentToast = GlobalToastManager.getCurrentToast()
            if (currentToast != null){
                // 如果已经展示就不再展示
                if (map[activity] != null) return
                val name = activity.javaClass.name
                // 闪屏页不展示
                if (name.contains("com.garrivik.flashstudio.SplashActivity")) return
                val customToast = CustomToast(activity)
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_bottom_notification, null)
                val tv = view.findViewById<TextView>(R.id.tv)
                tv.text = currentToast.content ?: ""
                tv.isSelected = true
                val ivClose = view.findViewById<ImageView>(R.id.ivClose)
                // A duration of 1 second or less shows the close icon at once and no countdown; a
                // longer one shows the countdown first, e.g. duration 5 shows "5S".
                ivClose.visibility = if (currentToast.duration <= 1L) View.VISIBLE else View.GONE
                val tvCountDown = view.findViewById<TextView>(R.id.tvCountDown)
                tvCountDown.visibility =
                    if (currentToast.duration > 1L) View.VISIBLE else View.GONE
                tvCountDown.text = "${currentToast.duration}S"
                view.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getDp(40).toInt()
                )
                val timer = object : CountDownTimer(currentToast.duration * 1000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        //倒计时还有millisUntilFinished毫秒
                        currentToast.duration = millisUntilFinished / 1000 + 1
                        tvCountDown.text = "${currentToast.duration}S"
                    }
                    override fun onFinish() {
                        //倒计时结束时
                        tvCountDown.visibility = View.GONE
                        ivClose.visibility = View.VISIBLE
                    }
                }
                ivClose.setOnClickListener {
                    customToast.hideToast {
                        timer.cancel()
                        GlobalToastManager.clear()
                    }
                }
                view.setOnClickListener() {
                    onClick(currentToast)
                    SZTrackManager.getInstance().trackAction(
                        TrackEventName.EVENT_NAME_CLICK_STICKY_NOTE, "recommend", null, "sticky_note", currentToast.messageId.toString(),
                        null, null, null, true,
                    )
                    scope.launch {
                        commonService.getMessageUserEvent(currentToast.id,"system","read").serverData()
                    }
                    // Same teardown as the close icon: the timer is cancelled and the manager
                    // cleared only inside hideToast's callback.
                    customToast.hideToast {
                        timer.cancel()
                        GlobalToastManager.clear()
                    }
                }
                // The timer starts before the bar is shown, and both timer and toast are
                // registered under the activity.
                timer.start()
                timerMap[activity] = timer
                customToast.showToastAlways(view, false, getDp(64).toInt())
                map[activity] = customToast
                SZTrackManager.getInstance().trackAction(
                    TrackEventName.EVENT_NAME_EXPOSURE_STICKY_NOTE, "recommend", null, "sticky_note", currentToast.messageId.toString(),
                    null, null, null, true,
                )
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }

    }


}
