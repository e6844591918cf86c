/*
 * ARouter calls this injector to fill LogUploadActivity's fields. inject() first looks up the
 * serialization service, then sets loginService from the LoginVMService provider. Any target that
 * is not a LogUploadActivity makes it throw IllegalStateException.
 */
package com.garrivik.business_profile.activity.log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

/**
 * 为LogUploadActivity注入ARouter提供的LoginVMService
 */
class `LogUploadActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as? LogUploadActivity)
            ?.apply {
                this.loginService = ARouter.getInstance().navigation(LoginVMService::class.java)
            }
            ?: throw IllegalStateException("The target that needs to be injected must be LogUploadActivity, please check your code!")
    }
}
