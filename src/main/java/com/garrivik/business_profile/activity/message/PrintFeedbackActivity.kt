/*
 * Shows a feedback screen for one print job, where the user rates it as satisfied or not
 * satisfied, writes text and attaches up to three photos. initData asks MessageVM for the print
 * message detail by msgId, and the observer set up in initConfig fills the header from it. Photos
 * come from the camera or the gallery through the adapter's add callback. selectFile keeps an
 * empty LocalMedia placeholder at the end of the adapter list until three images are held. On
 * submit, feedback without images goes straight to FeedbackVM; feedback with images is first
 * uploaded in getConfigs and then sent with the returned file keys.
 */
package com.garrivik.business_profile.activity.message

import com.garrivik.business_profile.adapter.statusTextColor
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_profile.adapter.message.PrintAddPicAdapter
import com.garrivik.business_profile.databinding.ActivityPrintFeedBackBinding
import com.garrivik.business_profile.viewModel.FeedbackVM
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.util.chooser.AndroidGalleryEngine
import com.garrivik.lib_common.util.chooser.GlideEngine
import com.garrivik.lib_common.util.chooser.ImageFileCompressEngine
import com.garrivik.lib_common.util.chooser.MeOnCameraInterceptListener
import com.garrivik.lib_common.util.chooser.UpPictureSelectorStyle
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.req.PrintFeedbackParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.DeviceUtil
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.track.TrackEventName
import com.google.android.play.core.review.ReviewManagerFactory
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import spa.lyh.cn.chooser.PicChooser

class PrintFeedbackActivity : BaseActivity<ActivityPrintFeedBackBinding>() {

    val feedbackVM by viewModel<FeedbackVM>()
    val messageVM by viewModel<MessageVM>()
    /**
     * Lazily built adapter for the photo strip. Tapping the add cell opens a bottom list: position
     * 0 takes a photo, asking for the camera permission first if it is not granted, and position 1
     * opens the gallery.
     */
    private val imageAdapter by lazy {
        PrintAddPicAdapter(addCallback = {
            XPopup.Builder(this@PrintFeedbackActivity).hasNavigationBar(false).asBottomList(
                null,
                arrayListOf(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!, "editUserInfoTitle7"
                    ),
                    I18nTextFinder.findText(
                        BaseApplication.instance!!, "editUserInfoTitle8"
                    )
                ).toTypedArray(),
                null
            ) { position, text ->
                when (position) {
                    0 -> if (ContextCompat.checkSelfPermission(
                            this@PrintFeedbackActivity, Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        openCameraLauncher.launch(Manifest.permission.CAMERA)
                    } else {
                        openCamera()
                    }

                    1 -> openAlbum()
                    else -> {}
                }
            }.show()
        }, deleteCallback = {

        })
    }
    /**
     * Print job id read from the "jobId" extra in initView; it is sent with every feedback
     * submission.
     */
    var jobId = ""
    /**
     * Message id read from the "msgId" extra in initView and used by initData, so initView must
     * have run before initData.
     */
    private var msgId = ""
    /**
     * Rating state: 2 means no choice yet and blocks submit, 1 is set by the satisfied row and 3
     * by the not-satisfied row.
     */
    var evaluation = 2
    /**
     * Registered as a field initializer so the launcher exists before the activity starts. If the
     * user refused but a rationale can still be shown, only a toast appears; otherwise the refusal
     * is treated as final and the user is sent to system settings.
     */
    val openCameraLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            when {
                isGranted -> openCamera()
                shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!, "permissionTip3"
                    )
                )

                else -> navigateToSettings()
            }
        }

    /**
     * 跳转到系统设置页
     */
    private fun navigateToSettings() {
        // Opens this app's own details page in system settings, where the camera permission can be
        // granted by hand.
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // If the details page cannot be started, the general settings screen is opened instead.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    /**
     * Captures a single image with PictureSelector and compresses it. The result goes through the
     * same selectFile path as gallery picks, and a cancel leaves the list unchanged.
     */
    fun openCamera() {
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
            .setCameraInterceptListener(MeOnCameraInterceptListener())
            .setCompressEngine(ImageFileCompressEngine()).forResult(object :
                OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    LogUtils.dTag(
                        "PictureSelector", "Selected images: $result"
                    )
                    selectFile(result)
                }

                override fun onCancel() {
                }
            })
    }

    fun openAlbum() {
        // Only entries with a realPath are real images; the trailing placeholder has none, so it
        // is not counted. With two images picked, the gallery allows 3 - 2 = 1 more.
        val size = imageAdapter.list.count { it.realPath != null }
        // Multi-select gallery with GIFs excluded. Picked images are compressed before being
        // handed to selectFile.
        PicChooser.with(this).setImageEngine(GlideEngine.createGlideEngine())
            .openGallery(SelectMimeType.ofImage()).isGif(false).setMaxSelectNum(3 - size)
            .setSelectionMode(SelectModeConfig.MULTIPLE).setSelectorUIStyle(UpPictureSelectorStyle())
            .setOpenGalleryEngine(AndroidGalleryEngine())
            .setCompressEngine(ImageFileCompressEngine()).forResult(object :
                OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    LogUtils.dTag(
                        "PictureSelector", "Selected images: $result"
                    )
                    selectFile(result)
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * 选择图片结果
     */
    private fun selectFile(result: ArrayList<LocalMedia>?) {
        // Expects the last list entry to be the empty placeholder, which holds while fewer than
        // three images exist. For each picked item it swaps the placeholder for the item and
        // appends a new placeholder only if the list is still under 3. Trace: [P] → pick A → [A,
        // P] → pick B → [A, B, P] → pick C → [A, B, C], so the add cell disappears at three
        // images.
        result?.forEach {
            // Null entries in the result are skipped without touching the list.
            if (it == null) return@forEach
            imageAdapter?.list?.removeAt((imageAdapter?.list?.size ?: 1) - 1)
            imageAdapter?.list?.add(it)
            if ((imageAdapter?.list?.size ?: 0) < 3) {
                imageAdapter?.list?.add(LocalMedia())
            }
            // Refreshes every current position, because the placeholder's slot now holds an image
            // and a new slot may have been added.
            imageAdapter?.notifyItemRangeChanged(0, imageAdapter?.list?.size ?: 0)
        }
    }

    private fun getConfigs(list: List<LocalMedia>) {
        lifecycleScope.launch {
            // Keeps only entries with a real path, which drops the placeholder.
            val files = list.filter { !it.realPath.isNullOrEmpty() }
            val fileList = files.map {
                // A compressed item is uploaded from its compressed file; any other item from its
                // original path.
                if (it.isCompressed) it.compressPath else it.realPath ?: ""
            }
            // Empty paths are left out of the File list but stay in the path list passed in the
            // config parameter.
            val fileGetParams = fileList.filter { it.isNotEmpty() }.map { File(it) }
            var param = ModelUploadConfigParam(
                fileList, "feedback", "application/octet-stream"
            )
            // Each non-empty result from the upload is turned into key/bucket/source references
            // and the feedback is submitted with them. An empty result is skipped, so nothing is
            // submitted for it.
            messageVM?.uploadConfig(param, fileGetParams)?.collect {
                if (it.isEmpty()) return@collect
                val filesUpload = it.map {
                    PrintFeedbackParam.ReportFileParam(
                        it.key, it.bucket, it.source
                    )
                }
                // Same fields as the image-free submit in initView; only the file list differs.
                val param = PrintFeedbackParam(
                    binding.et.text.toString(),
                    SZUtil.getDefaultCountry(),
                    filesUpload,
                    jobId,
                    evaluation
                )
                feedbackVM?.submitPrintFeedback(param)
            }
        }

    }

    override fun initView() {
        super.initView()
        with(binding) {
            jobId = intent.getStringExtra("jobId") ?: ""
            msgId = intent.getStringExtra("msgId") ?: ""
            //1是满意 3是不满意
            val googleReviewTime = SpUtil.getLong("google_review_show_time")
            val now = System.currentTimeMillis()
            if (now - googleReviewTime >= 60L * 24 * 60 * 60 * 1000) {
                SpUtil.put("google_review_show_time", now)
                //重置弹窗
                SpUtil.put("google_review_show", false)
            }
            llTop?.paddingTopStatusBarHeight()
            // The highlight and the stored rating are updated together, so the UI and the
            // submitted value stay in step.
            llNotSatisfied.setOnClickListener {
                checkEvaluation(0)
                evaluation = 3
            }
            llSatisfied.setOnClickListener {
                checkEvaluation(1)
                evaluation = 1
            }
            ivBack.setOnClickListener {
                finish()
            }
            // Clicks within 300 ms of each other count once, so a double tap does not submit
            // twice.
            tvSubmit.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View?) {
                    // Not-satisfied feedback needs at least 10 characters of text. Satisfied
                    // feedback has no length rule.
                    if (evaluation == 3 && et.text.toString().length < 10) {
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!, "workOrderFeedBackTitle14"
                            )
                        )
                        return
                    } else if (evaluation == 2) {
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!, "app_print_feedback_question"
                            )
                        )
                        return
                    }
                    //选择满意才弹出谷歌五星评论弹窗
                    if (evaluation == 1) {
                        showGoogleReview()
                    }

                    // A size under 2 means the list holds only the placeholder, so there are no
                    // images to upload. With one image the list is [image, P], size 2, and the
                    // upload path is taken.
                    if (imageAdapter.list.size < 2) {
                        var param = PrintFeedbackParam(
                            binding.et.text.toString(),
                            SZUtil.getDefaultCountry(),
                            listOf(),
                            jobId,
                            evaluation
                        )
                        feedbackVM?.submitPrintFeedback(param)
                    } else {
                        // The loading state is shown before the asynchronous upload in getConfigs
                        // starts.
                        showLoading()
                        getConfigs(imageAdapter.list)
                    }
                }
            })
            val content =
                I18nTextFinder.findText(
                    BaseApplication.instance!!, "app_printfeedback_quention"
                )
            val required = SpannableString("*$content")
            // Colours only the first character, the leading "*", red to mark the question as
            // required.
            required.setSpan(ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvSatisTitle.text = required
            rvPic.layoutManager = LinearLayoutManager(this@PrintFeedbackActivity, RecyclerView.HORIZONTAL, false)
            // Seeds the strip with one placeholder so the add cell shows and selectFile always
            // finds an entry to replace.
            rvPic.adapter = imageAdapter.apply {
                this@apply.submitList(mutableListOf(LocalMedia()))
            }
            // Updates the length counter shown against 200 after every edit.
            et.doAfterTextChanged {
                tvNum.text = "${
                    it.toString().length
                }/200"
            }
        }
    }


    /**
     * Type 0 highlights not satisfied; any other value highlights satisfied and swaps both icons
     * and backgrounds.
     */
    private fun checkEvaluation(type: Int) {
        if (type == 0) {
            binding.tvNotSatisfied.mLeftDrawable = R.mipmap.icon_heart_negative_checked
            binding.tvSatisfied.mLeftDrawable = R.mipmap.icon_heart_positive_not_check
            binding.llNotSatisfied.setBackgroundResource(R.drawable.shape_rectangle_solid_fff0f0_corner4)
            binding.llSatisfied.setBackgroundResource(R.drawable.shape_rectangle_solid_f6f8fc_corner4)
            val content = I18nTextFinder.findText(
                BaseApplication.instance!!, "app_printfeedback_feedback_content"
            )
            // With not satisfied the feedback title gets the red "*" as a required mark, matching
            // the 10-character check on submit.
            val required = SpannableString("*$content")
            required.setSpan(ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvFeedTitle.text = required
        } else {
            binding.tvNotSatisfied.mLeftDrawable = R.mipmap.icon_heart_negative_not_check
            binding.tvSatisfied.mLeftDrawable = R.mipmap.icon_heart_positive_checked
            binding.llNotSatisfied.setBackgroundResource(R.drawable.shape_rectangle_solid_f6f8fc_corner4)
            binding.llSatisfied.setBackgroundResource(R.drawable.shape_rectangle_solid_fff0f0_corner4)
            // With satisfied the same title text is shown without the mark.
            binding.tvFeedTitle.text = I18nTextFinder.findText(
                BaseApplication.instance!!, "app_printfeedback_feedback_content"
            )
        }
    }

    override fun initConfig() {
        super.initConfig()
        // Fills the header each time the detail LiveData emits. Null values are ignored and
        // missing strings shown as empty.
        messageVM?.printMsgDetailLv?.observe(this@PrintFeedbackActivity) {
            it?.let { data ->
                binding.ivModel.load(data.thumbUrl ?: "")
                binding.tvDevTitle.text = data.modeName ?: ""
                binding.tvSubTitle.text = data.printConfigName ?: ""
                // The duration is multiplied by 60 before being formatted.
                binding.tvTime.text = SZDateUtils.second2HM(data.duration * 60, true)
                binding.tvDate.text =
                    I18nTextFinder.findText(
                        BaseApplication.instance!!, "app_printfeedback_plate"
                    ) + data.platNo + "/" + "(${
                        SZDateUtils.formatISODate3(data.createdAt ?: "")
                    })"
                binding.tvDevice.text = data.deviceName
                // The device line is hidden when the device name is null or empty.
                binding.tvDevice.visibility =
                    if (data.deviceName.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // The status text is styled through statusTextColor, based on data.status.
                statusTextColor(binding.tvStatus, data.status)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Only starts the request; the result comes back through printMsgDetailLv, which
        // initConfig observes.
        messageVM?.getPrintMessageDetail(msgId)
    }

    private fun showGoogleReview() {
        // The prompt is skipped while the shown flag is set; initView clears that flag again after
        // 60 days.
        if (SpUtil.getBoolean("google_review_show", false)) return
        val reviewManager = ReviewManagerFactory.create(this)
        val requestFlow = reviewManager.requestReviewFlow()
        requestFlow.addOnCompleteListener { requestTask ->
            if (requestTask.isSuccessful) {
                // We can get the ReviewInfo object to launch
                // the in-app review flow
                val reviewInfo = requestTask.result
                val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                // Only a successful launch sets the flag and the time, so a failed attempt can
                // prompt again on a later satisfied submit.
                flow.addOnCompleteListener { launchTask ->
                    if (launchTask.isSuccessful) {
                        //弹窗显示之后，置位 不再弹出
                        SpUtil.put("google_review_show", true)
                        SpUtil.put("google_review_show_time", System.currentTimeMillis())
                        SZTrackManager.getInstance().trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK, "print_feedback",
                            widgetName = "submit_popup"
                        )
                    } else {
                        // If either the request step or the launch step fails, the user is sent to
                        // the store listing instead.
                        LogUtils.d("Review launchTask Failure: ${launchTask.exception?.message}")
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
            // Opens this package's listing through the market scheme. NEW_TASK is added so the
            // store opens as its own task.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = "market://details?id=$packageName".toUri()
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } catch (e: Exception) {
            // 如果设备没有安装应用市场，则跳转到浏览器
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$packageName".toUri()
                )
            )
        }
    }
}
