/*
 * Injects the LoginVMService field of DownloadModelsRecordFragment by looking the service up
 * through the ARouter instance. inject accepts only that fragment type and throws
 * IllegalStateException for any other target.
 */
package com.garrivik.business_profile.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

class `DownloadModelsRecordFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The safe cast turns both a null target and a different class into null, so either one
        // ends in the exception branch.
        val substitute = target as? DownloadModelsRecordFragment
        if (substitute == null) {
            throw IllegalStateException(
                "The target that needs to be injected must be " +
                        "DownloadModelsRecordFragment, please check your code!"
            )
        } else {
            // The cast to LoginVMService throws if navigation returns null or another type, so the
            // lateinit field is either set here or injection fails.
            substitute.loginVMService = ARouter.getInstance().navigation(LoginVMService::class.java) as LoginVMService
        }
    }
}
