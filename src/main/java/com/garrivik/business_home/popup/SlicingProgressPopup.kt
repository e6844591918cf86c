/*
 * Shows a centered popup that follows a cloud slicing job through queued, slicing, completed or
 * failed. Status arrives two ways: EventBus messages handled on the main thread, and a 3-second
 * timer that polls the view model when no message has restarted it in time. Both paths update the
 * same title, count and progress views and share curType, count and errorNum. On completion the
 * callback gets true, and in the polling path the job result is fetched and posted as a sticky
 * LiveDataBus value; on failure the popup dismisses and a one-time alert appears.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.R
import com.garrivik.business_home.viewmodel.OneKeyPrintVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.view.CircularProgressBar
import com.garrivik.lib_service.http.resp.JobCreateRsp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.msg.SliceStatusUpdateMessage
import com.garrivik.lib_service.util.AlertViewUtil
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SlicingProgressPopup(
    context: Context,
    val rsp: JobCreateRsp,
    val oneKeyPrintVm: OneKeyPrintVM,
    val callback: (
        receive: Boolean,
        sliceTaskId: String,
        `this`: SlicingProgressPopup,
        state: Int
    ) -> Unit
) : CenterPopupView(context) {
    /**
     * Status code passed to the callback as state: 0 before any status, 1 queued (event path
     * only), 2 slicing, 3 completed.
     */
    var curType = 0
    /**
     * Consecutive null poll responses; reset by any slicing update, and the third null in a row
     * ends in the failure dialog.
     */
    private var errorNum = 0
    /**
     * Incremented on each timer tick; onFinish polls only when at least three ticks were counted
     * since the last reset.
     */
    private var count = 0

    /**
     * Built on first use, with the cancel button hidden and a confirm action that does nothing.
     */
    private val mDialog by lazy {
        AlertViewUtil.createAlertView(
            context,
            content = I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_ready_print__print_tips_title"
            ),
            hideCancel = true,
            sureAction = {},
        )
    }

    /**
     * Set by either completion path; once true, getComplete stops posting results, so the result
     * is posted at most once.
     */
    @Volatile
    private var isComplete = false

    private lateinit var tvNum: TextView
    private lateinit var progressBar: CircularProgressBar
    private lateinit var pbLoading: ProgressBar
    private lateinit var tvTitle: TextView

    /**
     * Keeps the failure alert to a single showing even when an event and a poll both report
     * failure.
     */
    @Volatile
    private var mDialogShown = false

    override fun getImplLayoutId(): Int {
        return R.layout.popup_slicing_progress
    }


    override fun getPopupWidth(): Int {
        // 264 dp converted to pixels.
        return 264.getDp().toInt()
    }

    private fun showFailureDialog() {
        if (mDialogShown) {
            return // 如果已显示过，直接返回
        }

        mDialogShown = true
        mDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDialog.dismiss()
        EventBus.getDefault().unregister(this)
        // Cancelling here stops a pending onFinish from polling after the popup is gone.
        countDownTimer.cancel()
    }

    /**
     * Runs on the main thread because every branch changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSliceStatusUpdate(it: SliceStatusUpdateMessage) {
        if (it.isInQueue()) {
            curType = 1
            tvTitle.text = I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_ready_queued_tips"
            )
            // A missing waiting count shows as 0.
            tvNum.text = (it.waitingCount ?: 0).toString()
            tvNum.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            pbLoading.visibility = View.GONE
        } else if (it.isSlicing()) {
            curType = 2
            tvTitle.text = I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_ready_cloud_slicing_tips"
            )
            tvNum.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            progressBar.setProgress(it.progressPercentage ?: 0)
            pbLoading.visibility = View.GONE

            // Restarting the timer on every slicing message pushes the poll back, so polling only
            // happens once messages stop for a full timer period.
            count = 0
            countDownTimer.cancel()
            countDownTimer.start()
            errorNum = 0
        } else if (it.isCompleted()) {
            countDownTimer.cancel()
            curType = 3
            // The callback runs before isComplete is set, and this path does not call getComplete.
            callback.invoke(true, rsp.sliceTaskId, this, curType)
            isComplete = true
            dismiss()
        } else if (it.isFailed()) {
            countDownTimer.cancel()
            dismiss()
            showFailureDialog()
        }
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        // Cancels polling and reports false with the current curType; the popup does not dismiss
        // itself here, the callback receives it as its third argument.
        findViewById<View>(R.id.ivClose).setOnClickListener {
            countDownTimer.cancel()
            callback.invoke(false, rsp.sliceTaskId, this, curType)
        }
        tvTitle = findViewById(R.id.tvTitle)
        tvTitle.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "app_ready_queued_tips"
        )
        tvNum = findViewById(R.id.tvNum)
        progressBar = findViewById(R.id.progressBar)
        pbLoading = findViewById(R.id.pbLoading)

        // Starting the timer at creation means a poll happens if no message arrives within the
        // first 3 seconds.
        count = 0
        countDownTimer.cancel()
        countDownTimer.start()
    }

    private val countDownTimer: CountDownTimer by lazy {
        // 3000 ms in total with a tick every 1000 ms.
        object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                count++
            }

            override fun onFinish() {
                if (count >= 3) {
                    // No status update arrived in time: poll the slice job status
                    lifecycleScope.launch {
                        // Every emitted value is handled; status is compared against the
                        // SliceStatus enum values.
                        oneKeyPrintVm.getOrcJobStatus(rsp.sliceTaskId)
                            .collect {
                                if (it != null) {
                                    if (it.status == SliceStatusUpdateMessage.SliceStatus.QUEUE.value) {
                                        // Still queued: only the timer restarts, the title and
                                        // count stay as they are.
                                        count = 0
                                        countDownTimer.cancel()
                                        countDownTimer.start()
                                        errorNum = 0
                                    } else if (it.status == SliceStatusUpdateMessage.SliceStatus.SLICING.value) {
                                        curType = 2
                                        tvTitle.text = I18nTextFinder.findText(
                                            BaseApplication.instance!!,
                                            "app_ready_cloud_slicing_tips"
                                        )
                                        tvNum.visibility = View.GONE
                                        progressBar.visibility = View.VISIBLE
                                        // Percentage comes from sliceProgress, 0 when absent.
                                        progressBar.setProgress(it.sliceProgress?.percentage ?: 0)
                                        pbLoading.visibility = View.GONE
                                        count = 0

                                        countDownTimer.cancel()
                                        countDownTimer.start()
                                        errorNum = 0
                                    } else if (it.status == SliceStatusUpdateMessage.SliceStatus.COMPLETED.value) {
                                        curType = 3
                                        callback.invoke(true, rsp.sliceTaskId, this@SlicingProgressPopup, curType)

                                        // Fetches and posts the slice result, which this polling
                                        // path needs after reporting completion.
                                        getComplete()

                                        dismiss()
                                    } else if (it.status == SliceStatusUpdateMessage.SliceStatus.FAILED.value) {
                                        dismiss()
                                        showFailureDialog()
                                    }
                                } else {
                                    // A null response counts as an error and the timer restarts,
                                    // so polling repeats; for example null, null, null gives
                                    // errorNum 1, 2, 3 and the third ends with the failure dialog.
                                    errorNum++

                                    count = 0
                                    countDownTimer.start()

                                    if (errorNum == 3) {
                                        dismiss()
                                        showFailureDialog()
                                    }
                                }
                            }

                    }
                }
            }
        }
    }

    /**
     * Collects the job result and posts its message once, unless the task was recorded as
     * cancelled or a result was already posted.
     */
    private fun getComplete() {
        lifecycleScope.launch {
            oneKeyPrintVm.getOrcaJobResult(rsp.sliceTaskId).collect {
                val message = it?.message
                if (message != null) {

                    LogUtils.d("canceledId: ${SpUtil.getString("kCanceledSliceTaskId", "")}, sliceTaskId: ${message.sliceTaskId}")
                    // A result whose sliceTaskId equals the id stored under kCanceledSliceTaskId
                    // is dropped, provided a non-empty id is stored.
                    if (message.sliceTaskId == SpUtil.getString("kCanceledSliceTaskId", "") &&
                        SpUtil.getString("kCanceledSliceTaskId", "") != ""
                    ) {
                        return@collect
                    }

                    if (isComplete) {
                        return@collect
                    }
                    // Posted sticky so an observer that subscribes later still receives the
                    // result; isComplete is set right after to block a second post.
                    LiveDataBus.with("kSliceResultMsgKey").postStickyValue(message)
                    isComplete = true
                }
            }
        }
    }
}
