/*
 * Asks an update service for the newest app version and for a version's download link, then
 * publishes the results through two single-event live data fields. Both suspend methods pick an
 * environment entry by an index kept in preferences, identify the caller by uid when logged in or
 * by device id otherwise, and unwrap the reply with serverData. getVersion posts the first version
 * entry, or null on an empty list, a nonzero code or a non-cancellation error. getDownloadUrl
 * posts only when it finds a first entry. The methods share only the service and may be called in
 * any order.
 */
package com.garrivik.business_profile.model

import com.blankj.utilcode.util.AppUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.UpdateService
import com.garrivik.lib_service.http.resp.DownloadRsp
import com.garrivik.lib_service.http.resp.VersionDetailModel
import com.garrivik.lib_service.http.resp.VersionInfoModel
import com.garrivik.lib_service.list
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.lib_service.util.envToIndex
import java.util.concurrent.CancellationException
import unnamed.serverData

class AboutModel(private val updateService: UpdateService) {

    /**
     * Receives the newest version entry, or null when the check yields nothing; postValue lets the
     * suspend methods update it off the main thread.
     */
    val versionUpdateLv = SingleLiveData<VersionDetailModel?>()
    /**
     * Receives a download link; nothing is posted when the lookup fails, so observers see no event
     * then.
     */
    val downloadUrlLv = SingleLiveData<String>()

    suspend fun getVersion() {
        // The stored index selects the entry in list, defaulting to the production index; a stored
        // value outside the list's range makes list[index] throw.
        val index = SpUtil.getInt("kCurrentSetting", envToIndex("production"))
        val rsp = updateService.getVersion(
            list[index].versionManageAppId,
            list[index].versionManagePlatformId,
            "v" + AppUtils.getAppVersionName(),
            if (UserManager.isLogin()) {
                // The same argument carries the uid for logged-in users and the device id
                // otherwise.
                UserManager.getUid()
            } else {
                SZUtil.getDeviceId()
            },
            "voxelshare"
        ).serverData()
        if (rsp.succeeded) {
            // Unchecked cast: the generic type is erased, so a mismatch surfaces only when the
            // data is read.
            val model: BaseModel<VersionInfoModel> =
                (rsp as DataResult.Success<*>).data as BaseModel<VersionInfoModel>
            if (model.code == 0) {
                // Only the first entry counts; null data, a null list or an empty list posts null.
                val userInfoModel = model.data?.list?.firstOrNull()
                if (userInfoModel != null) {
                    versionUpdateLv.postValue(userInfoModel)
                } else {
                    versionUpdateLv.postValue(null)
                }
            }
            // Builds model.msg from field errors, checking captcha, then mobile, username and
            // email, e.g. errors {mobile: ["taken"], email: ["bad"]} gives "taken"; without an
            // errors map, error_description wins over message.
            if (model.code != 0) {
                try {
                    var msg: String = ""
                    val errors = model.errors
                    if (errors is Map<*, *>) {
                        if (errors.containsKey("captcha")) {
                            if (errors["captcha"] is List<*>) {
                                // first() throws on an empty list, which the catch below turns
                                // into the apiTip5 text.
                                msg = (errors["captcha"] as List<String?>).first() ?: ""
                                model.msg = msg
                            }
                        } else if (errors.containsKey("mobile")) {
                            if (errors["mobile"] is List<*>) {
                                msg = (errors["mobile"] as List<String?>).first() ?: ""
                                model.msg = msg
                            }
                        } else if (errors.containsKey("username")) {
                            if (errors["username"] is List<*>) {
                                msg = (errors["username"] as List<String?>).first() ?: ""
                                model.msg = msg
                            }
                        } else if (errors.containsKey("email")) {
                            if (errors["email"] is List<*>) {
                                msg = (errors["email"] as List<String?>).first() ?: ""
                                model.msg = msg
                            }
                        } else {
                            model.msg = ""
                        }
                    } else {
                        val errorDescription = model.error_description
                        if (errorDescription != null) {
                            model.msg = errorDescription
                        } else {
                            val message = model.message
                            if (message != null) {
                                model.msg = message
                            }
                        }
                    }
                } catch (e: Exception) {
                    model.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                // An empty result, such as an errors map with none of the four keys, also falls
                // back to the localized apiTip5 text.
                if (model.msg.isEmpty()) {
                    model.msg =
                        DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                }
                // Observers get null for any nonzero code; the resolved message stays on the
                // model.
                versionUpdateLv.postValue(null)
            }
        }
        if (rsp is DataResult.Error) {
            // A cancelled request posts nothing, unlike other errors, which post null.
            if (rsp.exception !is CancellationException) {
                versionUpdateLv.postValue(null)
            }
        }
    }

    /**
     * Uses the same environment entry and caller identification as getVersion, but passes the
     * given version string as is.
     */
    suspend fun getDownloadUrl(version: String) {
        val index = SpUtil.getInt("kCurrentSetting", envToIndex("production"))
        val rsp = updateService.getDownloadUrl(
            list[index].versionManageAppId,
            list[index].versionManagePlatformId,
            version,
            if (UserManager.isLogin()) {
                UserManager.getUid()
            } else {
                SZUtil.getDeviceId()
            }
        ).serverData()
        if (rsp.succeeded) {
            val model: BaseModel<DownloadRsp> =
                (rsp as DataResult.Success<*>).data as BaseModel<DownloadRsp>
            if (model.code == 0) {
                // The first list entry is the link; an empty list, a nonzero code or any error
                // leaves downloadUrlLv untouched.
                val userInfoModel = model.data?.list?.firstOrNull()
                if (userInfoModel != null) {
                    downloadUrlLv.postValue(userInfoModel)
                }
            }
        }
    }
}
