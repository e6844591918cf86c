/*
 * Fills the three lateinit router services of a SourceFileFragment by looking each one up through
 * ARouter navigation by its interface type.
 */
package com.garrivik.business_home.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.DeviceVMService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

// Injects the router services into SourceFileFragment; ARouter finds this class by its name.
class `SourceFileFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    /**
     * Also fetches a SerializationService, which none of these fields use. Any target that is not
     * a SourceFileFragment, null included, throws IllegalStateException.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as? SourceFileFragment)?.let {
            it.loginService = ARouter.getInstance().navigation(LoginVMService::class.java)
            it.deviceVM = ARouter.getInstance().navigation(DeviceVMService::class.java)
            it.profileService = ARouter.getInstance().navigation(ProfileService::class.java) } ?: throw IllegalStateException("The target that needs to be injected must be SourceFileFragment, please check your code!")
    }
}
