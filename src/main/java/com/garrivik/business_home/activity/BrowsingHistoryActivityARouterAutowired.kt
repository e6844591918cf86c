package com.garrivik.business_home.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

/**
 * ARouter自动依赖注入
 */
class `BrowsingHistoryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? BrowsingHistoryActivity ?: throw IllegalStateException("The target that needs to be injected must be BrowsingHistoryActivity, please check your code!")
        substitute.profileService = (ARouter.getInstance().build("/profile/profileService").navigation() as ProfileService)
        substitute.loginVMService = (ARouter.getInstance().build("/login/loginVM").navigation() as LoginVMService)
    }
}
