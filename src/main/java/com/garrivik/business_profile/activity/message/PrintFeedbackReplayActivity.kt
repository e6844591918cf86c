/*
 * Shows the detail of one print-feedback reply message. It reads a message id from the launching
 * intent, asks MessageVM for that message, and fills the screen from each result. initView sets up
 * the title, a horizontal picture list and WebView settings. initData collects the detail flow and
 * renders the HTML content plus the extra fields into texts, icons and the picture adapter.
 * initData reads msgId, which initView sets, so initView must run first.
 */
package com.garrivik.business_profile.activity.message

import com.garrivik.business_profile.adapter.statusTextColor
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_profile.adapter.message.PrintFeedbackPicAdapter
import com.garrivik.business_profile.databinding.ActivityPrintFeedBackReplayBinding
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.loadThumbnail
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.DeviceUtil
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrintFeedbackReplayActivity : BaseActivity<ActivityPrintFeedBackReplayBinding>() {

    private val messageVM: MessageVM by viewModel()

    /**
     * Empty if the intent carries no "msgId" extra; it is passed unchanged to
     * getSystemMessageDetail.
     */
    private var msgId: String = ""

    /**
     * One adapter instance is attached in initView and later given the feedback files.
     */
    private val adapter by lazy {
        PrintFeedbackPicAdapter(arrayListOf())
    }

    override fun initView() {
        super.initView()
        msgId = intent.getStringExtra("msgId") ?: ""
        binding.layoutTitle.flTitle.paddingTopStatusBarHeight()
        setTitleName(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_printfeedback_reply_title"))
        // Horizontal orientation lays the pictures out side by side in one scrolling row.
        binding.rvPic.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPic.adapter = adapter
        // Wide viewport with overview mode scales the page to the view width; JavaScript and DOM
        // storage are enabled for the loaded content.
        binding.webview.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }

    override fun initData() {
        super.initData()

        // The collection is tied to the activity lifecycle, and every emitted detail repaints all
        // fields below.
        lifecycleScope.launch {
            messageVM.getSystemMessageDetail(msgId).collect {
                // Wraps the message body in a page whose viewport meta tag and img max-width rule
                // keep images within the screen width.
                val html = """
                                <html>
                                <head>
                                <meta name="viewport" content="width=device-width, initial-scale=1.0">
                                <style>
                                img{max-width:100%; height:auto;}
                                body{margin:0;padding:0;}
                                </style>
                                </head>
                                <body>
                                 ${it.content}
                                </body>
                                </html>
                                """.trimIndent()
                // No base URL is given, and the page is decoded as UTF-8.
                binding.webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)

                val feedbackTime = it.extra.feedbackTime
                // feedbackTime is multiplied by 1000 before formatting, so a value of 60 becomes
                // 60000.
                binding.tvFeedDate.text = SZDateUtils.formatISODate(SZDateUtils.formatTime(feedbackTime * 1000))
                binding.tvFeedContent.text = it.extra?.opinion ?: ""
                // Evaluation 3 selects the negative heart; every other value, the positive one.
                binding.ivStatus.load(
                    if (it.extra.evaluation == 3) R.mipmap.icon_heart_negative_checked else R.mipmap.icon_heart_positive_checked
                )
                // Same evaluation test as the icon, so text and icon always agree.
                binding.tvFeedStatus.text = I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    if (it.extra.evaluation == 3) "app_printfeedback_answer1" else "app_printfeedback_answer2"
                )
                binding.ivModel.loadThumbnail(
                    it.extra.printConfigImage ?: "",
                    width = 86.dp.toInt(),
                    height = 86.dp.toInt()
                )
                binding.tvDevTitle.text = it.extra.name ?: ""
                // Duration is multiplied by 60 before second2HM, e.g. 90 becomes 5400.
                binding.tvTime.text = SZDateUtils.second2HM(it.extra.duration * 60, true)
                binding.tvDate.text = SZDateUtils.formatISODate(SZDateUtils.formatTime(it.extra.printStartAt * 1000))
                binding.tvDevice.text = it.extra.deviceName
                // The device label is hidden when the name is null or empty.
                binding.tvDevice.visibility = if (it.extra.deviceName.isNullOrEmpty()) View.GONE else View.VISIBLE
                statusTextColor(binding.tvStatus, it.extra.status)
                // With no files, the list keeps whatever it already shows, empty on first load.
                if (!it.extra.files.isNullOrEmpty()) {
                    adapter.setList(it.extra.files ?: arrayListOf())
                }
            }
        }
    }

    /**
     * Intentionally empty; this screen needs no extra configuration.
     */
    override fun initConfig() {

    }
}
