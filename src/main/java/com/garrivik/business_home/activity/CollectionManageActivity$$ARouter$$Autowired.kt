/*
 * Fills a CollectionManageActivity's service fields from the ARouter instance when inject is
 * called. Those fields must be set before click handlers such as ItemLikeClickListener and
 * LoginGuardListener read loginVMService.
 */
package com.garrivik.business_home.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

// ARouter looks this class up by name to inject the activity's services
class `CollectionManageActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService : SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or any other type fails here with IllegalStateException, before either
        // service field is touched.
        val substitute = target as? CollectionManageActivity?: throw IllegalStateException("The target that needs to be injected must be CollectionManageActivity, please check your code!")
        substitute.loginVMService = ARouter.getInstance().navigation(LoginVMService::class.java)
        substitute.profileService = ARouter.getInstance().navigation(ProfileService::class.java)
    }
}
