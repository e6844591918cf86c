/*
 * Injects a LoginVMService into a MallActivity through ARouter's service lookup; any other target
 * makes inject throw.
 */
package com.garrivik.business_profile.activity.mall

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

class `MallActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val instance = target as? MallActivity
            ?: throw IllegalStateException("The target that needs to be injected must be MallActivity, please check your code!")
        // Replaces the field on every call, so repeated injection always sets the service from the
        // latest lookup.
        instance.loginVMService = ARouter.getInstance().navigation(LoginVMService::class.java)
    }
}
