/*
 * Fills OneKeyPrintTipPopup's loginVMService by looking up the LoginVMService implementation
 * through ARouter; the popup triggers this with ARouter.inject in onCreate.
 */
package com.garrivik.business_home.popup

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

/**
 * ============Arouter 注入============
 */
class `OneKeyPrintTipPopup$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)

        // Only OneKeyPrintTipPopup targets are accepted; any other object, or null, fails at once
        // with IllegalStateException.
        val substitute = target as? OneKeyPrintTipPopup
            ?: throw IllegalStateException("The target that needs to be injected must be OneKeyPrintTipPopup, please check your code!")

        //<editor-fold desc="Type field injection.">
        substitute.loginVMService = ARouter.getInstance().navigation(LoginVMService::class.java)
        //</editor-fold>
    }
}
