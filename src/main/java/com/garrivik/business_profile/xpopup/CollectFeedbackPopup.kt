/*
 * A bottom sheet that collects a written suggestion and up to four pictures, then submits them
 * through FeedbackVM. A picture comes from the camera or the gallery and is resolved to a local
 * File. An upload config is then requested for it, and the picture joins the adapter's grid only
 * when that LiveData delivers a non-null value. The grid starts with one empty FeedbackPicItem,
 * which acts as a trailing placeholder; each added picture replaces it, and it is added back only
 * while fewer than four items exist. On submit, the text must have at least 10 trimmed characters.
 * Every grid item that has a file becomes a map inside SuggestParam, together with the bucket and
 * endpoint from uploadConfigLv.
 */
package com.garrivik.business_profile.xpopup

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_profile.R
import com.garrivik.business_profile.adapter.FeedbackPicAdapter
import com.garrivik.business_profile.viewModel.FeedbackVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getMimeType
import com.garrivik.lib_common.util.PicSelectUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.util.chooser.AndroidGalleryEngine
import com.garrivik.lib_common.util.chooser.GlideEngine
import com.garrivik.lib_common.util.chooser.ImageFileCompressEngine
import com.garrivik.lib_common.util.chooser.MeOnCameraInterceptListener
import com.garrivik.lib_common.util.chooser.UpPictureSelectorStyle
import com.garrivik.lib_service.http.req.SuggestParam
import com.garrivik.lib_service.http.req.UploadConfigParam
import com.garrivik.lib_service.http.resp.FeedbackPicItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView

import java.io.File

import org.koin.java.KoinJavaComponent

import spa.lyh.cn.chooser.PicChooser

/**
 * mContext must be an AppCompatActivity because it also serves as the lifecycle owner for LiveData
 * observation and as the host for the permission request.
 */
class CollectFeedbackPopup(val mContext: AppCompatActivity): BottomPopupView(mContext){
    /**
     * Injected lazily through Koin; the same instance serves the upload config requests and the
     * final submit.
     */
    private val feedbackVM by KoinJavaComponent.inject<FeedbackVM>(FeedbackVM::class.java)

    /**
     * One lazily built instance is reused, so the isShow checks in showLoading and hideLoading
     * always refer to the same popup. The back key can close it, but a touch outside cannot.
     */
    private val loading: LoadingPopupView by lazy {
        XPopup.Builder(mContext)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false).asLoading()
    }

    /**
     * The first callback opens a two-entry bottom list whose labels come from string resources:
     * position 0 leads to the camera and position 1 to the album. The second callback does
     * nothing.
     */
    private val feedbackPicAdapter by lazy {
        FeedbackPicAdapter(
            {
                //弹框选择是相册选择照片还是拍照
                XPopup.Builder(mContext).hasNavigationBar(false).asBottomList(null,
                    arrayListOf(
                        mContext.getString(com.garrivik.lib_resource.R.string.editUserInfoTitle7),
                        mContext.getString(com.garrivik.lib_resource.R.string.editUserInfoTitle8)
                    ).toTypedArray(), null
                ) { position, text ->
                    when (position) {
                        // The camera needs the runtime permission, so the request is made first
                        // when it is not yet granted.
                        0->{
                            // 检查权限
                            if (ContextCompat.checkSelfPermission(
                                    mContext,
                                    Manifest.permission.CAMERA
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                requestCameraPermission()
                            } else {
                                openCamera()
                            }
                        }
                        1->openAlbum()
                    }
                }.show()
            },
            {

            }
        )
    }
    /**
     * On denial, if the system says a rationale can be shown, only a toast appears. Otherwise the
     * rationale check returns false, which after a denial usually means further prompts are
     * blocked, so the app's settings page is opened instead.
     */
    private fun requestCameraPermission() {
        PermissionFragment.requestPermission(mContext, Manifest.permission.CAMERA) { granted ->
            if (granted) {
                openCamera()
            } else {
                if (mContext.shouldShowRequestPermissionRationale(
                        Manifest.permission.CAMERA)) {
                    val title = mContext.getString(com.garrivik.lib_resource.R.string.permissionTip3)
                    ToastUtil.show(title)
                } else {
                    navigateToSettings()
                }
            }

        }
    }
    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvSuggestTitle = findViewById<TextView>(R.id.tvSuggestTitle)
        val etInput = findViewById<TextView>(R.id.etInput)
        val tvCount = findViewById<TextView>(R.id.tvCount)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val tvSubmit = findViewById<TextView>(R.id.tvSubmit)
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        // Every label is looked up by key through I18nTextFinder. The !! throws if the application
        // instance is null.
        tvTitle.text = I18nTextFinder.findText(BaseApplication.getInstance()!!,"workOrderFeedBackTitle12")
        tvSuggestTitle.text = I18nTextFinder.findText(BaseApplication.getInstance()!!,"workOrderFeedBackTitle13")
        etInput.hint = I18nTextFinder.findText(BaseApplication.getInstance()!!,"workOrderFeedBackTitle14")
        val tvQuestTitle = findViewById<TextView>(R.id.tvQuestTitle)
        tvQuestTitle.text = I18nTextFinder.findText(BaseApplication.getInstance()!!,"workOrderFeedBackTitle19")
        val tvQuestDesc = findViewById<TextView>(R.id.tvQuestDesc)
        tvQuestDesc.text = I18nTextFinder.findText(BaseApplication.getInstance()!!,"workOrderFeedBackTitle20")
        tvSubmit.text = I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_report_submit_btn")
        etInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int){}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){
            }
            // Shows the current length over 200, for example "37/200". A null Editable would
            // display "null/200".
            override fun afterTextChanged(s: Editable?){
                val length = s?.toString()?.length
                tvCount.text = "${length}/200"
            }

        })
        // Four columns fit the four-picture cap, so a full set fills one row.
        recyclerView.layoutManager = GridLayoutManager(mContext,4)
        // The single empty item is the placeholder that handleSelectedMedia later removes from the
        // end of the list.
        val dataList = mutableListOf<FeedbackPicItem>()
        dataList.add(FeedbackPicItem())
        feedbackPicAdapter.submitList(dataList)
        recyclerView.adapter = feedbackPicAdapter
        // Debounced by 300 ms so that a quick double tap cannot submit twice.
        tvSubmit.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View?) {
                // The check uses trimmed text: "  hello  " trims to 5 characters and is rejected
                // with the workOrderTip8 toast.
                if (etInput.text.toString().trim().isEmpty() || etInput.text.toString().trim().length < 10){
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!,"workOrderTip8"))
                    return
                }
                // Taken from the latest upload config value; each falls back to an empty string if
                // none has arrived yet.
                val bucket = feedbackVM.uploadConfigLv.value?.bucket?:""
                val endpoint = feedbackVM.uploadConfigLv.value?.endpoint?:""
                // Each uploaded picture goes as its name, type, upload URL and storage key.
                val pics = feedbackPicAdapter.list.filter { it.file != null }.map {
                    // Filtering on file drops the placeholder. For example, two pictures plus the
                    // placeholder give two maps. The storageKey uses the same
                    // "garrivik/upload/<name>" pattern that handleSelectedMedia sends as upBucket.
                    mapOf("name" to (it.file?.name ?: ""), "contentType" to "image", "storageUrl" to (it.url ?: ""),
                        "storageKey" to "garrivik/upload/${it.file?.name ?: ""}")
                }
                // The untrimmed text is sent. The popup dismisses right away and does not wait for
                // any result from submit.
                feedbackVM.submit(SuggestParam(bucket,endpoint, SZUtil.getDefaultCountry(),pics,etInput.text.toString(),7,"",""))
                dismiss()
            }
        })
        ivClose.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View?) {
                dismiss()
            }
        })
    }

    /**
     * Supplies the layout whose views onCreate looks up by id.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.collect_feed_back_popup_layout
    }

    /**
     * The selection limit is 4 minus the pictures already chosen; with one picture in the grid,
     * the user may pick 3 more.
     */
    private fun openAlbum() {
        PicChooser.with(mContext).setImageEngine(GlideEngine.createGlideEngine())
            .openGallery(SelectMimeType.ofImage())
            .isGif(false)
            .setMaxSelectNum(4-  feedbackPicAdapter.list.filter { it.file != null }.count())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setSelectorUIStyle(UpPictureSelectorStyle())
            .setOpenGalleryEngine(AndroidGalleryEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    LogUtils.dTag("PictureSelector","Selected images: $result")
                    if (result != null) {
                        // Each result is turned into a file Uri from its compressed path. A
                        // missing compressPath becomes File("").
                        val list = result.map {  Uri.fromFile(File(it?.compressPath?:"")) }
                        handleSelectedMedia(list)
                    }
                }
                override fun onCancel() {

                }
            })
    }
    private fun openCamera() {
        PictureSelector.create(mContext)
            .openCamera(SelectMimeType.ofImage())
            .setCameraInterceptListener(MeOnCameraInterceptListener())
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    LogUtils.dTag("PictureSelector","Selected images: $result")
                    if (result != null) {
                        // The camera flow takes only the first result's compressed path.
                        val compressPath = result[0]?.compressPath?:""
                        handleSelectedMedia(listOf(Uri.fromFile(File(compressPath))))
                    }
                }
                override fun onCancel() {

                }
            })
    }

    private fun handleSelectedMedia(uri: List<Uri>) {
        if (uri.isEmpty()) return
        uri.forEach { contentUri ->
            showLoading()
            val path =
                PicSelectUtil.getFileFromContentUri(
                    mContext,
                    contentUri
                )
            LogUtils.d("PhotoPicker", "Selected path: $path")
            // The !! throws if PicSelectUtil cannot resolve a path for the Uri.
            val file = File(path!!)
            val upBucket = "garrivik/upload/${file.name}"
            val param = UploadConfigParam(
                "common", listOf(upBucket),
                file, "application/octet-stream"
            )
            val lv = feedbackVM.getUploadConfig(param)
            lv.observe(mContext) {
                hideLoading()
                if (it != null) {
                    LogUtils.d("mimeType", file.getMimeType())
                    val feedbackPicItem = FeedbackPicItem(file,file.getMimeType(), it)
                    // The last item, the placeholder, is replaced by the new picture, and a
                    // placeholder is appended again only while the list holds fewer than four
                    // items. For example, [p, p, placeholder] becomes [p, p, p, placeholder],
                    // while [p, p, p, placeholder] becomes [p, p, p, p] with no placeholder left.
                    feedbackPicAdapter.list.remove(feedbackPicAdapter.list.last())
                    feedbackPicAdapter.list.add(feedbackPicItem)
                    if (feedbackPicAdapter.list.size < 4){
                        feedbackPicAdapter.list.add(FeedbackPicItem())
                    }
                    feedbackPicAdapter.notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * Opens this package's app details screen. NEW_TASK is set on this intent.
     */
    private fun navigateToSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", mContext.packageName, null)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // If the details screen cannot be started, the general settings screen is opened instead.
        // That second start is not wrapped in a try.
        try {
            mContext.startActivity(intent)
        } catch (e: Exception) {
            // 若跳转失败，尝试打开通用设置页
            val fallbackIntent = Intent(Settings.ACTION_SETTINGS)
            mContext.startActivity(fallbackIntent)
        }
    }
    /**
     * The isShow guard keeps repeated calls, one per selected Uri, from showing the popup again.
     */
    private fun showLoading(){
        if(!loading.isShow){
            loading.show()
        }
    }
    /**
     * The isShow guard means a call made while the popup is already hidden does nothing.
     */
    private fun hideLoading(){
        if (loading.isShow){
            loading.dismiss()
        }
    }
}
