/*
 * Fills in MyProfileFragment's routed services: inject asks the ARouter singleton for each service
 * class and assigns the results to the fragment's mainService and loginVMService fields.
 */
package com.garrivik.business_profile.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService
import com.garrivik.router.MainService

// ARouter finds this injector by its class name
class `MyProfileFragment$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or one of any other type fails here with IllegalStateException, before
        // either fragment field is written.
        val substitute = target as? MyProfileFragment ?: throw IllegalStateException("The target that needs to be injected must be MyProfileFragment, please check your code!")
        substitute.apply {
            this.mainService = ARouter.getInstance().navigation(MainService::class.java)
            this.loginVMService = ARouter.getInstance().navigation(LoginVMService::class.java)
        }
    }

}
