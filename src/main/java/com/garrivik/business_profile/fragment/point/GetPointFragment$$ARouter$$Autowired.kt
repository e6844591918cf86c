/*
 * Fills GetPointFragment's autowired loginViewModel by resolving the ARouter route /login/loginVM
 * and casting the result to LoginVMService. inject must run before the fragment reads that
 * lateinit field.
 */
package com.garrivik.business_profile.fragment.point

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

class `GetPointFragment$$ARouter$$Autowired`:ISyringe {
    private var serializationService:SerializationService?=null
    override fun inject(target: Any?) {
        serializationService=ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or a target of any other type throws here, before any field is assigned.
        var it: GetPointFragment = target as? GetPointFragment?:throw IllegalStateException("The target that needs to be injected must be GetPointFragment, please check your code!")
        it.loginViewModel=ARouter.getInstance().build("/login/loginVM").navigation()as LoginVMService
    }
}
