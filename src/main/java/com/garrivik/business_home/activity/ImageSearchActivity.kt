/*
 * Runs an image search screen: a back-camera preview (or a permission placeholder) lets the user
 * shoot a photo or pick one from the system photo picker, and that image is shown as a still while
 * it is uploaded. The picked Uri becomes a local File, a signed and encrypted descriptor plus the
 * file go to SearchVM.uploadEncryptConfig, and the first returned upload config opens
 * ImageSearchResultBottomSheet. The isSearching flag is the shared gate: enterSearchingUi sets it
 * before the upload coroutine starts, and resetPreviewUi clears it, cancels searchJob and deletes
 * the files collected in tempFiles.
 */
package com.garrivik.business_home.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.provider.Settings

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.garrivik.business_home.databinding.ActivityImageSearchBinding
import com.garrivik.business_home.helper.ImageSearchResultBottomSheet
import com.garrivik.business_home.helper.ImageSearchUploadedImage
import com.garrivik.business_home.viewmodel.SearchVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.req.LogEncryptCfgParam
import com.garrivik.lib_service.util.FileUtil
import com.google.gson.Gson

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageSearchActivity : BaseActivity<ActivityImageSearchBinding>() {

    companion object {
        private const val TAG = "ImageSearchActivity"
    }

    /**
     * Injected through Koin and created lazily on first access.
     */
    private val viewModel: SearchVM by viewModel()

    /**
     * Non-null only after startCamera has bound the camera; it is cleared when permission is
     * missing, and takePhoto does nothing while it is null.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * True from enterSearchingUi until resetPreviewUi; while set, camera start, focus UI, shutter,
     * album picking and new selections are ignored.
     */
    private var isSearching = false
    /**
     * Last autofocus state reported by the capture callback, kept so the UI is refreshed only when
     * that state changes.
     */
    private var isCameraFocused = false

    /**
     * Kept so a back press can dismiss the sheet along with cancelling the search.
     */
    private var resultSheet: ImageSearchResultBottomSheet? = null
    private var searchJob: Job? = null
    /**
     * Files this screen created (captured photos and copies of content URIs); all are deleted on
     * reset and on destroy, and a set keeps one entry per file.
     */
    private val tempFiles = mutableSetOf<File>()

    /**
     * If the user denies and the system will not show a rationale, the only way to grant is the
     * app settings page; a denial with rationale leaves the placeholder as it is.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                updateCameraUiByPermission(true)
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                openAppSettings()
            }
        }

    /**
     * The picker returns null when the user backs out without choosing, and that case is ignored.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) onImageSelected(uri)
        }

    override fun initData() {
        // 根据当前权限状态刷新图片搜索页的占位/取景 UI。
        updateCameraUiByPermission(hasCameraPermission())
    }

    override fun initConfig() {
        // Both the system back gesture and the top back icon go through handleBackPress.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })

        // ─── 顶部返回 ───
        binding.ivBack.setOnClickListener { handleBackPress() }

        // ─── 快门按钮 ───
        binding.flShutter.setOnClickListener { takePhoto() }

        // ─── 相册占位入口 ───
        binding.albumPermissionPlaceholder.setOnClickListener { openAlbumPicker() }

        // ─── 相机权限占位的去授权按钮 ───
        binding.btnCameraPermission.setOnClickListener { requestCameraPermission() }
    }

    private fun handleBackPress() {
        // After a successful upload llSearching is hidden but isSearching stays true while the
        // result sheet is shown, so both checks are needed for back to reset rather than finish.
        if (binding.llSearching.isVisible || isSearching) {
            cancelSearchAndResetUi()
        } else {
            finish()
        }
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
    }

    private fun updateCameraUiByPermission(granted: Boolean) {
        // Returning early keeps onResume from restarting the camera or replacing the still image
        // during a search.
        if (isSearching) return

        if (granted) {
            binding.cameraPermissionPlaceholder.isVisible = false
            binding.flShutter.isVisible = true
            binding.flShutter.isEnabled = true
            binding.btnAlbum.isEnabled = true

            applyFocusUi()
            startCamera()
        } else {
            binding.cameraPermissionPlaceholder.isVisible = true
            binding.focusFrame.isVisible = false
            binding.tvHint.isVisible = false
            // The shutter stays visible but disabled, so the album entry remains the only way to
            // search without the camera.
            binding.flShutter.isVisible = true
            binding.flShutter.isEnabled = false
            binding.btnAlbum.isEnabled = true
            isCameraFocused = false
            // Cleared so takePhoto cannot use a capture bound before permission was revoked.
            imageCapture = null
        }
    }

    private fun requestCameraPermission() {
        if (hasCameraPermission()) {
            updateCameraUiByPermission(true)
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // Opens this app's own details page, identified by its package name.
            data = Uri.fromParts("package", packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtil.show(getString(R.string.app_image_search_1_Image))
        }
    }

    private fun startCamera() {
        if (!hasCameraPermission() || isSearching) return

        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener({
            // The provider arrives later on the main thread, so search state and permission are
            // checked again, since either may have changed in between.
            if (isSearching || !hasCameraPermission()) return@addListener

            try {
                val cameraProvider = providerFuture.get()

                val previewBuilder = Preview.Builder()
                // The session callback sees each frame's result; the camera counts as focused when
                // AF is locked-focused or passively focused.
                Camera2Interop.Extender(previewBuilder)
                    .setSessionCaptureCallback(object : CameraCaptureSession.CaptureCallback() {
                        override fun onCaptureCompleted(
                            session: CameraCaptureSession,
                            request: CaptureRequest,
                            result: TotalCaptureResult
                        ) {
                            val afState = result.get(CaptureResult.CONTROL_AF_STATE)
                            val isFocused = afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
                                            afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED
                            // Posted to the UI thread because it touches fields and views.
                            runOnUiThread {
                                if (isSearching) return@runOnUiThread
                                if (isFocused != isCameraFocused) {
                                    isCameraFocused = isFocused
                                    applyFocusUi()
                                }
                            }
                        }
                    })

                val preview = previewBuilder.build().apply {
                    setSurfaceProvider(binding.previewView.surfaceProvider)
                }

                // Latency is favoured over image quality so the shutter responds quickly.
                imageCapture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()

                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                // Unbinding first keeps repeated calls, such as one per onResume, from stacking
                // use cases; binding to this activity's lifecycle stops the camera with it.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    preview,
                    imageCapture
                )
            } catch (e: Exception) {
                LogUtils.e(TAG, "startCamera failed", e)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun stopCamera() {
        // Focus and capture state are cleared at once, while the unbind itself runs later once the
        // provider future completes.
        isCameraFocused = false
        imageCapture = null
        applyFocusUi()

        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener({
            try {
                val cameraProvider = providerFuture.get()
                cameraProvider.unbindAll()
            } catch (e: Exception) {
                LogUtils.e(TAG, "stopCamera failed", e)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun applyFocusUi() {
        // Visibility depends only on permission and isSearching, not on isCameraFocused.
        val shouldShow = hasCameraPermission() && !isSearching
        binding.focusFrame.isVisible = shouldShow
        binding.tvHint.isVisible = shouldShow
    }

    private fun takePhoto() {
        if (!hasCameraPermission()) {
            updateCameraUiByPermission(false)
            return
        }
        if (isSearching) return
        val capture = imageCapture ?: return

        // Blocks double taps; it is re-enabled here only on error, because on success the
        // searching UI hides the shutter and resetPreviewUi enables it again.
        binding.flShutter.isEnabled = false

        // The millisecond timestamp gives each capture its own cache file name.
        val photoFile = File(cacheDir, "image_search_${System.currentTimeMillis()}.jpg")
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        capture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // Registered before the search starts so that any later reset deletes the
                    // photo.
                    tempFiles.add(photoFile)
                    onImageSelected(Uri.fromFile(photoFile))
                }

                override fun onError(exc: ImageCaptureException) {
                    LogUtils.e(TAG, "Photo capture failed: ${exc.message}", exc)
                    // The partial output is removed because it never reaches tempFiles.
                    photoFile.delete()
                    binding.flShutter.isEnabled = true
                }
            }
        )
    }

    private fun openAlbumPicker() {
        if (isSearching) return

        pickImageLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun onImageSelected(uri: Uri) {
        if (isSearching) return

        enterSearchingUi(uri)

        // Drops any earlier upload so only one search job collects results.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            try {
                // The coroutine may start after a reset has already cleared the flag.
                if (!isSearching) return@launch

                val file = withContext(Dispatchers.IO) { uriToFile(uri) }
                // Only a content URI's copy is this screen's own; a file URI is the picked file.
                if (uri.scheme == "content") file?.let { tempFiles.add(it) }
                if (file == null || !file.exists()) {
                    LogUtils.e(TAG, "uriToFile failed: $uri")
                    onUploadOrSearchFailed()
                    return@launch
                }

                // The descriptor names the local path with a fixed opType and content type and is
                // encrypted before sending.
                val keysJson = Gson().toJson(
                    mapOf(
                        "keys" to listOf(file.absolutePath),
                        "opType" to "image_search_temp",
                        "contentType" to "application/octet-stream",
                    )
                )

                val encryptedFile = FileUtil.encrypt(keysJson)
                val timestamp = System.currentTimeMillis()
                // The signature is the lowercase hex MD5 of the encrypted descriptor, the
                // timestamp and a fixed suffix concatenated, which ties the signature to that
                // exact payload and time.
                val sign = EncryptUtils.encryptMD5ToString(encryptedFile + timestamp + "YOUR_SIGN_SECRET")
                    .lowercase(Locale.ROOT)

                viewModel.uploadEncryptConfig(
                    LogEncryptCfgParam(encryptedFile, timestamp, sign),
                    listOf(file)
                ).collect { modelList ->
                    LogUtils.d(TAG, "onImageSelected upload success: $modelList")

                    // Emissions can arrive after the user has cancelled, and those are dropped.
                    if (!isSearching) return@collect

                    if (modelList.isEmpty()) {
                        onUploadOrSearchFailed()
                    } else {
                        binding.llSearching.isVisible = false

                        // Only the first upload config is used, since one file was sent.
                        val uploadConfig = modelList[0]
                        showSearchResultSheet(
                            ImageSearchUploadedImage(
                                uri,
                                uploadConfig.key,
                                uploadConfig.source,
                                uploadConfig.bucket
                            )
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation from back, reset or destroy ends the coroutine instead
                // of being handled as an upload failure.
                throw e
            } catch (e: Exception) {
                LogUtils.e(TAG, "upload for image search failed", e)
                // If the search was already cancelled, the UI has been reset and is left alone.
                if (!isSearching) return@launch
                binding.llSearching.isVisible = false
                resetPreviewUi()
            }
        }
    }

    private fun onUploadOrSearchFailed() {
        resetPreviewUi()
    }

    private fun enterSearchingUi(uri: Uri) {
        // Set first so the camera callbacks and onResume stop touching the preview UI.
        isSearching = true

        Glide.with(this)
            .load(uri)
            .centerCrop()
            .into(binding.ivCapturedPhoto)

        binding.ivCapturedPhoto.isVisible = true
        binding.flShutter.isVisible = false
        binding.btnAlbum.isEnabled = false
        binding.focusFrame.isVisible = false
        binding.tvHint.isVisible = false
        binding.llSearching.isVisible = true
        // Raised above the captured still so the progress view and back icon stay visible and
        // tappable.
        binding.llSearching.bringToFront()
        binding.ivBack.bringToFront()
    }

    private fun showSearchResultSheet(uploadedImage: ImageSearchUploadedImage) {
        resultSheet = ImageSearchResultBottomSheet.newInstance(
            uploadedImage,
            { resetPreviewUi() }
        )
        resultSheet?.show(supportFragmentManager, "ImageSearchResultBottomSheet")
    }

    private fun uriToFile(uri: Uri): File? {
        return try {
            // A file URI is used in place; a content URI is copied to cache; other schemes give
            // null. Any exception is logged and also gives null.
            when (uri.scheme) {
                "file" -> uri.path?.let { File(it) }
                "content" -> copyUriToCacheFile(uri)
                else -> null
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "uriToFile failed: $uri", e)
            null
        }
    }

    private fun copyUriToCacheFile(uri: Uri): File? {
        val outFile = File(cacheDir, "image_search_upload_${System.currentTimeMillis()}.jpg")

        return try {
            contentResolver.openInputStream(uri)?.use { input ->
                outFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            } ?: return null

            // An empty copy is treated as a failure.
            if (outFile.exists() && outFile.length() > 0L) outFile else null
        } catch (e: Exception) {
            LogUtils.e(TAG, "copyUriToCacheFile failed: $uri", e)
            // A partially written copy is removed when the copy throws.
            if (outFile.exists()) outFile.delete()
            null
        }
    }

    private fun cancelSearchAndResetUi() {
        searchJob?.cancel()
        searchJob = null

        // Allowing state loss lets the dismissal go through even after the activity state has been
        // saved.
        resultSheet?.dismissAllowingStateLoss()
        resultSheet = null

        resetPreviewUi()
    }

    private fun resetPreviewUi() {
        // It also cancels the job, so when called from inside the upload coroutine it cancels that
        // coroutine itself. The camera stays bound, so the preview shows again without rebinding.
        searchJob?.cancel()
        searchJob = null

        isSearching = false

        binding.ivCapturedPhoto.isVisible = false
        binding.ivCapturedPhoto.setImageDrawable(null)
        binding.llSearching.isVisible = false
        binding.flShutter.isVisible = true
        // The shutter comes back enabled only with camera permission, matching the denied branch
        // of updateCameraUiByPermission.
        binding.flShutter.isEnabled = hasCameraPermission()
        binding.btnAlbum.isEnabled = true

        deleteTempFiles()
        applyFocusUi()
    }

    private fun deleteTempFiles() {
        // Each delete is guarded so one failure does not stop the remaining files from being
        // removed.
        tempFiles.forEach { runCatching { it.delete() } }
        tempFiles.clear()
    }

    override fun onResume() {
        super.onResume()
        // Picks up permission changes made in system settings and rebinds the camera unless a
        // search is running.
        updateCameraUiByPermission(hasCameraPermission())
    }

    override fun onDestroy() {
        // The job is cancelled before the temp files it may still be uploading are deleted.
        searchJob?.cancel()
        deleteTempFiles()
        runCatching { Glide.get(this).clearMemory() }
        super.onDestroy()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_RUNNING_MODERATE and every higher level clear Glide's memory cache.
        if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE) {
            runCatching { Glide.get(this).clearMemory() }
        }
    }
}
