/*
 * Performs field injection for PrintManifestActivity. inject first fetches the serialization
 * service, then checks the target's type, then fills loginVMService from the ARouter service
 * registry.
 */
package com.garrivik.business_home.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

// ARouter looks this class up by name to inject PrintManifestActivity
class `PrintManifestActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or one that is not a PrintManifestActivity fails with
        // IllegalStateException before any field is set.
        val substitute = target as? PrintManifestActivity ?: throw IllegalStateException("The target that needs to be injected must be PrintManifestActivity, please check your code!")
        substitute.loginVMService = ARouter.getInstance().navigation(LoginVMService::class.java)
    }
}
