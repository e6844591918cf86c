package com.garrivik.business_device.activity

import com.garrivik.business_device.databinding.ActivityQrcodeScanBinding
import com.garrivik.business_device.fragment.QrcodeScanFragment
import com.garrivik.lib_common.base.BaseActivity

/**
 * Screen of /device/qrcodeScan: it hosts QrcodeScanFragment, which scans a printer's QR code and
 * opens /device/bindDevice with the result.
 */
class QrcodeScanActivity : BaseActivity<ActivityQrcodeScanBinding>() {

    override fun initView() {
        super.initView()
        // A recreated activity gets its fragment back from the fragment manager.
        if (supportFragmentManager.findFragmentById(binding.flContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.flContainer.id, QrcodeScanFragment.newInstance())
                .commit()
        }
    }
}
