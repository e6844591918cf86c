/*
 * resetPwd returns nothing, so callers observe resetPwdLiveData, the model's own instance
 * re-exposed here, for whatever state the model publishes.
 */
package com.garrivik.business_profile.viewModel

import com.garrivik.business_profile.model.ResetPwdModel
import com.garrivik.lib_common.base.BaseViewModel

class ResetPwdVM(
    private val resetPwdModel: ResetPwdModel
) : BaseViewModel() {
    val resetPwdLiveData = resetPwdModel.resetPwdLiveData

    fun resetPwd(username: String, captcha: String, password: String) {
        serverAwait {
            resetPwdModel.resetPwd(username, captcha, password)
        }
    }
}
