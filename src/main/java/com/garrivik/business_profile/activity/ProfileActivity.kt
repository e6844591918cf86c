/*
 * Edits the signed-in user's profile. initConfig fills the nickname, ID, bio, account and avatar
 * views from the login service's live data. Tapping the avatar opens a bottom list that launches
 * either the camera or the gallery picker; both crop and compress the image and store its
 * compressed path in filePath. The title bar's right button runs saveAction, which validates the
 * nickname and ID, asks profileVM.checkUid about the ID and, when filePath is set, uploads the
 * file before calling profileVM.editInfo with the assembled EditInfoParam. filePath is the state
 * shared between the picker callbacks and saving, and loginVM must be injected before initConfig
 * reads it.
 */
package com.garrivik.business_profile.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.InputFilter
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_profile.databinding.ActivityProfileBinding
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getMimeType
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.PermissionDescUtils
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.util.chooser.AndroidGalleryEngine
import com.garrivik.lib_common.util.chooser.GlideEngine
import com.garrivik.lib_common.util.chooser.ImageFileCompressEngine
import com.garrivik.lib_common.util.chooser.ImageFileCropEngine
import com.garrivik.lib_common.util.chooser.MeOnCameraInterceptListener
import com.garrivik.lib_common.util.chooser.UpPictureSelectorStyle
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZLoginStyle
import com.garrivik.lib_service.http.req.AvatarParam
import com.garrivik.lib_service.http.req.EditInfoParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.LoginVMService
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import java.io.File

import kotlin.collections.listOf

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import spa.lyh.cn.chooser.PicChooser

class ProfileActivity : BaseActivity<ActivityProfileBinding>() {

    /**
     * Assigned from outside by the ARouter injector class; being lateinit, any read before that
     * injection throws UninitializedPropertyAccessException.
     */
    lateinit var loginVM: LoginVMService
    private val profileVM: ProfileVM by viewModel()

    /**
     * Compressed path of the last picked avatar; empty means no new avatar, so saveAction skips
     * the upload.
     */
    private var filePath = ""
    /**
     * Created on first access, so the permission explanation is built only when the camera branch
     * or onStop first touches it.
     */
    private val popup: BasePopupView by lazy {
        PermissionDescUtils.createView(this,
            I18nTextFinder.findText(BaseApplication.instance!!, "app_permission_description_title"),
            I18nTextFinder.findText(BaseApplication.instance!!, "app_permission_description_content")
        )
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ProfileActivity::class.java))
        }
    }

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!, "app_homepage_profile_page_title"))
        // The id belongs to the common library's resources, so the lookup may return null; in that
        // case no save button is shown or wired.
        val rightTv: TextView? = findViewById(com.garrivik.lib_common.R.id.tv_right)
        val doneTitle = I18nTextFinder.findText(BaseApplication.instance!!, "editUserInfoTitle2")

        rightTv?.let {
            it.visibility = View.VISIBLE
            it.text = doneTitle
            // Taps within 300 ms of the previous one are ignored, so a quick double tap starts
            // only one save; the coroutine runs in the activity's lifecycle scope and is cancelled
            // when the activity is destroyed.
            it.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    lifecycleScope.launch {
                        saveAction()
                    }
                }
            })
        }
        // The ID only accepts letters, digits, '.', '_' and '-'
        val emojiExcludeFilter = InputFilter { charSequence, start, end, dest, dstart, dend ->
            val pattern = "[A-Za-z0-9._-]*"
            val regex = Regex(pattern)
            // Each insertion is tested as a whole: typing "a" keeps it, while pasting "ab#"
            // returns an empty string and drops all three characters rather than just the '#'.
            if (regex.matches(charSequence.toString())) {
                charSequence
            } else {
                ""
            }
        }
        // Filters run in array order, so text is first cut to 15 characters and the remaining
        // chunk is then checked against the pattern.
        binding.etID.filters = arrayOf(InputFilter.LengthFilter(15), emojiExcludeFilter)
        binding.civ.setOnClickListener {
            val activity = this@ProfileActivity
            XPopup.Builder(activity).hasNavigationBar(false)
                .asBottomList(null, arrayOf(
                    I18nTextFinder.findText(BaseApplication.instance!!, "editUserInfoTitle7"),
                    I18nTextFinder.findText(BaseApplication.instance!!, "editUserInfoTitle8")
                )) { position, _ ->
                    if (position == 0) {
                        // Position 0 is the first list entry, the camera. Without camera
                        // permission the explanation popup is shown, unless it is already up, and
                        // the camera picker is opened right after in either case.
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.CAMERA
                            ) != PackageManager.PERMISSION_GRANTED && !popup.isShow
                        ) {
                            popup.show()
                        }
                        PictureSelector.create(activity)
                            .openCamera(SelectMimeType.ofImage())
                            .setCameraInterceptListener(MeOnCameraInterceptListener())
                            .setCropEngine(ImageFileCropEngine())
                            .setCompressEngine(ImageFileCompressEngine())
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    LogUtils.dTag(
                                        "PictureSelector",
                                        "Selected images: $result"
                                    )
                                    result?.let {
                                        // Only the first result is used; a null compressPath
                                        // leaves filePath empty, so saveAction sends no avatar.
                                        filePath = it.first()?.compressPath ?: ""
                                        binding.civ.load(
                                            url = it.first()?.compressPath ?: "",
                                            placeholder = R.drawable.avatar_placeholder
                                        )
                                    }
                                }

                                override fun onCancel() {
                                }
                            })
                    } else {
                        // Gallery branch: single selection with GIFs excluded, using the same crop
                        // and compress engines as the camera so both produce a compressPath.
                        PicChooser.with(activity)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .openGallery(SelectMimeType.ofImage())
                            .isGif(false)
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .setSelectorUIStyle(UpPictureSelectorStyle())
                            .setOpenGalleryEngine(AndroidGalleryEngine())
                            .setCropEngine(ImageFileCropEngine())
                            .setCompressEngine(ImageFileCompressEngine())
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    LogUtils.dTag(
                                        "PictureSelector",
                                        "Selected images: $result"
                                    )
                                    result?.let {
                                        // Same handling as the camera result: the compressed file
                                        // becomes both the pending upload and the preview.
                                        filePath = it.first()?.compressPath ?: ""
                                        binding.civ.load(
                                            url = it.first()?.compressPath ?: "",
                                            placeholder = R.drawable.avatar_placeholder
                                        )
                                    }
                                }

                                override fun onCancel() {
                                }
                            })
                    }
                }.show()
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the explanation once the screen stops; reading isShow here also creates the lazy
        // popup if nothing created it before.
        if (popup.isShow) {
            popup.dismiss()
        }
    }

    suspend fun saveAction() {
        // The nickname must be non-empty and at least two characters: "" shows one tip, "A" shows
        // another, "Al" passes.
        if (binding.et.text.toString().isEmpty()) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "editUserInfoTitle5"
                )
            )
            return
        }
        if (binding.et.text.toString().length < 2) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "nicknameTip1"
                )
            )
            return
        }
        val param = EditInfoParam()
        if (binding.et.text.toString().isNotEmpty()) {
            param.nickname = binding.et.text.toString()
        }
        if (binding.etID.text.toString().isNotEmpty()) {
            // checkUid's flow is collected; codes "2", "3" and "4" each show their tip, and
            // return@collect ends only the handling of that emission, skipping the save for it.
            // Any other value falls through to building and sending the request.
            profileVM.checkUid(binding.etID.text.toString()).collect {
                when (it) {
                    "2" -> {
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_web_homepage_profile_page_id_edit_tips_times"
                            )
                        )
                        return@collect
                    }
                    "3" -> {
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_web_homepage_profile_page_id_edit_tips_number"
                            )
                        )
                        return@collect
                    }
                    "4" -> {
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_web_homepage_profile_page_id_edit_tips_occupied"
                            )
                        )
                        return@collect
                    }
                }
                // customUid is sent whenever the check falls through; bio is sent only when
                // non-empty.
                param.customUid = binding.etID.text.toString()
                if (binding.etDes.text.toString().isNotEmpty()) {
                    param.bio = binding.etDes.text.toString()
                }
                if (filePath.isNotEmpty()) {
                    showLoading()
                    // The upload runs under the loading dialog, which is hidden on each emitted
                    // result.
                    profileVM.getUploadConfig(
                        listOf(File(filePath)),
                        ModelUploadConfigParam(
                            mutableListOf(filePath),
                            "user_avatar_upload",
                            "application/octet-stream"
                        )
                    ).collect {
                        hideLoading()
                        // The avatar reference is built from the first returned entry's key,
                        // source and bucket plus the MIME type taken from the local file; an empty
                        // result sends no edit at all.
                        if (it.isNotEmpty()) {
                            param.avatar = AvatarParam(
                                it.first().key,
                                it.first().source,
                                it.first().bucket,
                                File(filePath).getMimeType()
                            )
                            profileVM.editInfo(param)
                        }
                    }
                } else {
                    // Without a new picture the edit is sent with nickname, ID and optional bio
                    // only.
                    profileVM.editInfo(param)
                }
            }
        } else {
            // An empty ID stops the save here with the same tip as code "3".
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_web_homepage_profile_page_id_edit_tips_number"
                )
            )
        }
    }

    override fun initConfig() {
        // Each time this callback runs it refills the form, overwriting any unsaved edits in the
        // fields.
        loginVM.getLoginLiveData(this) {
            // The stored login style is compared with the enum ordinals; email and Google logins
            // label the account as email, every other value as phone.
            if (SpUtil.getInt("kLoginStyle") == SZLoginStyle.email.ordinal
                || SpUtil.getInt("kLoginStyle") == SZLoginStyle.google.ordinal
            ) {
                binding.tvAccount0.text =
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_web_homepage_profile_page_email_title"
                    )
            } else {
                binding.tvAccount0.text =
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_web_homepage_profile_page_tel_title"
                    )
            }
            // Missing map keys give null; the avatar falls back to an empty URL with the
            // placeholder, and the text fields are set from the map as is.
            binding.civ.load(
                url = it["avatar"] ?: "",
                placeholder = R.drawable.avatar_placeholder
            )
            binding.et.setText(it["name"])
            binding.etID.setText(it["customUid"])
            binding.tvAccount.text = it["account"]
            binding.etDes.setText(it["bio"])
        }
        profileVM.isLoading.observe(this, Observer {
            // false and null both hide the loading dialog; only true shows it.
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        })
    }
}
