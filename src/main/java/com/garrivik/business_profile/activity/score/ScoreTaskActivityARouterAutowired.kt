/*
 * Fills ScoreTaskActivity's loginViewModel through ARouter. inject looks up a
 * SerializationService, checks the target's type, then resolves the login route and casts it to
 * LoginVMService.
 */
package com.garrivik.business_profile.activity.score

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService

/**
 * ARouter自动依赖注入
 */
class `ScoreTaskActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type throws IllegalStateException before the field is set.
        val substitute = target as? ScoreTaskActivity ?: throw IllegalStateException("The target that needs to be injected must be ScoreTaskActivity, please check your code!")
        substitute.loginViewModel = (ARouter.getInstance().build("/login/loginVM").navigation() as LoginVMService)
    }
}
