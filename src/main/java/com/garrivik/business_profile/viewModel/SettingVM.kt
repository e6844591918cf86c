/*
 * Exposes the model's LiveData objects as its own fields, so observers of this view model see
 * whatever the model posts. Each action method runs the matching model call inside serverAwait.
 */
package com.garrivik.business_profile.viewModel

import androidx.lifecycle.MutableLiveData
import com.garrivik.business_profile.model.SettingModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData

class SettingVM(private val model: SettingModel): BaseViewModel() {
    /**
     * 是否开启无痕打印
     *
     */
    val isTracelessPrinting: MutableLiveData<Boolean> = model.isTracelessPrinting

    /**
     * 是否更新推荐
     *
     */
    val updateRecommendLv: MutableLiveData<Boolean> = model.updateRecommendLv

    /**
     * 退出登录
     *
     */
    val logoutLiveData: SingleLiveData<Boolean> = model.logoutLiveData

    /**
     * 切换语言成功
     *
     */
    val updateLangLv: SingleLiveData<Boolean> = model.updateLangLv

    /**
     * Unlike the other five actions, this one passes false as serverAwait's first argument; the
     * others use its default.
     */
    fun getTrace() {
        serverAwait (false){
            model.getTrace()
        }
    }

    fun updateTrace(isTracelessPrinting: Boolean) {
        serverAwait {
            model.updateTrace(isTracelessPrinting)
        }
    }

    fun updateConfig(map: Map<String, Boolean>) {
        serverAwait {
            model.updateConfig(map)
        }
    }

    /**
     * Takes string values, while updateConfig takes Boolean ones; both pass the map unchanged to
     * the model.
     */
    fun updateUserConfigMessage( map: Map<String, String>) {
        serverAwait {
            model.updateUserConfigMessage(map)
        }
    }


    fun logout() {
        serverAwait {
            model.logout()
        }
    }

    fun logoff() {
        serverAwait {
            model.logoff()
        }
    }

}
