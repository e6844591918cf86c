/*
 * Carries out the device settings actions: deleting a device, renaming it, changing its location,
 * loading the position list, leveling and timed shutdown. Each action either calls the HTTP
 * CommonService and checks the wrapped result, or sends a command through MessageSender with a
 * success callback and a failure callback. Results reach the UI as toasts, as values posted to the
 * three LiveData fields, and by finishing settings activities from a main-thread coroutine scope.
 * A response with a nonzero code goes through resolveErrorMsg, which rewrites its msg before the
 * msg is shown.
 */
package com.garrivik.business_device.model

import androidx.lifecycle.MutableLiveData
import com.garrivik.business_device.activity.devsettting.DeviceSettingNameActivity
import com.garrivik.business_device.activity.devsettting.DeviceSettingPositionActivity
import com.garrivik.business_device.activity.devsettting.DeviceSettingTimedCloseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.ChangeDevNameParam
import com.garrivik.lib_service.http.req.DeleteParam
import com.garrivik.lib_service.http.req.DevLevelingParam
import com.garrivik.lib_service.http.req.UpdateDevInfoParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.SZPositionModel
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.http.resp.SZTimedCloseModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.MessageSender
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.serverData

class DeviceSettingModel(private val commonService: CommonService,private val messageSender: MessageSender) {

    /**
     * Main dispatcher, so the toasts, delays and activity finishing launched here run on the UI
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Gets the (deviceId, name) pair after a rename succeeds, or a pair of empty strings after it
     * fails.
     */
    val devNameLiveData = SingleLiveData<ChangeDevNameParam>()
    val allPositionLiveData = SingleLiveData<List<SZPositionModel>>()
    /**
     * Holds the last accepted timed-close setting under the keys delayClose and delayTime, or an
     * empty map after a failed command.
     */
    val historyLiveData = MutableLiveData<Map<String,Any>>()


    /**
     * Deletion counts only if the transport succeeded and the body code is 0. A transport error
     * shows the exception message, but a nonzero code shows the resolved server message.
     */
    suspend fun deleteDevice(model: DeviceEntity, detailModel: SZSingleDeviceModel) {
        val param = DeleteParam(model.deviceID)
        val result = commonService.deleteDevice(param).serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                // Launched without waiting, so deleteDevice returns before this cleanup ends. The
                // cleanup sends a second delete to the older endpoint and ignores its result. It
                // then shows a toast and sends unbind messages keyed by accountID, falling back to
                // gTopic. Last, it flags the device list for refresh and unwinds the activity
                // stack to the main activity.
                scope.launch {
                    val param = DeleteParam(model.deviceID)
                    commonService.deleteDeviceOld("https://api.cloud.example/api/v2/external/truck/device/delete",param).serverData()
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "managePositionTitle3"))
                    messageSender.unbindDevice(model.deviceID,
                        detailModel.accountID ?: model.gTopic)
                    messageSender.syncUnbindDevice(model.deviceID,
                        detailModel.accountID ?: model.gTopic)
                    LiveDataBus.with("kRefreshDeviceList").postStickyValue(true)
                    ActivityStack.retainActivity("com.garrivik.business_login.activity.MainActivity")
                }
            }
            if (data.code != 0) {
                resolveErrorMsg(data)
                ToastUtil.show(data.msg)
            }
        }
        // Cancellation is excluded, so a cancelled caller produces no toast.
        if (result is DataResult.Error && result.exception !is CancellationException) {
            ToastUtil.show(result.exception.message ?: "")
        }
    }

    private suspend  fun deleteDeviceNew(model: DeviceEntity, detailModel: SZSingleDeviceModel):Boolean{
        return commonService.deleteDevice(DeleteParam(model.deviceID)).serverData().succeeded
    }

    /**
     * Sends the deviceID (or "") and accountID, then gTopic, then "" as the topic. The 2-second
     * delay lets the result toast show before the name screen closes. The screen is finished
     * whether the rename succeeded or failed.
     */
    fun changeDeviceName(detailModel: SZSingleDeviceModel, name: String) {
        scope.launch {
            changeDeviceName(detailModel.detail?.deviceID ?: "",
            detailModel.accountID ?: detailModel.gTopic ?: "", name)
            delay(2000)
            ActivityStack.finishActivity(DeviceSettingNameActivity::class.java)
        }
        }

    private fun changeDeviceName(deviceId: String, gTopic: String, name: String) {
        // The first lambda runs on success and the second on failure. The empty pair lets
        // observers tell a failed rename from a successful one.
        messageSender.changeDeviceName(deviceId,gTopic, name,{
            devNameLiveData.postValue(ChangeDevNameParam(deviceId, name))
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTip2"))
        },{
            devNameLiveData.postValue(ChangeDevNameParam("",""))
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTip12"))
        })
    }

    /**
     * The location goes out through MessageSender first and is then saved over HTTP. Only a reply
     * with code 0 closes the screen, after 2 seconds. Transport failures show nothing here, unlike
     * deleteDevice.
     */
    suspend fun updateDeviceInfo(detailModel: SZSingleDeviceModel, locationName: String) {
        messageSender.updateLocation(detailModel.detail?.deviceID ?: "",
            detailModel.accountID ?: detailModel.gTopic ?: "",locationName)
        val result = commonService.updateDeviceInfo(UpdateDevInfoParam(detailModel.detail?.deviceID ?: "",locationName)).serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            if (data.code == 0) {
                scope.launch {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTip2"))
                    delay(2000)
                    ActivityStack.finishActivity(DeviceSettingPositionActivity::class.java)
                }
            }
            if (data.code != 0) {
                resolveErrorMsg(data)
                ToastUtil.show(data.msg)
            }
        }
    }

    /**
     * When the request reaches the server, observers always get a list: the positions, or an empty
     * list for null data or a nonzero code. A transport failure posts nothing.
     */
    suspend fun getAllPosition(){
            val result = commonService.getDevicePosition().serverData()
            if (result.succeeded) {
                val data = (result as DataResult.Success).data
                if (data.code == 0) {
                    allPositionLiveData.postValue(data.data ?: ArrayList())
                }
                if (data.code != 0) {
                    resolveErrorMsg(data)
                    allPositionLiveData.postValue(ArrayList())
                }
            }
        }

    /**
     * Fills [BaseModel.msg] of a failed response from its field errors or error description,
     * falling back to the generic "apiTip5" text when nothing usable is found.
     */
    private fun resolveErrorMsg(data: BaseModel<*>) {
        try {
            val errors = data.errors
            // The first key present among captcha, mobile, username and email supplies the
            // message. For example, {"mobile": ["invalid"]} gives msg "invalid". An empty list
            // makes first() throw, and the catch falls back to apiTip5. A matching key whose value
            // is not a list leaves msg unchanged.
            if (errors is Map<*, *>) {
                when {
                    errors.containsKey("captcha") -> if (errors["captcha"] is List<*>) {
                        data.msg = (errors["captcha"] as? List<*>)?.first() as String? ?: ""
                    }
                    errors.containsKey("mobile") -> if (errors["mobile"] is List<*>) {
                        data.msg = (errors["mobile"] as? List<*>)?.first() as String? ?: ""
                    }
                    errors.containsKey("username") -> if (errors["username"] is List<*>) {
                        data.msg = (errors["username"] as? List<*>)?.first() as String? ?: ""
                    }
                    errors.containsKey("email") -> if (errors["email"] is List<*>) {
                        data.msg = (errors["email"] as? List<*>)?.first() as String? ?: ""
                    }
                    else -> data.msg = ""
                }
            } else {
                // Without an errors map, error_description wins, then message, and otherwise the
                // existing msg is kept.
                data.msg = data.error_description ?: data.message ?: data.msg
            }
        } catch (e: Exception) {
            data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
        }
        // Covers an empty result from any branch, such as the else case above, so the user never
        // sees a blank toast.
        if (data.msg.isEmpty()) {
            data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
        }
    }

    /**
     * Passes the command straight through. Either callback may be null.
     */
    fun devLeveling(param: DevLevelingParam,success:(()->Unit)?=null,failure:(()->Unit)?=null) {
        messageSender.deviceLeveling(param.id, param.gTopic, param.levelingDetection, param.vibrationCompensation,success,failure)

    }

    fun devTimedClose(detailModel: SZSingleDeviceModel, param: SZTimedCloseModel) {
        // An id below 3 maps to "open" and any other id to "close". For example, id 2 gives "open"
        // and id 3 gives "close".
        val delayClose = if(param.id<3) "open" else "close"

        messageSender.deviceTimedClose(
            detailModel.detail?.deviceID ?: "",
            detailModel.accountID ?: detailModel.gTopic ?: "",
            delayClose,
            param.time,
            {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTip2"))
                // Records the values just sent, so observers can show the current setting.
                historyLiveData.postValue(mapOf<String,Any>("delayClose" to delayClose,"delayTime" to param.time))
                // Finishing goes through the main-thread scope, and unlike the rename and location
                // flows there is no delay before it.
                scope.launch {
                    ActivityStack.finishActivity(DeviceSettingTimedCloseActivity::class.java)
                }

            }, {
                historyLiveData.postValue(emptyMap())
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTip12"))
            })
    }
}
