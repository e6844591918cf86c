/*
 * Gives the UI MainModel's live data and forwards each request to the model. Most request methods
 * wrap the model call in the inherited serverAwait and return nothing, so callers observe the
 * shared SingleLiveData fields for results. sendKickOffMsg, synchronizeUserInfo and
 * getFlowMqttConfigData call the model directly instead, and the last returns the model's Flow.
 */
package com.garrivik.business_login.viewmodel

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_login.model.MainModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_service.http.resp.MessageSystemModel
import com.garrivik.lib_service.http.resp.MqttConfigModel
import com.garrivik.lib_service.http.resp.SZIMDataModel
import com.garrivik.lib_service.http.resp.VersionDetailModel
import com.garrivik.lib_service.util.SZUtil
import kotlinx.coroutines.flow.Flow

class MainVM(private val mainModel: MainModel) : BaseViewModel() {

    /**
     * These fields are taken from the model at construction, so the view model and the model share
     * one instance of each.
     */
    val imDataLiveData: SingleLiveData<SZIMDataModel> = mainModel.imDataLiveData
    val mqttLiveData: SingleLiveData<MqttConfigModel?> = mainModel.mqttLiveData

    val versionUpdateLv: SingleLiveData<VersionDetailModel?> = mainModel.versionUpdateLv
    val downloadUrlLv: SingleLiveData<String> = mainModel.downloadUrlLv

    val messageSystemLv: SingleLiveData<MessageSystemModel?> = mainModel.messageSystemLv

    fun getIMData(){
        serverAwait { mainModel.getIMData() }
    }

    fun getMqttConfigData(){
        serverAwait { mainModel.getMqttConfigData() }
    }

    /**
     * The Flow is returned without being collected, so the caller chooses when and in which scope
     * it runs.
     */
    fun getFlowMqttConfigData(): Flow<MqttConfigModel?>{
        return mainModel.getFlowMqttConfigData()
    }

    fun getTopicList(){
        serverAwait { mainModel.getTopicList() }
    }

    fun sendKickOffMsg(uTopic:String){
        mainModel.sendKickOffMsg(uTopic)
    }

    fun synchronizeUserInfo(userName:String, avatar:String){
        mainModel.synchronizeUserInfo(userName,avatar)
    }

    fun getVersion(){
        serverAwait { mainModel.getVersion() }
    }

    fun getDownloadUrl(version: String){
        serverAwait { mainModel.getDownloadUrl(version) }
    }

    fun getBannerList(baseContext: Context){
        serverAwait { mainModel.getBannerList(baseContext) }
    }

    fun getSettingConfig(){
        serverAwait { mainModel.getSettingConfig() }
    }

    fun getSysI18nList(baseContext: Context){
        serverAwait { mainModel.getSysI18nList(baseContext) }
    }

    fun getMessageSystem() {
        LogUtils.d("getMessageSystem")
        serverAwait { mainModel.getMessageSystem() }
    }

    /**
     * A null link is ignored, while any non-null URL, even an empty one, is passed to
     * SZUtil.routeByUrl.
     */
    fun routeByMessage(linkUrl: String?) {
        if (linkUrl != null) {
            SZUtil.routeByUrl(linkUrl)
        }
    }

}
