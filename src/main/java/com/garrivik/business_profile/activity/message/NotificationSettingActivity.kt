/*
 * Shows and saves the user's message notification preferences. The push switch mirrors whether the
 * system allows this app's notifications, and when it is off the do-not-disturb, time and bottom
 * sections are hidden. While the screen is resumed, the config flow from loginService fills the
 * switches and the quiet-hours times. Each switch click or time pick calls update, which reads the
 * current UI back into a MessageNotify JSON and sends it through SettingVM. loginService is
 * lateinit, so the flow collection fails if injection has not run first.
 */
package com.garrivik.business_profile.activity.message

import android.content.Intent
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_profile.databinding.ActivityNotificationSettingBinding
import com.garrivik.business_profile.viewModel.SettingVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.MessageNotify
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.LoginVMService
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationSettingActivity : BaseActivity<ActivityNotificationSettingBinding>() {
    /**
     * Filled by the ARouter syringe's inject; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    lateinit var loginService: LoginVMService
    private val settingVM by viewModel<SettingVM>()
    override fun initView() {
        super.initView()
        setTitleName(
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_message_notification_setting"
            )
        )
        // The push switch reflects the system permission, not the saved config, so it is read from
        // NotificationManagerCompat here and again in onRestart.
        toggleViews(NotificationManagerCompat.from(this).areNotificationsEnabled())
        // The click does not save anything; it opens the system notification page for this
        // package. The switch is corrected by toggleViews when the activity restarts.
        binding.swPushNotification.setOnClickListener {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
            startActivity(intent)
        }
        binding.swDoNotDisturb.setOnClickListener {
            binding.clTime.visibility =
                if (binding.swDoNotDisturb.isChecked) View.VISIBLE else View.GONE
            update()
        }
        binding.swSystemNotification.setOnClickListener {
            update()
        }
        binding.swPrintJob.setOnClickListener {
            update()
        }
        binding.swInteractiveNotification.setOnClickListener {
            update()
        }

        // repeatOnLifecycle cancels collection when the activity pauses and restarts it on each
        // resume, so the UI is refilled from the latest config every time.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                loginService.getConfigFlow(this@NotificationSettingActivity).collect {
                    // A null config or null flag shows as off. Setting isChecked in code does not
                    // fire the click listeners, so filling the switches never calls update.
                    binding.swDoNotDisturb.isChecked = it?.openNotNotifySwitch ?: false
                    binding.clTime.visibility =
                        if (binding.swDoNotDisturb.isChecked) View.VISIBLE else View.GONE
                    binding.swSystemNotification.isChecked = it?.systemNotifySwitch ?: false
                    binding.swPrintJob.isChecked = it?.printNotifySwitch ?: false
                    binding.swInteractiveNotification.isChecked = it?.socialNotifySwitch ?: false
                    // The time is split on "-": "22:00-07:30" gives start "22:00" and end "07:30".
                    // Without a dash, first and last are the same whole string. A null or empty
                    // part falls back to "00:00" or "08:00".
                    binding.tvStart.text =
                        it?.notNotifyTime?.split("-")?.first()?.takeIf { t -> t.isNotEmpty() }
                            ?: "00:00"
                    binding.tvEnd.text =
                        it?.notNotifyTime?.split("-")?.last()?.takeIf { t -> t.isNotEmpty() }
                            ?: "08:00"
                    // The listeners are reassigned on every emission, and each click builds a new
                    // picker.
                    binding.tvStart.setOnClickListener {
                        TimePicker(this@NotificationSettingActivity).apply {
                            titleView.text = I18nTextFinder.findText(
                                BaseApplication.instance!!, "app_message_setting_select_time"
                            )
                            cancelView.text = I18nTextFinder.findText(BaseApplication.instance!!, "cancel")
                            okView.text = I18nTextFinder.findText(BaseApplication.instance!!, "sure")
                            wheelLayout.setTimeMode(0)
                            setOnTimePickedListener { hour, minute, second ->
                                LogUtils.d("选择时间Start：${hour}:${minute}:${second}")
                                // The hour and minute are zero-padded, so hour 7 and minute 5 give
                                // "07:05". Seconds are logged but dropped.
                                binding.tvStart.text = "${if (hour < 10) "0$hour" else hour}:${
                                    if (minute < 10) "0$minute" else minute
                                }"
                                update()
                            }
                        }.show()
                    }
                    binding.tvEnd.setOnClickListener {
                        TimePicker(this@NotificationSettingActivity).apply {
                            titleView.text = I18nTextFinder.findText(
                                BaseApplication.instance!!, "app_message_setting_select_time"
                            )
                            cancelView.text = I18nTextFinder.findText(BaseApplication.instance!!, "cancel")
                            okView.text = I18nTextFinder.findText(BaseApplication.instance!!, "sure")
                            wheelLayout.setTimeMode(0)
                            setOnTimePickedListener { hour, minute, second ->
                                LogUtils.d("选择时间End：${hour}:${minute}:${second}")
                                binding.tvEnd.text = "${if (hour < 10) "0$hour" else hour}:${
                                    if (minute < 10) "0$minute" else minute
                                }"
                                update()

                            }
                        }.show()
                    }

                }
            }
        }


    }

    /**
     * The flags are passed by position in the order do-not-disturb, system, interactive, print,
     * time range, which must match MessageNotify's constructor. Empty time texts fall back to
     * "00:00" and "08:00", giving for example "00:00-08:00".
     */
    fun update() {
        settingVM.updateUserConfigMessage(
            mapOf(
                "messageNotify" to Gson().toJson(
                    MessageNotify(
                        binding.swDoNotDisturb.isChecked,
                        binding.swSystemNotification.isChecked,
                        binding.swInteractiveNotification.isChecked,
                        binding.swPrintJob.isChecked,
                        "${binding.tvStart.text.toString().takeIf { it.isNotEmpty() } ?: "00:00"}-${binding.tvEnd.text.toString().takeIf { it.isNotEmpty() } ?: "08:00"}",
                    )
                )
            )
        )
    }

    /**
     * Runs when the activity comes back from being stopped, such as after returning from the
     * system settings opened by the push switch.
     */
    override fun onRestart() {
        super.onRestart()
        toggleViews(NotificationManagerCompat.from(this).areNotificationsEnabled())

    }


    /**
     * When enabled, the time row is shown whatever the do-not-disturb switch says.
     */
    private fun toggleViews(isOpen: Boolean) {
        binding.swPushNotification.isChecked = isOpen
        if (isOpen) {
            binding.clTime.visibility = View.VISIBLE
            binding.clBottom.visibility = View.VISIBLE
            binding.line0.visibility = View.VISIBLE
            binding.rlDoNotDisturb.visibility = View.VISIBLE
        } else {
            binding.clTime.visibility = View.GONE
            binding.clBottom.visibility = View.GONE
            binding.line0.visibility = View.GONE
            binding.rlDoNotDisturb.visibility = View.GONE
        }
    }

}
