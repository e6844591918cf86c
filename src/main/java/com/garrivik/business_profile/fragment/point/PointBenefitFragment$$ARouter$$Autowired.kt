/*
 * Fills the loginViewModel field of a PointBenefitFragment through ARouter: inject fetches the
 * serialization service, checks the target's type, then resolves the "/login/loginVM" route and
 * casts the result to LoginVMService.
 */
package com.garrivik.business_profile.fragment.point

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

class `PointBenefitFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or one of any other type throws here, before any field is assigned.
        val substitute = target as? PointBenefitFragment
            ?: throw IllegalStateException("The target that needs to be injected must be PointBenefitFragment, please check your code!")
        substitute.loginViewModel =
            (ARouter.getInstance().build("/login/loginVM").navigation() as LoginVMService)

    }
}
