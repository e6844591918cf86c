/*
 * Shows a form for rating and commenting on the print configuration passed in the intent, with
 * attached images and a paged history list below it. initView fills the form from the entity and
 * wires the text, rating and image listeners that enable or disable the tvEdit submit button. It
 * also sets up refresh and load-more paging, initData loads the first page, and initConfig closes
 * the page when addCommentLv posts a non-null result. Images come from the camera, behind a
 * runtime permission launcher, or from the gallery. selectFile keeps them in imageAdapter's list,
 * followed by one blank LocalMedia slot while there are fewer than 8.
 */
package com.garrivik.business_profile.activity.printscore

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_profile.adapter.PrintScoreEditAdapter
import com.garrivik.business_profile.adapter.message.PrintAddPicAdapter
import com.garrivik.business_profile.databinding.ActivityPrintScoreEditBinding
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.business_profile.viewModel.PrintScoreVM
import com.garrivik.business_profile.xpopup.DownloadRecordActionPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.util.chooser.AndroidGalleryEngine
import com.garrivik.lib_common.util.chooser.GlideEngine
import com.garrivik.lib_common.util.chooser.ImageFileCompressEngine
import com.garrivik.lib_common.util.chooser.MeOnCameraInterceptListener
import com.garrivik.lib_common.util.chooser.UpPictureSelectorStyle
import com.garrivik.lib_service.http.req.ModelCommentParam
import com.garrivik.lib_service.http.req.PrintCfgHistoryParam
import com.garrivik.lib_service.http.resp.PrintCfgScoreEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup

import java.util.ArrayList

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import spa.lyh.cn.chooser.PicChooser

/**
 * 各打印参数页面-点评
 */
class PrintScoreEditActivity : BaseActivity<ActivityPrintScoreEditBinding>() {
    internal val printScoreVM: PrintScoreVM by viewModel()
    internal val messageVM: MessageVM by viewModel()
    /**
     * Read from the "entity" intent extra in initView. It stays null if the extra is missing or of
     * another type, and every use then falls back to "" or 0f.
     */
    internal var entity: PrintCfgScoreEntity? = null
    /**
     * Paging state is internal rather than private, so other classes in the same module can reach
     * it. Refresh resets both fields, while load-more sets isLoadMore and keeps the current
     * lastId.
     */
    internal var isLoadMore = false
    internal var lastId: String = ""
    private val imageAdapter by lazy {
        PrintAddPicAdapter(
            ImagePickerAction(this),
            { },
            7
        )
    }
    internal val adapter by lazy {
        PrintScoreEditAdapterFactory()
    }
    /**
     * Requests the camera permission and opens the camera when it is granted. On denial it shows a
     * toast while the system still allows explaining the request. Otherwise the user can no longer
     * be asked, so the app details settings screen is opened instead.
     */
    internal val openCameraLauncher = this.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            openCamera()
        } else {
            // 判断是否需要展示权限解释对话框
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                ToastUtil.show(getString(com.garrivik.lib_resource.R.string.permissionTip3))
            } else {
                // 用户已禁止（不再询问），引导去设置页
                navigateToSettings()
            }
        }
    }

    /**
     * Opens this app's details page in system settings. If starting that screen throws, it opens
     * the general settings screen instead.
     */
    private fun navigateToSettings() {
        val intent = Intent().apply {
            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK // 如果从非 Activity 启动需要添加
        }
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // 处理异常，比如回退到普通设置页
            startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
        }
    }

    override fun initView() {
        super.initView()
        binding.layoutTitle.flTitle.paddingTopStatusBarHeight()
        setTitleName(getString(com.garrivik.lib_resource.R.string.app_web_homepage_ratings_rate_page_title))
        entity = intent?.extras?.getSerializable("entity") as? PrintCfgScoreEntity
        // The "*" is prepended so that the span from 0 to 1 colours only that first character red,
        // marking the field as required.
        val tvRatingTitle =
            SpannableString("*${I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_ratings_title")}")
        tvRatingTitle.setSpan(
            ForegroundColorSpan(Color.RED),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvRatingTitle.text = tvRatingTitle
        val tvComment =
            SpannableString("*${I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_ratings_rate_page_describe_title")}")
        tvComment.setSpan(
            ForegroundColorSpan(Color.RED),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvComment.text = tvComment
        // The right title icon opens a popup whose action launches deleteScore in lifecycleScope,
        // so the coroutine is cancelled if the activity is destroyed.
        val rightResId: Int = com.garrivik.lib_resource.R.mipmap.icon_more_action
        val ivRight: ImageView = findViewById(com.garrivik.lib_common.R.id.iv_right)
        if (rightResId == 0) {
            ivRight.visibility = View.GONE
        } else {
            ivRight.setImageResource(rightResId)
            ivRight.visibility = View.VISIBLE
            // Enlarges the icon's touch area by 15dp. The debouncing listener ignores repeat taps
            // within 300 ms.
            ClickUtils.expandClickArea(ivRight, 15.dp.toInt())
            ivRight.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    XPopup.Builder(this@PrintScoreEditActivity)
                        .asCustom(
                            DownloadRecordActionPopup(
                                this@PrintScoreEditActivity,
                                { lifecycleScope.launch { deleteScore() } }
                            )
                        )
                        .show()
                }
            })
        }
        binding.ivBg.load(entity?.mainImage)
        binding.tvTitle.text = entity?.printConfigName ?: ""
        binding.tvName.text = entity?.modelName ?: ""
        // The text is prefilled before the TextWatcher below is attached, so the existing comment
        // does not enable tvEdit by itself.
        binding.tvAddComment.setText(entity?.comment?.comment ?: "")
        binding.ratingBar.rating = entity?.comment?.rate ?: 0f
        // Keeps the rating at one star or more, which the rating listener and selectFile rely on
        // when enabling submit.
        binding.ratingBar.minimumStars = 1f

        binding.tvAddComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Updates the counter, e.g. 12 typed characters shows "12/200". The button style is
            // only switched when the text crosses between empty and non-empty, which the isEnabled
            // checks guard, so typing more characters changes nothing.
            override fun afterTextChanged(s: Editable?) {
                binding.tvCount.text = "${s.toString().length}/200"
                if (s.toString().isNotEmpty() && !binding.tvEdit.isEnabled) {
                    binding.tvEdit.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_328d_corner24)
                    binding.tvEdit.setTextColor(getColor(com.garrivik.lib_resource.R.color.white))
                    binding.tvEdit.isEnabled = true
                } else if (s.toString()
                        .isEmpty() && binding.tvEdit.isEnabled
                ) {
                    binding.tvEdit.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_f2f3f5_corner24)
                    binding.tvEdit.setTextColor(getColor(com.garrivik.lib_resource.R.color.black333))
                    binding.tvEdit.isEnabled = false
                }
            }

        })
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.recyclerView.addItemDecoration(PrintItemDecoration())
        binding.recyclerView.adapter = imageAdapter
        imageAdapter.submitList(mutableListOf(LocalMedia()))
        // Existing images become LocalMedia entries whose path and realPath are both the image
        // URL. A blank slot is added when there are fewer than 8, e.g. 3 saved images give 4
        // entries and 8 give exactly 8.
        if (entity?.comment?.imgs?.isEmpty() == true) {
            imageAdapter.submitList(mutableListOf(LocalMedia()))
        } else {
            val list = ArrayList<LocalMedia>()
            entity?.comment?.imgs?.forEach { item ->
                val entity = LocalMedia()
                entity.path = item.url
                entity.realPath = item.url
                list.add(entity)
            }
            if ((entity?.comment?.imgs?.size ?: 0) < 8) {
                list.add(LocalMedia())
            }
            imageAdapter.submitList(list)
        }
        binding.cfgRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.cfgRecyclerview.adapter = adapter
        // Pull-to-refresh restarts paging from an empty lastId, and load-more requests the next
        // page with whatever lastId currently holds.
        binding.refreshLayout.setOnRefreshListener {
            lastId = ""
            isLoadMore = false
            getData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            isLoadMore = true
            getData()
        }
        binding.tvEdit.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // A comment made only of whitespace submits nothing.
                if (binding.tvAddComment.text.trim().isEmpty()) {
                    return
                }
                // 如果没有图片
                if (imageAdapter.list.size < 2) {
                    printScoreVM.addComment(
                        ModelCommentParam(
                            rate = binding.ratingBar.rating.toDouble(),
                            comment = binding.tvAddComment.text.toString(),
                            imgs = emptyList(),
                            modelId = entity?.modelId ?: "",
                            printConfigId = entity?.printConfigId ?: ""
                        )
                    )
                    return
                }

                // Compares the current non-empty image paths with the saved image URLs. If the
                // rating, text, image set and image count all match the saved comment, nothing is
                // sent. The check only applies when the saved comment has an image list.
                val currentImgIds = imageAdapter.list.map { it.path }.filter { !it.isNullOrEmpty() }
                val originalImgIds = entity?.comment?.imgs?.map { it.url }
                if (binding.ratingBar.rating == entity?.comment?.rate &&
                    binding.tvAddComment.text.toString() == entity?.comment?.comment &&
                    currentImgIds.containsAll(originalImgIds ?: emptyList()) &&
                    originalImgIds != null &&
                    currentImgIds.size == originalImgIds.size
                ) {
                    return
                }
                // The loading indicator shown here is hidden by the addCommentLv observer in
                // initConfig whenever it receives a value.
                showLoading()
                getConfigs(imageAdapter.list)
            }
        })
        // This listener only ever enables the button. Disabling happens solely in the TextWatcher
        // when the text becomes empty.
        binding.ratingBar.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            if (rating >= 1 && !binding.tvEdit.isEnabled) {
                binding.tvEdit.isEnabled = true
                binding.tvEdit.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_328d_corner24)
                binding.tvEdit.setTextColor(getColor(com.garrivik.lib_resource.R.color.white))
            }
        }
        // The button starts disabled until the text, rating or image selection enables it.
        binding.tvEdit.isEnabled = false
    }

    override fun initData() {
        super.initData()
        isLoadMore = false
        lastId = ""
        getData()
    }

    override fun initConfig() {
        super.initConfig()
        // A null result only hides the loading indicator and keeps the page open. A non-null
        // result closes it.
        printScoreVM.addCommentLv.observe(this) {
            hideLoading()
            if (it != null) {
                finish()
            }
        }
    }

    /**
     * Fetches pages of 20 for the entity's printConfigId, starting after lastId. Each emission
     * goes to a HistoryDataCollector built with this activity and the launched coroutine scope.
     */
    private fun getData() {
        lifecycleScope.launch {
            printScoreVM.getPrintCfgHistoryList(
                PrintCfgHistoryParam(
                    printConfigId = entity?.printConfigId ?: "",
                    lastId = lastId,
                    pageSize = 20
                )
            ).collect(HistoryDataCollector(this@PrintScoreEditActivity, this))
        }
    }

    internal fun openCamera() {
        PictureSelector.create(this@PrintScoreEditActivity)
            .openCamera(SelectMimeType.ofImage())
            .setCameraInterceptListener(MeOnCameraInterceptListener())
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // A null camera result is ignored, and cancelling the camera does nothing.
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    LogUtils.dTag("PictureSelector", "Selected images: $result")
                    result?.let {
                        selectFile(it)
                    }
                }

                override fun onCancel() {

                }
            })
    }

    internal fun openAlbum() {
        // Counts entries with a non-null realPath and limits the gallery selection to 8 minus that
        // count, e.g. 3 such entries allow 5 more. The result is passed to selectFile even when
        // null.
        imageAdapter.list.filter {
            it.realPath != null
        }.apply {
            PicChooser.with(this@PrintScoreEditActivity)//Activity或者Fragment
                .setImageEngine(GlideEngine.createGlideEngine())
                .openGallery(SelectMimeType.ofImage())
                .isGif(false)
                .setMaxSelectNum(8 - this.size)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setSelectorUIStyle(UpPictureSelectorStyle())
                .setOpenGalleryEngine(AndroidGalleryEngine())
                .setCompressEngine(ImageFileCompressEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {

                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                        LogUtils.dTag("PictureSelector", "Selected images: $result")
                        selectFile(result)
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    // 获取上传路径
    private fun getConfigs(result: List<LocalMedia>) {
        lifecycleScope.launch {
            submitComment(result)
        }
    }

    /**
     * Appends each non-null picked image in place of the trailing blank slot. For example, [A,
     * slot] plus B becomes [A, B] and then [A, B, slot], because the size is still below 8.
     */
    private fun selectFile(result: ArrayList<LocalMedia?>?) {
        if (result != null) {
            //把选中的图片显示在界面上
            for (localMedia in result) {
                localMedia?.let {
                    // 移除最后一个占位
                    imageAdapter.list?.removeAt(imageAdapter.list?.lastIndex ?: 0)
                    // 添加选中图片
                    imageAdapter.list?.add(it)
                    // 不满8张添加占位
                    if (imageAdapter.list?.size ?: 0 < 8) {
                        imageAdapter.list?.add(LocalMedia())
                    }
                    // Refreshes every row rather than only the changed ones, since both the
                    // removed slot and the appended entries shift positions.
                    imageAdapter.notifyItemRangeChanged(0, (imageAdapter.list?.size ?: 0))
                }
            }
            // Picking images can enable submit as long as a rating of at least one is set.
            if (binding.ratingBar.rating >= 1 && !binding.tvEdit.isEnabled) {
                binding.tvEdit.isEnabled = true
                binding.tvEdit.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_328d_corner24)
                binding.tvEdit.setTextColor(getColor(com.garrivik.lib_resource.R.color.white))
            }
        }
    }
}
