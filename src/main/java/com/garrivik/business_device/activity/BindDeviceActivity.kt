/*
 * Shows the device described by a scanned ScanResult next to the signed-in user's nickname and
 * avatar, and starts binding that device when the bind button is tapped. start() passes the
 * ScanResult as an extra, and initView() reads it back to fill the tip, image and name. A tap logs
 * a track event, refuses three models while bindFilter is true, and otherwise hands the result to
 * BindDeviceVM.updateBindStatus. initConfig() observes isBindingLiveData to lock the button and
 * show a progress bar while binding runs.
 */
package com.garrivik.business_device.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_device.databinding.ActivityBindDeviceBinding
import com.garrivik.business_device.viewmodel.BindDeviceVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.ScanResult
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.LoginVMService
import com.garrivik.track.TrackEventName
import org.koin.androidx.viewmodel.ext.android.viewModel

class BindDeviceActivity :
    BaseActivity<ActivityBindDeviceBinding>() {

    //登录VM, injected by ARouter from "/login/loginVM"
    lateinit var loginViewModel: LoginVMService

    /**
     * Koin's viewModel delegate resolves this lazily, so the click handler and the observer in
     * initConfig share one BindDeviceVM.
     */
    private val bindViewModel by viewModel<BindDeviceVM>()

    /**
     * While true, the click handler refuses to bind the U2, U2Pro and U1Mini models.
     */
    private var bindFilter = true

    companion object {
        const val RESULT = "result"

        /**
         * 跳转到绑定设备页
         */
        fun start(context: Context, result: ScanResult) {
            val intent = Intent(context, BindDeviceActivity::class.java)
            intent.putExtra(RESULT, result)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        val bundle = intent.extras
        // A missing bundle or extra yields null; the views below then fall back to an empty model
        // name, and a bind tap does nothing.
        val result = bundle?.getSerializable(RESULT) as ScanResult?
        setTitleName(R.string.bindDeviceTitle1)
        // The {device} placeholder in the localized text is replaced by the model name, so "Bind
        // {device}" with model "X" becomes "Bind X".
        binding.tvTip.text = I18nTextFinder.findText(BaseApplication.instance!!, "bindDeviceTitle4").replace("{device}", result?.modelName?:"")
        binding.ivDevice.setImageResource(getDeviceImageUrl(result?.modelName?:""))
        binding.tvDeviceName.text = result?.modelName?:""
        // loginViewModel is lateinit, so reading it here throws if ARouter injection has not yet
        // assigned it.
        binding.tvNickname.text = loginViewModel.getNickName(this)
        binding.ivAvatar.load(loginViewModel.getAvatar(this), R.drawable.avatar_placeholder)
        // Taps within 300 ms of the previous one are ignored, so a single press cannot send two
        // bind requests.
        binding.tvBind.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                // The event is sent before the null and model checks, so it is recorded even when
                // no binding starts.
                SZTrackManager.instance.trackAction(
                    TrackEventName.EVENT_NAME_BIND_DEVICE,
                    "bind_page"
                )
                result?.let {
                    // these models can't be bound while the filter is on
                    if (bindFilter && (it.modelName == SZDeviceType.device_U2.value
                                || it.modelName == SZDeviceType.device_U2Pro.value || it.modelName == SZDeviceType.device_U1Mini.value)) {
                        ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_device_sheet_not_supported_tips"))
                        // Because let is inline, this return leaves onDebouncingClick itself and
                        // skips updateBindStatus.
                        return
                    }
                    bindViewModel.updateBindStatus(it)
                }
            }

        })
    }

    override fun initConfig() {
        bindViewModel.isBindingLiveData.observe(this, Observer {
            // Comparing with true sends a null value to the else branch, which re-enables the
            // button.
            if (it == true) {
                binding.tvBind.isEnabled = false
                binding.tvBindText.text = I18nTextFinder.findText(BaseApplication.instance!!, "bindDeviceTitle3")
                binding.pb.visibility = View.VISIBLE
            } else {
                binding.tvBind.isEnabled = true
                binding.tvBindText.text = I18nTextFinder.findText(BaseApplication.instance!!, "bindDeviceTitle2")
                binding.pb.visibility = View.GONE
            }
        })
    }

    private fun getDeviceImageUrl(modelName: String): Int {
        // Unmatched or empty model names fall back to icon_device1, and several models share the
        // c5pro and ad5mpro images.
        return if (modelName == SZDeviceType.device_U1.value) R.mipmap.c5 else if (modelName == SZDeviceType.device_U1Pro.value) R.mipmap.c5pro else if (modelName == SZDeviceType.device_U1Mini.value) R.mipmap.c5pro else if (modelName == SZDeviceType.device_U2.value) R.mipmap.c5pro else if(modelName == SZDeviceType.device_U2Pro.value) R.mipmap.c5pro else  if (modelName == SZDeviceType.device_5M.value) R.mipmap.ad5m else if (modelName == SZDeviceType.device_5MPro.value) R.mipmap.ad5mpro else if (modelName == SZDeviceType.device_G3U.value) R.mipmap.g3u else if (modelName == SZDeviceType.device_M1.value) R.mipmap.guider4 else if (modelName == SZDeviceType.device_AD5M2.value) R.mipmap.ad5m2 else if(modelName == SZDeviceType.device_G4P.value)R.mipmap.guider4pro else if(modelName == SZDeviceType.device_A5.value)R.mipmap.ad5mpro else R.mipmap.icon_device1
    }
}
