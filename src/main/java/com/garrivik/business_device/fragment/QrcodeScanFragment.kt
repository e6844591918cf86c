/*
 * Hosts a camera scan view limited to QR and Data Matrix codes and acts on the first decoded
 * value. A value containing "http" is opened with an ACTION_VIEW intent. A value containing both
 * "sn" and "modelName" is parsed as JSON into ScanResult and routed to the bind-device page. The
 * RemoteView is built in onCreate, attached to the preview container and given its result callback
 * in initView, and receives each fragment lifecycle call from the matching override. initView
 * depends on onCreate having already built the view.
 */
package com.garrivik.business_device.fragment

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.FrameLayout

import androidx.core.os.bundleOf

import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_device.databinding.FragmentQrcodeScanBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.ScanResult
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute
import com.google.gson.Gson
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan

class QrcodeScanFragment : BaseFragment<FragmentQrcodeScanBinding>(){
    companion object{
        @JvmStatic
        fun newInstance(): QrcodeScanFragment{
            return QrcodeScanFragment()
        }
    }

    private var mRemoteView: RemoteView? = null

    private fun setCameraCallback() {
        // Only the first result of each batch is used. An exception from intent resolution, JSON
        // parsing or routing is logged and dropped, so a bad scan leaves the screen open.
        mRemoteView?.setOnResultCallback { it ->
             if (it.isNotEmpty()) {
                try {
                    LogUtils.dTag("QrcodeScanFragment", it.first().originalValue)
                    val string = it.first().originalValue
                    // This is a substring check on the whole value, and it runs before the JSON
                    // check, so a payload containing both "http" and the device keys opens as a
                    // link.
                    if (string.contains("http")) {
                        val scanIntent = Intent(Intent.ACTION_VIEW, Uri.parse(string))
                        startActivity(scanIntent)
                    }else if(string.contains("sn")&&string.contains("modelName")){
                        val scanResult =
                            Gson().fromJson(string, ScanResult::class.java)
                        BusinessRoute.routeWithBundle("/device/bindDevice", bundleOf("result" to scanResult))
                    }
                }catch(e:Exception){
                    LogUtils.eTag("QrcodeScanFragment", e.message)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = resources.displayMetrics.density
        val dm: DisplayMetrics = resources.displayMetrics
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels

        //设置扫描框大小为300dp*300dp且居中显示在屏幕
        val rect = Rect()
        // For example, at density 2.75 the box is 825 px; on a 1080x2340 screen, integer halving
        // (825/2 = 412) gives left 128, right 952, top 758 and bottom 1582.
        val scanSizePixels = (300 * density).toInt() //扫描框的大小是300dp*300dp
        rect.left = screenWidth / 2 - scanSizePixels / 2
        rect.right = screenWidth / 2 + scanSizePixels / 2
        rect.top = screenHeight / 2 - scanSizePixels / 2
        rect.bottom = screenHeight / 2 + scanSizePixels / 2

        val builder = RemoteView.Builder().setContext(requireActivity()).setBoundingBox(rect).
        setContinuouslyScan(false).setFormat(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)// QR code and Data Matrix scanning
        mRemoteView = builder.build()
        // The saved state is passed on so the view's own create step matches the fragment's.
        mRemoteView?.onCreate(savedInstanceState)
    }
    override fun initView() {
        super.initView()
        val flp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The RemoteView fills the preview container, so it must already exist here.
        binding.previewView.addView(mRemoteView, flp)
        setCameraCallback()
        binding.flTitle.paddingTopStatusBarHeight()
        binding.btnBack.setOnClickListener {
            requireActivity().finish()
        }
        binding.ivRight.setOnClickListener {
            toggleTorchState()
        }
        binding.viewfinderView.setLabelText(I18nTextFinder.findText(BaseApplication.instance!!, "u1_qrscan_guide"))
    }
    private fun toggleTorchState() {
        mRemoteView?.switchLight()
        // The light status is read after switching, so the icon shows the new torch state.
        binding.ivRight.setImageResource(if (mRemoteView?.lightStatus == true)  R.mipmap.icon_scan_flash_on else R.mipmap.icon_scan_flash_off)
    }

    override fun onStart() {
        super.onStart()
        mRemoteView?.onStart()
    }
    override fun onStop() {
        super.onStop()
        mRemoteView?.onStop()
    }
    override fun onResume() {
        super.onResume()
        mRemoteView?.onResume()
        // The callback is set again on every resume, as well as once in initView.
        setCameraCallback()
    }
    override fun onPause() {
        super.onPause()
        mRemoteView?.onPause()
    }
    override fun onDestroy() {
        super.onDestroy()
        mRemoteView?.onDestroy()
    }
}
