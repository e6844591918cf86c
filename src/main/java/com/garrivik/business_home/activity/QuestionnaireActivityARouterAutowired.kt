/*
 * Implements ARouter's ISyringe for QuestionnaireActivity: inject checks the target type, resolves
 * the profile service by its route path and stores it in the activity's settingVM.
 */
package com.garrivik.business_home.activity

import androidx.annotation.Keep

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.ProfileService

// ARouter resolves this injector by the activity class name, so the name must stay as is
@Keep
class `QuestionnaireActivity$$ARouter$$Autowired` : ISyringe {
    @Keep
    private var serializationService: SerializationService? = null

    @Keep
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target throws IllegalStateException before anything is assigned.
        val substitute = target as? QuestionnaireActivity
            ?: throw IllegalStateException("The target that needs to be injected must be QuestionnaireActivity, please check your code!")
        // The cast throws if the route yields null or another type.
        val service = ARouter.getInstance().build("/profile/profileService").navigation() as ProfileService
        substitute.settingVM = service
    }
}
