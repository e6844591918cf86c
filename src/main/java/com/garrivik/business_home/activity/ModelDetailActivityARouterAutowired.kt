/*
 * Fills ModelDetailActivity's fields from its launch intent and from ARouter services. inject
 * first looks up the serialization service, then requires the target to be a ModelDetailActivity.
 * It copies the "param" extra into modelId and assigns four service lookups to the activity's
 * fields.
 */
package com.garrivik.business_home.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.DeviceVMService
import com.garrivik.router.HomeService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService

class `ModelDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target, including null, throws IllegalStateException before any field is set.
        val substitute = target as? ModelDetailActivity ?: throw IllegalStateException(
            "The target that needs to be injected must be ModelDetailActivity, please check your code!"
        )
        val intent = substitute.intent
        if (intent != null) {
            // Without extras, modelId is left unchanged; a missing "param" key keeps the current
            // modelId as the default.
            intent.getExtras()?.let { bundle ->
                substitute.modelId = bundle.getString("param", substitute.modelId)
            }
        }
        substitute.loginVMService = ARouter.getInstance().navigation(LoginVMService::class.java)
        substitute.profileService = ARouter.getInstance().navigation(ProfileService::class.java)
        substitute.deviceVM = ARouter.getInstance().navigation(DeviceVMService::class.java)
        substitute.browsingVM = ARouter.getInstance().navigation(HomeService::class.java)
    }
}
