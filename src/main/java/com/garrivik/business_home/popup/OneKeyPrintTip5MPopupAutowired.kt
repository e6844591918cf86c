/*
 * Performs the field injection that ARouter.inject(this) in OneKeyPrintTip5MPopup.onCreate
 * triggers, looking up the LoginVMService implementation and storing it in the popup's lateinit
 * field.
 */
package com.garrivik.business_home.popup

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

/**
 * Injects the routed services into [OneKeyPrintTip5MPopup].
 */
class `OneKeyPrintTip5MPopup$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null or any other target type fails with IllegalStateException before a field is
        // written.
        val substitute = (target as? OneKeyPrintTip5MPopup)
            ?: throw IllegalStateException("The target that needs to be injected must be OneKeyPrintTip5MPopup, please check your code!")
        substitute.loginVMService = ARouter.getInstance().navigation(LoginVMService::class.java)
    }
}
