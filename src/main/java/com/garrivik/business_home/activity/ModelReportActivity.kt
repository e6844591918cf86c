/*
 * Shows a report form for a model, a comment or another target, checks it, uploads any picked
 * images and submits it through ReportVM. initData loads the app config through loginVMService and
 * fills ReportMultiAdapter with rows built from its reports config. The adapter's callback records
 * which of three file lists (pictures, property proofs, authorisations) is being edited and opens
 * the album, the camera or the document picker. Picked media are added to that list, which keeps a
 * trailing add slot while it holds fewer than three entries. report() uploads one file list per
 * call and calls itself again after each upload, until every field passes and the report is
 * posted.
 */
package com.garrivik.business_home.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.garrivik.business_home.adapter.report.RepAddFileVh
import com.garrivik.business_home.adapter.report.ReportMultiAdapter
import com.garrivik.business_home.databinding.ActivityModelReportBinding
import com.garrivik.business_home.databinding.ModeReportContentLayoutBinding
import com.garrivik.business_home.viewmodel.ReportVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.PermissionDescUtils
import com.garrivik.lib_common.util.PicSelectUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.util.chooser.AndroidGalleryEngine
import com.garrivik.lib_common.util.chooser.GlideEngine
import com.garrivik.lib_common.util.chooser.ImageFileCompressEngine
import com.garrivik.lib_common.util.chooser.MeOnCameraInterceptListener
import com.garrivik.lib_common.util.chooser.UpPictureSelectorStyle
import com.garrivik.lib_service.event.ModelRefreshEvent
import com.garrivik.lib_service.http.resp.ReportTypeItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.LoginVMService
import com.garrivik.track.TrackEventName
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import com.garrivik.lib_service.http.req.ModelReportsParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import spa.lyh.cn.chooser.PicChooser

/**
 * The target type and id come from the "type" and "param" extras in initView, and every check,
 * upload and submission goes through the shared reportAdapter.reportParam.
 */
@Suppress("DEPRECATION")
class ModelReportActivity : BaseActivity<ActivityModelReportBinding>() {
    var param: String = ""
    private val viewModel: ReportVM by viewModel()
    /**
     * lateinit, so it must be assigned before initData calls getConfig; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginVMService: LoginVMService

    /**
     * Defaults to "model" when the "type" extra is absent; report() checks reasonL2 only for
     * "model", and getConfig picks the title and reason items from this value.
     */
    private var reportType: String = "model"
    private var modelId: String = ""

    // 图片1 证件2 授权3
    private var mChildType = 1

    /**
     * Built once on first use; it is shown just before the camera permission request and dismissed
     * in onStop.
     */
    private val popup by lazy {
        PermissionDescUtils.createView(this, I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_permission_description_title"),I18nTextFinder.findText(
            BaseApplication.getInstance()!!,"app_permission_description_content"))
    }

    /**
     * Each of the three LocalMedia lists starts with one empty entry, which serves as that
     * section's add slot; selectFile replaces it as media arrive.
     */
    private val reportAdapter by lazy {
        ReportMultiAdapter(
            this,
            mutableListOf(),
            mutableListOf(LocalMedia()),
            mutableListOf(LocalMedia()),
            mutableListOf(LocalMedia()),
            { adapter, action, type ->
                // 记录当前操作的列表：1 图片 2 证件 3 授权
                mChildType = type
                // The pickers return asynchronously, so the adapter and list type are stored here;
                // openAlbum, openFile and the camera result read them later through mChildType and
                // these fields.
                when (type) {
                    1 -> imgAdapter = adapter
                    2 -> propertyAdapter = adapter
                    3 -> authorizeAdapter = adapter
                }
                // Action 0 opens the gallery, action 1 shows the permission note and requests
                // CAMERA, and any other value opens the document picker filtered to images.
                when (action) {
                    0 -> openAlbum()
                    1 -> {
                        popup.show()
                        openCameraLauncher.launch(Manifest.permission.CAMERA)
                    }
                    else -> openFileLauncher.launch(arrayOf("image/*"))
                }
            },
           { _, _ ->
           })
    }

    /**
     * 申请相机权限 拒绝后提示或跳转到设置页
     */
    private val openCameraLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> if (isGranted) openCamera()else {
        // When the permission is refused but a rationale may still be shown, only a tip appears;
        // when the system will no longer show the prompt, the user is sent to the app's settings
        // page instead.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!,"permissionTip3"))
        } else {
            navigateToSettings()
        }
    }
    }

    /**
     * 打开文件管理器选择文件
     */
    private val openFileLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { openFile(it) }?:kotlin.run {
            // A cancelled picker returns a null uri, which shows the same tip used for a refused
            // permission.
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!,"permissionTip3"))
        }
    }

    /**
     * These stay null until the user taps a control in that section, so selectFile does nothing
     * for it and report() counts its list as size 0.
     */
    private var imgAdapter: RepAddFileVh.ReportPicAdapter?=null
    private var propertyAdapter: RepAddFileVh.ReportPicAdapter?=null
    private var authorizeAdapter: RepAddFileVh.ReportPicAdapter?=null
    /**
     * Takes a single photo, runs it through the compress engine and passes the result to
     * selectFile for the list chosen last.
     */
    @SuppressLint("MissingPermission")
    private fun openCamera() {
        // 图片
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCameraInterceptListener(MeOnCameraInterceptListener())
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object :
                OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    com.blankj.utilcode.util.LogUtils.dTag(
                        "PictureSelector",
                        "Selected images: $result"
                    )
                        // mChildType is read when the result arrives, not when the camera opened,
                        // so it must not change while the camera is open.
                        selectFile(mChildType, result)
                }

                override fun onCancel() {

                }
            })
    }
    private fun openAlbum() {
        // Counts the entries in the active list whose realPath is set, so the add slot is not
        // counted. For example, two picked pictures give size 2, so the gallery allows only 3 - 2
        // = 1 more.
        val size = when(mChildType){
            1->imgAdapter?.list?.count {
                it.realPath != null
            }?:0
            2->propertyAdapter?.list?.count {
                it.realPath != null
            }?:0
            else->authorizeAdapter?.list?.count {
                it.realPath != null
            }?:0
        }
        PicChooser.with(this)
            .setImageEngine(GlideEngine.createGlideEngine())
            .openGallery(SelectMimeType.ofImage()) // 指定加载图片
            .isGif(false) // 是否加载 gif 图片
            .setMaxSelectNum(3-size) // 最大选择数量
            .setSelectionMode(SelectModeConfig.MULTIPLE) // 单选或多选
            .setSelectorUIStyle(UpPictureSelectorStyle())
            .setOpenGalleryEngine(AndroidGalleryEngine()) // 自定义 Android 原生相册引擎
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    LogUtils.dTag("PictureSelector", "Selected images: $result")
                    selectFile(mChildType, result)
                }

                override fun onCancel() {

                }
            })
    }
    /**
     * Converts the content uri into a local file path through PicSelectUtil. The same path is used
     * as both the compressed and the real path, so the upload, which prefers compressPath, sends
     * this file as it is.
     */
    private fun openFile(uri: Uri) {
        val compressFile = PicSelectUtil.getFileFromContentUri(this,uri)
        val list = arrayListOf<LocalMedia?>(LocalMedia().apply {
            this.compressPath = compressFile
            this.realPath = compressFile
            this.isCompressed = true
        })
        selectFile(mChildType, list)
    }

    /**
     * 选择文件 更新界面
     */
    private fun selectFile(
        type: Int,
        result: ArrayList<LocalMedia?>?
    ) {
        // Null entries are skipped. Each item goes through the same three-step update for the list
        // selected by type, and any type other than 1 to 3 is ignored.
        result?.forEach {
            if (it != null) {
                when (type) {
                    1 -> { // 图片
                        imgAdapter?.run {
                            // Removes the trailing add slot, appends the new item and adds a fresh
                            // slot only while the list is shorter than 3. Example: [slot] becomes
                            // [A, slot], then [A, B, slot], then [A, B, C] with no slot left.
                            list?.removeAt(list?.lastIndex ?: 0)
                            list?.add(it)
                            if ((list?.size ?: 0) < 3) {
                                list?.add(LocalMedia())
                            }
                            // Rebinds the whole list instead of a single row, because the slot
                            // moved and the list may have grown by one.
                            notifyItemRangeChanged(0, list?.size ?: 0)
                        }
                    }
                    2 -> { // 证件
                        propertyAdapter?.run {
                            list?.removeAt(list?.lastIndex ?: 0)
                            list?.add(it)
                            if ((list?.size ?: 0) < 3) {
                                list?.add(LocalMedia())
                            }
                            notifyItemRangeChanged(0, list?.size ?: 0)
                        }
                    }
                    3 -> { // 授权
                        authorizeAdapter?.run {
                            list?.removeAt(list?.lastIndex ?: 0)
                            list?.add(it)
                            if ((list?.size ?: 0) < 3) {
                                list?.add(LocalMedia())
                            }
                            notifyItemRangeChanged(0, list?.size ?: 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uploads the picked files of list [type] (1 pictures, 2 property proofs, 3 authorisations),
     * stores the uploaded keys in the report and submits it again; a failed upload only clears the
     * loading state.
     */
    private suspend fun getConfigsCoroutine(result: MutableList<LocalMedia>, activity: ModelReportActivity, type: Int) {
        // The add slot (no path) is skipped.
        val files = result.mapNotNull { (it.compressPath ?: it.realPath)?.let { path -> File(path) } }
        // Sends one name per file with a fixed upload scene and content type; the flow then hands
        // back the matching upload configs.
        val param = ModelUploadConfigParam(files.map { it.name }, "user_report_upload", "application/octet-stream")
        viewModel.uploadConfig(param, files).collect { configs ->
            hideLoading()
            // Loading is hidden before this check, so an empty result leaves the list unmarked and
            // the user can tap submit again.
            if (configs.isEmpty()) return@collect
            val uploaded = configs.map {
                // The file type is the text after the last dot of the returned key, or empty when
                // there is no dot; for example "a/b.jpg" gives "jpg".
                ModelReportsParam.ReportFileParam(it.key, it.bucket, it.key.substringAfterLast('.', ""), it.source)
            }.toMutableList()
            when (type) {
                // Filling this list makes its isEmpty() check false, so the next report() call
                // moves on to the following list or to field validation.
                1 -> reportAdapter.reportParam.images = uploaded
                2 -> reportAdapter.reportParam.propertyFiles = uploaded
                else -> reportAdapter.reportParam.authorizeFiles = uploaded
            }
            // Calling report() again chains the uploads. With pictures and property proofs both
            // picked, the first call uploads pictures, this call uploads property proofs, and the
            // third call validates and submits.
            activity.report()
        }
    }

    private fun getConfigs(type: Int, result: MutableList<LocalMedia>) {
        // lifecycleScope cancels the collection if the activity is destroyed, so no report() call
        // follows after the page is gone.
        lifecycleScope.launch {
            getConfigsCoroutine(result, this@ModelReportActivity, type)
        }
    }
    /**
     * 跳转到系统设置页
     */
    private fun navigateToSettings() {
        // Opens this app's details page in system settings; if no activity handles that intent,
        // the general settings screen opens instead.
        val intent = Intent().apply {
            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        return try {
            startActivity(intent)
        } catch (e: Exception) {
            startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
        }
    }

    override fun initView() {
        super.initView()
        // modelId holds the id of whatever target is being reported, not only a model; it is sent
        // as targetId and in the refresh event.
        reportType = intent.getStringExtra("type")?:"model"
        modelId = intent.getStringExtra("param")?:""
        val contentBinding: ModeReportContentLayoutBinding = binding.multiStatusView.contentBinding as ModeReportContentLayoutBinding
        contentBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // With no item animator, the full-range notify calls in selectFile redraw rows without
        // change animations.
        contentBinding.recyclerView.itemAnimator = null
        contentBinding.recyclerView.adapter = reportAdapter
        contentBinding.btn.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "workOrderTitle15"
        )
        // The button only starts report(); the uploads and the chained re-entry happen inside it.
        contentBinding.btn.setOnClickListener {
            report()
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, either with a toast or by
     * starting an upload that calls this method again. Checks use ?.isEmpty() == true, so an empty
     * value stops submission while a null value is let through.
     */
    fun report(){
        val checked = reportAdapter.reportParam
        checked.targetId = modelId
        checked.targetType = reportType
        if (checked.reasonL1?.isEmpty() == true){
            ToastUtil.show(I18nTextFinder.findText(
                BaseApplication.getInstance()!!,"all_report_reason_tips"))
            return
        }else if (reportType=="model" && checked.reasonL2?.isEmpty() == true){
            ToastUtil.show(I18nTextFinder.findText(
                BaseApplication.getInstance()!!,"all_report_specific_reason_tips"))
            return
        }else if ((imgAdapter?.list?.size ?: 0) > 1 && checked.images?.isEmpty() == true){
            showLoading()
            getConfigs(1, imgAdapter?.list?: mutableListOf<LocalMedia>())
            return
        }else if ((propertyAdapter?.list?.size ?: 0) > 1 && checked.propertyFiles?.isEmpty() == true){
            showLoading()
            getConfigs(2,propertyAdapter?.list?: mutableListOf<LocalMedia>())
            return
        }else if ((authorizeAdapter?.list?.size ?: 0) > 1 && checked.authorizeFiles?.isEmpty() == true){
            showLoading()
            getConfigs(3,authorizeAdapter?.list?: mutableListOf<LocalMedia>())
            return
        }else if (checked.description?.isEmpty() == true){
            ToastUtil.show(I18nTextFinder.findText(
                BaseApplication.getInstance()!!,"all_report_details_tips"))
            return
        }else if (checked.images?.isEmpty() == true){
            ToastUtil.show(I18nTextFinder.findText(
                BaseApplication.getInstance()!!,"app_web_report_image_empty_toast"))
            return
        }else if (checked.reasonL1 == "all_report_reason_ip_infringement"){
            if (checked.originalUrl?.isEmpty() == true){
                ToastUtil.show(I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,"all_report_ip_specific_reason_url_tips"))
                return
            }else if (checked.propertyFiles?.isEmpty() == true){
                ToastUtil.show(I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,"app_web_report_file_empty_toast"))
                return
            } else if (checked.hasOwnership == true&&checked.authorizeFiles?.isEmpty() == true){
                ToastUtil.show(I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,"app_web_report_auth_file_empty_toast"))
                return
            }else if (checked.owner?.isEmpty() == true){
                ToastUtil.show(I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,"all_report_ip_specific_reason_patent_name_tips"))
                return
            }else if (checked.patentNumber?.isEmpty() == true){
                ToastUtil.show(I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,"all_report_ip_specific_reason_patent_number_tips"))
                return
            } else if (checked.email?.isEmpty() == true){
                ToastUtil.show(I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,"workOrderTip3"))
                return
            }else if (RegexUtils.isEmail(checked.email).not()){
                ToastUtil.show(I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,"registerTip2"))
                return
            }else if (checked.phone?.isEmpty() == true){
                ToastUtil.show(I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,"workOrderTip6"))
                return
            }else if (RegexUtils.isEmail(checked.phone?.trim())
                    .not()&&RegexUtils.isMobileSimple(
                    checked.phone?.trim())
                    .not()){
                ToastUtil.show(I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,"forgotPWLoginTip1"))
                return
            } else if (checked.address?.isEmpty() == true){
                ToastUtil.show(I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,"all_report_ip_specific_reason_location_tips"))
                return
            } else if ((checked.legalAgreements?.size?:0) < 3){
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_web_report_legal_agreement_empty_toast"))
                return
            }else if (checked.signature?.isEmpty() == true){
                ToastUtil.show(I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,"all_report_ip_specific_reason_signature_tips"))
                return
            }
        }else if (checked.reasonL1 == "all_report_reason_plagiarism"){
            if (checked.originalUrl?.isEmpty() == true){
                ToastUtil.show(I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,"all_report_ip_specific_reason_url_tips"))
                return
            }
        }
        // Sends the analytics event, then the network call; the result arrives through reportLv,
        // which initConfig observes.
        SZTrackManager.getInstance().trackAction(
            TrackEventName.EVENT_NAME_REPORT, "report",
            null, "model", modelId)
        viewModel.report(checked)
    }
    override fun initData() {
        // The multi-status view stays in its loading state until getConfig shows the content or
        // the error view.
        binding.multiStatusView.showLoading()
        getConfig()
    }

    private fun getConfig(){
        // A missing config, system section or reports config each leads to the error view with a
        // retry action.
        loginVMService.getConfig(this) {
            if (it == null) showError() else {
                binding.multiStatusView.showContent()
                val system = it.system
                if (system==null){
                    showError()
                }else{
                    val reportsConfig = system.reportsConfig
                    if (reportsConfig==null){
                        showError()
                    }else {
                        // Sets the model title first; each branch below then sets the final title
                        // for the report type.
                        setTitleName(
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "all_report_model_title"
                            )
                        )
                        val contentBinding: ModeReportContentLayoutBinding = binding.multiStatusView.contentBinding as ModeReportContentLayoutBinding
                        // Each type gets the same three row kinds. "comment" uses the comment
                        // reasons, while "model" and any other type use the model reasons; unknown
                        // types differ only by title.
                        when (reportType) {
                            "comment" -> {
                                setTitleName(
                                    I18nTextFinder.findText(
                                        BaseApplication.getInstance()!!,
                                        "all_report_comment_title"
                                    )
                                )
                                reportAdapter.setList(
                                    mutableListOf(
                                        ReportTypeItem(0, comment = reportsConfig.comment.items),
                                        ReportTypeItem(3),
                                        ReportTypeItem(4, 1)
                                    )
                                )
                            }
                            "model" -> {
                                setTitleName(
                                    I18nTextFinder.findText(
                                        BaseApplication.getInstance()!!,
                                        "all_report_model_title"
                                    )
                                )
                                reportAdapter.setList(
                                    mutableListOf(
                                        ReportTypeItem(
                                            0,
                                            model = reportsConfig.model.items
                                        ),
                                        ReportTypeItem(3),
                                        ReportTypeItem(4, 1)
                                    )
                                )
                            }
                            else -> {
                                setTitleName(
                                    I18nTextFinder.findText(
                                        BaseApplication.getInstance()!!,
                                        "app_web_report_printprofile_title"
                                    )
                                )
                                reportAdapter.setList(
                                    mutableListOf(
                                        ReportTypeItem(
                                            0,
                                            model = reportsConfig.model.items
                                        ),
                                        ReportTypeItem(3),
                                        ReportTypeItem(4, 1)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showError(){
        binding.multiStatusView.showError{
            // 重新加载配置
            lifecycleScope.launch {
                // The retry repeats the initData sequence: loading state first, then a fresh
                // config request.
                binding.multiStatusView.showLoading()
                getConfig()
            }
        }
    }

    override fun initConfig() {
        // The loading dialog follows the view model's flag, which is separate from the showLoading
        // calls made before uploads in report().
        viewModel.isLoading.observe(this){
            if (it == true) showLoading() else hideLoading()
        }
        // On success, post a refresh event carrying the model's id, show the submitted toast and
        // close the page.
        viewModel.reportLv.observe(this){
            if (it == true) {
                EventBus.getDefault().post(ModelRefreshEvent(modelId,null,null,true))
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_report_page_submit_toast"))
                finish()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The permission note is shown just before the camera permission request, so it is closed
        // here if the activity stops while it is still on screen.
        if (popup.isShow) popup.dismiss()
    }
}
