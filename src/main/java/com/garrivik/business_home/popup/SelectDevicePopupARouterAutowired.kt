/*
 * Fills SelectDevicePopup's two service fields through ARouter when ARouter.inject is called on
 * it: the login service by its path and the device service by its interface type.
 */
package com.garrivik.business_home.popup

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.DeviceVMService
import com.garrivik.router.LoginVMService

class `SelectDevicePopup$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws, since the fields are set on SelectDevicePopup directly.
        val substitute = target as? SelectDevicePopup
            ?: throw IllegalStateException("The target that needs to be injected must be SelectDevicePopup, please check your code!")
        substitute.loginViewModel =
            ARouter.getInstance().build("/login/loginVM").navigation() as LoginVMService

        substitute.devVM =
            ARouter.getInstance().navigation(DeviceVMService::class.java)
    }

}
