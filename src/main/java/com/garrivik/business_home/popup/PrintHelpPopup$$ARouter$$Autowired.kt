/*
 * Fills the @Autowired field of PrintHelpPopup through ARouter. inject first looks up a
 * SerializationService, then checks the target's type, and then assigns the LoginVMService that
 * ARouter navigation returns. PrintHelpPopup.onCreate triggers this through ARouter.inject(this).
 */
package com.garrivik.business_home.popup

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

// ARouter resolves this injector by the target class name plus "$$ARouter$$Autowired"
class `PrintHelpPopup$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target, or one of any other type, throws IllegalStateException instead of being
        // skipped.
        val substitute = target as? PrintHelpPopup
            ?: throw IllegalStateException("The target that needs to be injected must be PrintHelpPopup, please check your code!")
        // This replaces the lateinit field, so reading it afterwards no longer throws.
        substitute.loginVMService =
            ARouter.getInstance().navigation(LoginVMService::class.java)
    }
}
