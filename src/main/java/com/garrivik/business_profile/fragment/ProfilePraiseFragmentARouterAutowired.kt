/*
 * Injects ProfilePraiseFragment's @Autowired field: inject fetches the serialization service,
 * checks the target's type, then sets loginVMService from ARouter's service lookup.
 */
package com.garrivik.business_profile.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

// ARouter looks this class up by name when injecting ProfilePraiseFragment
class `ProfilePraiseFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type, including null, fails with IllegalStateException before the field
        // is written.
        val substitute = target as? ProfilePraiseFragment
        if (substitute == null) {
            throw IllegalStateException("The target that needs to be injected must be ProfilePraiseFragment, please check your code!")
        }
        substitute.loginVMService = ARouter.getInstance().navigation(LoginVMService::class.java)
    }
}
