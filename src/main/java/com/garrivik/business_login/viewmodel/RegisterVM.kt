/*
 * Passes verification-code and email-registration requests from the UI to RegisterModel, running
 * each inside the base class's serverAwait.
 */
package com.garrivik.business_login.viewmodel

import com.garrivik.business_login.model.RegisterModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_service.http.req.EmailRegisterParam
import com.garrivik.lib_service.http.req.SendEmailCodeParam

class RegisterVM(private val registerModel: RegisterModel) : BaseViewModel() {

    /**
     * Both fields hold the model's own LiveData objects, so values the model posts reach observers
     * of this view model.
     */
    val sendCodeLv: SingleLiveData<Boolean> = registerModel.sendCodeLv
    val registerLv: SingleLiveData<Boolean> = registerModel.registerLv

    fun sendCode(param: SendEmailCodeParam) {
        serverAwait {
            registerModel.sendCode(param)
        }
    }

    fun register(param: EmailRegisterParam) {
        serverAwait {
            registerModel.register(param)
        }
    }
}
