/*
 * Collects a feedback report: a required description, one of five feedback types, up to four
 * uploaded images and choices of which logs to attach, then sends it all through FeedbackVM.
 * Images come from the system photo picker or the camera and pass through handleSelectedMedia,
 * which copies each one into the cache directory, uploads it and then rebuilds the image grid. The
 * chosen type sets the default log choices; the device list loads on demand, and
 * pendingSelectAllDevices bridges the gap until it arrives. Submitting validates the text, may
 * show an authorization dialog and then an offline-device dialog, and ends in doSubmit.
 */
package com.garrivik.business_profile.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_profile.adapter.FeedbackPicAdapter
import com.garrivik.business_profile.adapter.FeedbackTypeAdapter
import com.garrivik.business_profile.databinding.ActivityFeedbackBinding
import com.garrivik.business_profile.viewModel.FeedbackVM
import com.garrivik.business_profile.xpopup.FeedbackSelectDevicePopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.PermissionDescUtils
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.util.chooser.ImageFileCompressEngine
import com.garrivik.lib_common.util.chooser.MeOnCameraInterceptListener
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.req.SuggestParam
import com.garrivik.lib_service.http.req.UploadConfigParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.DeviceType
import com.garrivik.lib_service.http.resp.FeedbackPicItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.DeviceVMService
import com.garrivik.router.LoginVMService
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Image slots in the grid are FeedbackPicItem entries; an entry with a null file is the trailing
 * "add" slot, and an entry with a file is an uploaded image.
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    /**
     * Supplies the upload config, the loading state observed in initConfig, and the final submit
     * call.
     */
    private val feedbackVM: FeedbackVM by viewModel()

    /**
     * One-based index of the selected type row, set to position + 1 by the type adapter (third
     * row, position 2, gives 3). Types 2 and 3 turn logs on by default, and the value is sent
     * as-is in SuggestParam.
     */
    internal var suggestionType = 1

    /**
     * Must be assigned before doSubmit runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginVM: LoginVMService

    /**
     * Must be assigned before ensureDeviceListLoaded runs, which happens on choosing type 2 or 3
     * or on tapping the device-log row.
     */
    lateinit var deviceVMService: DeviceVMService

    /**
     * Devices whose logs go with the report; the device-log checkbox shows checked exactly when
     * this list is non-empty.
     */
    private var selectedDevices: List<DeviceEntity> = emptyList()

    /**
     * Last list returned by getAllDevice, reused to select every device without waiting for
     * another load.
     */
    private var cachedDevices: List<DeviceEntity> = emptyList()

    private var sliceLogSelected = false

    private var appLogSelected = false

    /**
     * Permission explanation view, built on first access; reading popup.isShow in onStop is enough
     * to create it.
     */
    internal val popup by lazy {
        PermissionDescUtils.createView(
            this,
            I18nTextFinder.findText(BaseApplication.instance!!, "app_permission_description_title"),
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_permission_description_content"
            ),
        )
    }

    /**
     * Five type rows; only the first starts selected, matching the initial suggestionType of 1.
     */
    private val feedbackTypeAdapter by lazy {
        FeedbackTypeAdapter(
            listOf(
                DeviceType(
                    true,
                    I18nTextFinder.findText(BaseApplication.instance!!, "workOrderFeedBackTitle16"),
                ),
                DeviceType(
                    false,
                    I18nTextFinder.findText(BaseApplication.instance!!, "workOrderFeedBackTitle17"),
                ),
                DeviceType(
                    false,
                    I18nTextFinder.findText(BaseApplication.instance!!, "workOrderFeedBackTitle18"),
                ),
                DeviceType(
                    false,
                    I18nTextFinder.findText(BaseApplication.instance!!, "flashmaker_me_feedback_model_rec"),
                ),
                DeviceType(
                    false,
                    I18nTextFinder.findText(BaseApplication.instance!!, "flashmaker_me_feedback_model_search_feedback"),
                ),
            ),
            { position ->
                suggestionType = position + 1
                // Resets all three log choices to the new type's defaults, discarding any manual
                // toggles made before.
                applyDefaultLogSelection()
            }
        )
    }
    /**
     * Declares no offsets and draws nothing, so the type list keeps its plain spacing.
     */
    private val itemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {}
    }

    /**
     * The first callback opens the album; the second does nothing.
     */
    internal val feedbackPicAdapter: FeedbackPicAdapter by lazy {
        FeedbackPicAdapter({
            openAlbum()
        }, { })
    }

    /**
     * Granted opens the camera. A denial where a rationale may still be shown only toasts a hint.
     * A denial with no rationale, the usual case after "don't ask again", sends the user to the
     * app's settings page.
     */
    internal val openCameraLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                openCamera()
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                ToastUtil.show(
                    I18nTextFinder.findText(BaseApplication.instance!!, "permissionTip3")
                )
            } else {
                navigateToSettings()
            }
        }
    /**
     * Read by the picker contract's createIntent at launch time, so openAlbum sets it just before
     * calling launch.
     */
    private var remainingPickCount = FEEDBACK_PIC_MAX
    private val pickImagesLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(
            object : ActivityResultContracts.PickMultipleVisualMedia(FEEDBACK_PIC_MAX) {
                override fun createIntent(
                    context: android.content.Context,
                    input: PickVisualMediaRequest
                ): Intent {
                    // Clamps the limit to 1..4; for example, three images already in the grid
                    // leave one slot, so the single-item picker opens.
                    val maxItems = remainingPickCount.coerceIn(1, FEEDBACK_PIC_MAX)
                    // Multi-pick needs a limit above 1, so a single slot uses the single picker
                    if (maxItems == 1) {
                        // The result is still parsed by the multi-pick contract, which also reads
                        // a single returned Uri, so the callback always receives a list.
                        return ActivityResultContracts.PickVisualMedia()
                            .createIntent(context, input)
                    }

                    return super.createIntent(context, input).apply {
                        // This extra replaces the limit of 4 given to the constructor with the
                        // number of free slots.
                        putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxItems)
                    }
                }
            }
        ) { uris ->
            handleSelectedMedia(uris)
        }

    companion object {
        /**
         * Also the column count of the image grid, so a full set fills exactly one row.
         */
        private const val FEEDBACK_PIC_MAX = 4
        fun start(context: Context) {
            val starter = Intent(context, FeedbackActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Opens this app's details page in system settings; if no activity can handle that, it opens
     * the general settings screen instead.
     */
    private fun navigateToSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", packageName, null)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            startActivity(intent)
        } catch (e: Exception) {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    internal fun openCamera() {
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCameraInterceptListener(MeOnCameraInterceptListener())
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    LogUtils.dTag("PictureSelector", "Selected images: $result")
                    if (result != null) {
                        val compressPath = result[0]?.compressPath ?: ""
                        handleSelectedMedia(listOf(Uri.fromFile(File(compressPath))))
                    }
                }

                override fun onCancel() {
                }
            })
    }

    internal fun openAlbum() {
        // Counts only real images and ignores the add slot; with [A, B, +] this gives 2, so two
        // more may be picked.
        val selectedCount = feedbackPicAdapter.list.count { it.file != null }
        val remaining = FEEDBACK_PIC_MAX - selectedCount
        if (remaining <= 0) {
            return
        }
        remainingPickCount = remaining
        pickImagesLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Each Uri gets its own loading indicator and its own coroutine. The file copy runs on the IO
     * dispatcher, and the upload and the grid update follow on the main thread once the upload
     * LiveData emits.
     */
    private fun handleSelectedMedia(uris: List<Uri>) {
        if (uris.isEmpty()) {
            return
        }
        for (uri in uris) {
            showLoading()
            lifecycleScope.launch {
                val file = withContext(Dispatchers.IO) { uriToFile(uri) }
                if (file != null && file.exists()) {
                    LogUtils.d("PhotoPicker", "Selected path: ${file.absolutePath}")
                    // Cache copies get a timestamp and UUID in their names, so each upload key is
                    // distinct; doSubmit rebuilds this same key from the file name.
                    val storageKey = "garrivik/upload/${file.name}"
                    feedbackVM.getUploadConfig(
                        UploadConfigParam("common", listOf(storageKey), file, "application/octet-stream")
                    ).observe(this@FeedbackActivity) { url ->
                        hideLoading()
                        // Drops the add slot and appends the new image, then adds a fresh add slot
                        // only while below four images; for example, [A, B, C, +] plus D becomes
                        // [A, B, C, D].
                        val items = feedbackPicAdapter.list.filter { it.file != null }.toMutableList()
                        items.add(FeedbackPicItem(file = file, url = url, mimeType = "image/jpeg"))
                        if (items.size < FEEDBACK_PIC_MAX) {
                            items.add(FeedbackPicItem())
                        }
                        feedbackPicAdapter.submitList(items)
                    }
                    // Skips the failure path below, since the loading indicator is hidden inside
                    // the observer.
                    return@launch
                }
                hideLoading()
                LogUtils.e("PhotoPicker", "uriToFile failed: $uri")
            }
        }
    }

    internal fun uriToFile(uri: Uri): File? {
        return try {
            when (uri.scheme) {
                "content" -> copyUriToCacheFile(uri)
                "file" -> uri.path?.let { File(it) }?.takeIf { it.exists() }
                else -> null
            }
        } catch (e: Exception) {
            LogUtils.e("PhotoPicker", "uriToFile failed: $uri", e)
            null
        }
    }

    private fun copyUriToCacheFile(uri: Uri): File? {
        // Always saved with a .jpg name, whatever the source type.
        val file = File(cacheDir, "feedback_${System.currentTimeMillis()}_${UUID.randomUUID()}.jpg")
        return try {
            val input = contentResolver.openInputStream(uri) ?: return null
            input.use { stream ->
                FileOutputStream(file).use { output ->
                    stream.copyTo(output)
                }
            }
            // A copy that produced zero bytes counts as a failure.
            if (file.exists() && file.length() > 0L) file else null
        } catch (e: Exception) {
            LogUtils.e("PhotoPicker", "copyUriToCacheFile failed: $uri", e)
            // Removes a partly written copy after an exception.
            if (file.exists()) {
                file.delete()
            }
            null
        }
    }

    /**
     * Mirrors the view model's loading flag onto the activity's loading indicator; a null value
     * counts as not loading.
     */
    override fun initConfig() {
        feedbackVM.isLoading.observe(this) {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!, "workOrderFeedBackTitle12"))
        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current character count against 200 after every edit.
                binding.tvNum.text = "${s.toString().length}/200"
            }
        })
        binding.rvType.addItemDecoration(itemDecoration)
        binding.rvType.layoutManager = LinearLayoutManager(this)
        binding.rvType.adapter = feedbackTypeAdapter
        binding.rvPic.layoutManager = GridLayoutManager(this, 4)
        binding.rvPic.adapter = feedbackPicAdapter.apply {
            // The grid starts with only the add slot.
            submitList(mutableListOf(FeedbackPicItem()))
        }
        binding.tvSubmit.setOnClickListener { submit() }

        // 异常切片日志
        binding.sliceLogView.tvLogName.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "all_feedback_upload_log_slice"
        )
        binding.sliceLogView.tvLogTip.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "all_feedback_upload_log_slice_sub"
        )
        // A 300 ms debounce stops a fast double tap from toggling twice.
        binding.sliceLogView.root.setOnClickListener(
            object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    sliceLogSelected = !sliceLogSelected
                    updateSliceLogSelectState()
                }
            }
        )

        // APP 及手机日志
        binding.appLogView.tvLogName.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "all_feedback_upload_log_app"
        )
        binding.appLogView.tvLogTip.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "all_feedback_upload_log_app_sub"
        )
        binding.appLogView.root.setOnClickListener(
            object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    appLogSelected = !appLogSelected
                    updateAppLogSelectState()
                }
            }
        )

        // 设备错误日志
        binding.deviceLogView.tvLogName.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "all_feedback_upload_log_device"
        )
        binding.deviceLogView.tvLogTip.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "all_feedback_upload_log_device_sub"
        )
        // The device row drops its divider and shows a device selector instead; tapping it opens
        // the device popup rather than toggling a flag.
        binding.deviceLogView.viewLine.visibility = View.GONE
        binding.deviceLogView.llSelectDevice.visibility = View.VISIBLE
        binding.deviceLogView.root.setOnClickListener(
            object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    showSelectDevicePopup()
                }
            }
        )

        // Runs with suggestionType 1, so all log choices start unchecked and no device load is
        // started.
        applyDefaultLogSelection()
    }

    private fun shouldSelectLogsByDefault(): Boolean {
        // True only for the second and third type rows.
        return suggestionType == 2 ||
                suggestionType == 3
    }

    internal fun applyDefaultLogSelection() {
        val shouldSelectByDefault = shouldSelectLogsByDefault()
        sliceLogSelected = shouldSelectByDefault
        appLogSelected = shouldSelectByDefault
        updateSliceLogSelectState()
        updateAppLogSelectState()
        // If the device list is already cached, all devices are selected at once. Otherwise the
        // selection stays empty and pendingSelectAllDevices tells the load callback to select
        // everything later. Example: choosing type 2 before any load starts a fetch, and the
        // checkbox turns on when it returns.
        if (shouldSelectByDefault) {
            if (cachedDevices.isNotEmpty()) {
                selectedDevices = cachedDevices
                pendingSelectAllDevices = false
            } else {
                selectedDevices = emptyList()
                pendingSelectAllDevices = true
                ensureDeviceListLoaded()
            }
        } else {
            selectedDevices = emptyList()
            // Clearing the pending flag stops a load that is still in flight from re-selecting
            // devices after switching to a type without default logs.
            pendingSelectAllDevices = false
        }
        updateDeviceLogSelectState()
    }

    private fun updateSliceLogSelectState() {
        binding.sliceLogView.ivSelect.setImageResource(
            if (sliceLogSelected) {
                R.mipmap.icon_cart_checkbox_selected
            } else {
                R.mipmap.icon_cart_checkbox_unselected
            }
        )
    }

    private fun updateAppLogSelectState() {
        binding.appLogView.ivSelect.setImageResource(
            if (appLogSelected) {
                R.mipmap.icon_cart_checkbox_selected
            } else {
                R.mipmap.icon_cart_checkbox_unselected
            }
        )
    }

    /**
     * Starts a device fetch on every call and ignores errors. On success it refreshes the cache,
     * applies a pending select-all, and passes the list to the most recently opened device popup.
     */
    private fun ensureDeviceListLoaded() {
        deviceVMService.getAllDevice(
            this, 1,
            { devices ->
                cachedDevices = devices
                if (pendingSelectAllDevices) {
                    selectedDevices = devices
                    pendingSelectAllDevices = false
                    updateDeviceLogSelectState()
                }
                currentDevicePopup?.bindDevices(devices)
            },
            { },
        )
    }

    private fun updateDeviceLogSelectState() {
        binding.deviceLogView.ivSelect.setImageResource(
            if (selectedDevices.isNotEmpty()) {
                R.mipmap.icon_cart_checkbox_selected
            } else {
                R.mipmap.icon_cart_checkbox_unselected
            }
        )
    }

    private fun submit() {
        // The text is trimmed before checking, so "  hello  " counts as 5 characters and is
        // rejected by the 10-character minimum.
        val suggestionText = binding.et.text.toString().trim()
        if (suggestionText.isEmpty()) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "workOrderTip9"))
            return
        }
        if (suggestionText.length < 10) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "workOrderTip8"))
            return
        }
        var isOffline = false
        val offlineDevices = StringBuilder()
        // Despite its name, this ends up true whenever the slice log, the app log or any device is
        // selected, and false only when nothing is selected; when true, the authorization dialog
        // is shown first.
        var hasNotSelectDevice = true
        if (!sliceLogSelected && !appLogSelected) {
            if (selectedDevices.isEmpty()) hasNotSelectDevice = false
        }
        for (device in selectedDevices) {
            if (device.status.equals("offline", ignoreCase = true)) {
                isOffline = true
                // Builds a list like "A,B," whose trailing comma is trimmed before display.
                offlineDevices.append(device.name).append(",")
            }
        }
        if (hasNotSelectDevice) {
            val title =
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "all_feedback_upload_log_popauthor"
                )
            val content =
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "all_feedback_upload_log_author"
                )
            // The callback passed here continues to the offline check; submission goes no further
            // unless that callback runs.
            AlertViewUtil.createAlertView(
                this, title,
                content,
                null,
                null,
                false,
                {
                    showOfflineTipIfNeeded(suggestionText, isOffline, offlineDevices)
                },
                null,
                false
            ).show()
            return
        }
        doSubmit(suggestionText)
    }

    private fun showOfflineTipIfNeeded(
        suggestionText: String,
        isOffline: Boolean,
        offlineDevices: StringBuilder
    ) {
        // Example: offline devices A and B turn "{device}" in the message into "A,B", and
        // confirming the dialog submits.
        if (selectedDevices.isNotEmpty() && isOffline) {
            val content = I18nTextFinder.findText(
                BaseApplication.instance!!,
                "all_feedback_upload_log_offline"
            ).replace("{device}", offlineDevices.toString().trimEnd(','))
            AlertViewUtil.createAlertView(
                this, "",
                content,
                null,
                null,
                false,
                { doSubmit(suggestionText) },
                null,
                false
            ).show()
            return
        }

        doSubmit(suggestionText)
    }

    private fun doSubmit(suggestionText: String) {
        // Only real images are sent. Each mime type was set to image/jpeg in handleSelectedMedia,
        // so contentType is "image", and storageKey repeats the key used for the upload.
        val selectPics = feedbackPicAdapter.list.filter {
            it.file != null
        }.map {
            buildMap {
                put("name", it.file?.name ?: "")
                put(
                    "contentType",
                    if (it.mimeType!!.contains("video")) "video" else "image"
                )
                put("storageUrl", it.url ?: "")
                put(
                    "storageKey",
                    "garrivik/upload/${it.file?.name ?: ""}"
                )
            }
        }
        val email = binding.etAccount.text.toString().trim()
        // The contact email is remembered only when the app log is selected; an empty field
        // removes the saved value.
        if (appLogSelected) {
            if (email.isNotEmpty()) {
                SpUtil.put("kFeedbackContactEmail", email)
            } else {
                SpUtil.remove("kFeedbackContactEmail")
            }
        }
        // Bucket and endpoint become empty strings when uploadConfigLv holds no value.
        val param = SuggestParam(
            feedbackVM.uploadConfigLv.value?.bucket ?: "",
            feedbackVM.uploadConfigLv.value?.endpoint ?: "",
            SZUtil.getDefaultCountry(),
            selectPics,
            suggestionText,
            suggestionType,
            email,
            loginVM.getNickName(this).orEmpty(),
            appLogSelected,
            sliceLogSelected,
            selectedDevices.isNotEmpty(),
            selectedDevices.map { it.sn }
        )
        feedbackVM.submit(param)
    }

    override fun onStop() {
        super.onStop()
        // Closes the permission explanation view whenever the activity leaves the foreground.
        if (popup.isShow) {
            popup.dismiss()
        }
    }

    override fun initData() {
    }

    /**
     * The most recently opened device popup; it is not reset when the popup closes, so later loads
     * still bind their list to it.
     */
    private var currentDevicePopup: FeedbackSelectDevicePopup? = null

    private fun showSelectDevicePopup() {
        // Devices are matched by deviceID so the popup can pre-check the current selection; its
        // callback replaces the whole selection.
        val selectedIds = selectedDevices.map { it.deviceID }.toSet()
        val popup = FeedbackSelectDevicePopup(this, selectedIds) { devices ->
            selectedDevices = devices
            updateDeviceLogSelectState()
        }
        currentDevicePopup = popup

        XPopup.Builder(this)
            .hasNavigationBar(false)
            .enableDrag(false)
            .asCustom(popup)
            .show()

        // Loads after the popup is stored in currentDevicePopup, so the fresh list reaches this
        // popup.
        ensureDeviceListLoaded()
    }

    /**
     * True while type 2 or 3 wants every device selected but no list has loaded yet; cleared once
     * a load applies it, or when the type changes.
     */
    private var pendingSelectAllDevices = false

}
