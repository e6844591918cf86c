/*
 * Shows a centered satisfaction popup with a question, a star rating and cancel and confirm
 * buttons, and reports the user's choice through FeedbackVM. When it is created, it submits a
 * rating of -1 before the user does anything. Confirm may stack a CollectFeedbackPopup, starts the
 * Play review flow, then submits the chosen rating and dismisses. A preference flag,
 * "google_review_show", makes the Play review run until one launch succeeds.
 */
package com.garrivik.business_profile.xpopup

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_profile.R
import com.garrivik.business_profile.viewModel.FeedbackVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.resp.SatisfactionPopupResp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.willy.ratingbar.ScaleRatingBar

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

@SuppressLint("ViewConstructor")
class ScoreFeedbackPopup(
    val mContext: AppCompatActivity,
    val param: SatisfactionPopupResp,
) :
    CenterPopupView(mContext) {

    /**
     * Koin supplies the instance lazily, on first use. Both the -1 submission and the confirm
     * submission go through it.
     */
    private val feedbackVM by KoinJavaComponent.inject<FeedbackVM>(FeedbackVM::class.java)

    override fun getImplLayoutId(): Int {
        return R.layout.score_feed_back_popup_layout
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvSubTitle = findViewById<TextView>(R.id.tvSubTitle)
        val rbScore = findViewById<ScaleRatingBar>(R.id.rbScore)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        // A null question leaves the title empty instead of failing.
        tvTitle.text = param.question ?: ""
        tvSubTitle.text =
            I18nTextFinder.findText(BaseApplication.instance!!, "scoreFeedbackSubtitle")
        tvCancel.text = I18nTextFinder.findText(BaseApplication.instance!!, "cancel")
        tvConfirm.text = I18nTextFinder.findText(BaseApplication.instance!!, "sure")
        // Runs as soon as the popup is created, so a submission is made even if the user only
        // cancels. The collect body is empty, so the result is ignored.
        lifecycleScope.launch {
            // 提交评分，当给-1标识直接关闭
            feedbackVM.submitReviewRating(param.popupId, -1f).collect {

            }
        }

        // The 300 ms debounce keeps a quick double tap from opening two feedback popups or sending
        // two submissions.
        tvConfirm.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // 弹出收集反馈弹窗
                if (rbScore.rating <= 2) {
                    // Ratings of 2 or below, such as 2.0 or 1.5, open a second popup that back and
                    // outside taps cannot close; a rating of 2.5 does not. This popup keeps
                    // running the steps below either way.
                    XPopup.Builder(mContext).hasNavigationBar(false).hasShadowBg(false)
                        .moveUpToKeyboard(false)
                        .dismissOnBackPressed(false) // 按返回键是否关闭弹窗，默认为true
                        .dismissOnTouchOutside(false) // 触摸外部是否关闭弹窗，默认为true
                        .asCustom(
                            CollectFeedbackPopup(mContext)
                        ).show()
                }
                // Runs for every rating. A rating of 1 therefore shows both the feedback popup and
                // the Play review.
                showGoogleReview()
                // 提交评分
                this@ScoreFeedbackPopup.lifecycleScope.launch {
                    // dismiss runs on each value the flow emits. If the flow emits nothing, the
                    // popup stays open.
                    feedbackVM.submitReviewRating(param.popupId, rbScore.rating).collect {
                        dismiss()
                    }
                }
            }
        })
        tvCancel.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // Cancel only closes the popup, so the -1 sent at creation is the only submission.
                dismiss()
            }
        })

        // 曝光上报
        popupImplView.post {
            // Posting to the view defers this until the popup view is laid out. Several event
            // types share "model_detail". An unknown or null type gives an empty name, and nothing
            // is tracked.
            val pageName = when (param.eventType) {
                "like_model" -> "model_detail"
                "collect_model" -> "model_detail"
                "follow_author" -> "creator_detail"
                "comment" -> "model_detail"
                "cloud_print" -> "device_detail"
                "search_model" -> "search"
                "task_center" -> "points"
                "recommend_model" -> "recommend"
                else -> ""
            }
            //埋点
            if (pageName.isNotEmpty()) {
                SZTrackManager.instance.trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    pageName,
                    widgetName = "submit_popup",
                    immediately = true
                )
            }
        }

    }

    /**
     * Returns early once a launch has succeeded. Because the flag is set only on success, each
     * failure falls back to the store page again next time.
     */
    private fun showGoogleReview() {
        if (SpUtil.getBoolean("google_review_show", false)) {
            return
        }
        val manager: ReviewManager = ReviewManagerFactory.create(mContext)
        val requestTask = manager.requestReviewFlow()
        // The request completes asynchronously, so this listener may fire after the popup has been
        // dismissed.
        requestTask.addOnCompleteListener { requestTask ->
            if (requestTask.isSuccessful) {
                val reviewInfo: ReviewInfo = requestTask.result

                val launchTask = manager.launchReviewFlow(mContext, reviewInfo)
                launchTask.addOnCompleteListener { launchTask ->
                    if (launchTask.isSuccessful) {
                        // The time is stored beside the flag but is not read here.
                        SpUtil.put("google_review_show", true)
                        SpUtil.put(
                            "google_review_show_time",
                            System.currentTimeMillis()
                        )
                        SZTrackManager.instance.trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK,
                            "print_feedback",
                            widgetName = "submit_popup",
                            immediately = true
                        )
                    } else {
                        LogUtils.d("Review launchTask Failure: ${launchTask.exception?.message}")
                        // A failed launch opens the store listing instead.
                        openPlayStoreReview()
                    }
                }
            } else {
                LogUtils.d("Review requestTask Failure: ${requestTask.exception?.message}")
                openPlayStoreReview()
            }
        }
    }

    private fun openPlayStoreReview() {
        try {
            // The market scheme needs an installed store app to handle it. Without one,
            // startActivity throws, and the catch opens the web listing.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("market://details?id=${mContext.packageName}"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        } catch (e: Exception) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${mContext.packageName}")
            )
            // This second start is outside the try, so an exception here reaches the caller.
            mContext.startActivity(intent)
        }
    }
}
