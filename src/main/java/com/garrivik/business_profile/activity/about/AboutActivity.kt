/*
 * Shows the installed app version and a four-entry list of about-page items, and runs the update
 * flow through AboutVM. initData loads the list and starts a silent version check. The adapter's
 * callback sets showPopupOnResult before checking again, so only that check's result shows a popup
 * or a toast. Confirming the popup asks the view model for a download URL, and its observer starts
 * the download, first requesting notification permission on Android 13 and later.
 */
package com.garrivik.business_profile.activity.about

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_profile.adapter.AboutAdapter
import com.garrivik.business_profile.databinding.ActivityAboutBinding
import com.garrivik.business_profile.viewModel.AboutVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.VersionDetailModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.xpopup.SZUpdateAppPopup
import com.king.app.updater.AppUpdater
import com.king.app.updater.util.PermissionUtils
import com.lxj.xpopup.XPopup
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    private val aboutVM: AboutVM by viewModel()

    // Download URL kept while the notification permission request is pending
    private var pendingDownloadUrl: String? = null
    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the activity starts. If permission is granted, the download of the stashed URL
     * starts; if it is denied, nothing downloads. The URL is cleared in both cases.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            pendingDownloadUrl?.let {
                AppUpdater(this, it).start()
            }
        }
        pendingDownloadUrl = null
    }

    /**
     * The callback marks the next version result as asked for by the user, then queries the
     * version again.
     */
    private val adapter: AboutAdapter by lazy {
        AboutAdapter(mutableListOf()) {
            showPopupOnResult = true
            aboutVM.getVersion()
        }
    }

    /**
     * Only the adapter callback sets this to true. The automatic check in initData leaves it
     * false, so that result only updates the adapter's version state.
     */
    internal var showPopupOnResult = false


    override fun initView() {
        super.initView()
        setTitleName(R.string.aboutTitle1)
        binding.tvVersion.text =
            "version " + packageManager.getPackageInfo(packageName, 0).versionName
        binding.tvTitle.text = "Flash Studio Mobile"
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun initConfig() {
        super.initConfig()
        // Runs on every emission. A null detail reaches the adapter as false, with a null version.
        aboutVM.versionUpdateLv.observe(this) { detail ->
            adapter.updateVersionState(detail != null, detail?.version)
            if (showPopupOnResult) {
                if (detail != null) {
                    showUpdatePopup(detail)
                } else {
                    ToastUtil.show(
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "app_setting_about_check_updates_latest"
                        )
                    )
                }
            }
            // Reset after every result, so a later emission with no user request shows neither a
            // popup nor a toast.
            showPopupOnResult = false
        }
        aboutVM.downloadUrlLv.observe(this) { downloadUrl ->
            if (downloadUrl != null) {
                startDownload(downloadUrl)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Each pair is a key and a localized label; the list order here is the display order.
        val list = mutableListOf(
            Pair("user_agreement", I18nTextFinder.findText(BaseApplication.instance!!, "aboutTitle3")),
            Pair("privacy_policy", I18nTextFinder.findText(BaseApplication.instance!!, "aboutTitle4")),
            Pair("contact_us", I18nTextFinder.findText(BaseApplication.instance!!, "aboutTitle5")),
            Pair(
                "check_update",
                I18nTextFinder.findText(BaseApplication.instance!!, "app_setting_about_check_updates")
            )
        )
        adapter.setList(list)
        // This is the first check; showPopupOnResult is still false, so it shows neither popup nor
        // toast.
        aboutVM.getVersion()
    }


    private fun showUpdatePopup(detail: VersionDetailModel) {
        // When force_update is 1, back presses and outside touches cannot close the popup; any
        // other value lets them close it.
        XPopup.Builder(this)
            .dismissOnBackPressed(detail.force_update != 1)
            .dismissOnTouchOutside(detail.force_update != 1)
            .asCustom(SZUpdateAppPopup(this, detail) {
                // The confirm action only requests the URL; the download itself starts in the
                // downloadUrlLv observer.
                aboutVM.getDownloadUrl(detail.version)
            })
            .show()
    }


    private fun startDownload(apkUrl: String) {
        // On API 33 or later without POST_NOTIFICATIONS, the URL is stashed and permission is
        // requested, and the launcher callback finishes the job. On older APIs, or once permission
        // is held, the download starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionUtils.checkPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            pendingDownloadUrl = apkUrl
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            AppUpdater(this, apkUrl).start()
        }
    }


}
