/*
 * ARouter injector for OthersCollectionDetailActivity: it looks up the login and profile services
 * by interface and copies the "param" extra into the activity's id.
 */
package com.garrivik.business_profile.activity.collection

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

class `OthersCollectionDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than OthersCollectionDetailActivity, including null, fails with
        // IllegalStateException.
        val substitute = target as? OthersCollectionDetailActivity
            ?: throw IllegalStateException(
                "The target that needs to be injected must be OthersCollectionDetailActivity, " +
                        "please check your code!"
            )

// field injection
        substitute.loginVMService = ARouter.getInstance().navigation(
            LoginVMService::class.java
        )
        substitute.profileVMService = ARouter.getInstance().navigation(
            ProfileService::class.java
        )
        // When there are no extras or no "param" key, id keeps its current value.
        substitute.intent?.extras?.let { extras ->
            substitute.id = extras.getString(
                "param",
                substitute.id
            )
        }
    }
}
