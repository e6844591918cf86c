/*
 * Declares the login and account operations that other modules reach as an ARouter IProvider,
 * without depending on the login module directly. Most calls take the hosting AppCompatActivity.
 * Results come back through callback lambdas or a Flow rather than as return values; only the
 * login flag, the user-field getters and the score and mall flags return synchronously.
 */
package com.garrivik.router

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.garrivik.lib_service.http.resp.MessageNotify
import com.garrivik.lib_service.http.resp.MqttConfigModel
import com.garrivik.lib_service.http.resp.SystemConfigModel
import kotlinx.coroutines.flow.Flow

interface LoginVMService : IProvider {

    fun isLogin():Boolean

    fun getEmail(activity: AppCompatActivity): String?

    fun getMobile(activity: AppCompatActivity): String?

    fun getNickName(activity: AppCompatActivity): String?

    fun getAvatar(activity: AppCompatActivity): String?

    fun toLogin()

    fun logout(activity: AppCompatActivity)

    fun getUserInfo(activity: AppCompatActivity)

    /**
     * The callback takes no argument, so the caller learns that the request finished but not
     * whether the code was sent; getPhoneCode has the same shape.
     */
    fun getEmailCode(activity: AppCompatActivity, text:String, node: String,callback:() -> Unit)

    fun getPhoneCode(activity: AppCompatActivity, text:String, node: String,callback:() -> Unit)

    /**
     * The Boolean passed to the callback reports the outcome; verifyEmail reports its result the
     * same way.
     */
    fun changeEmail(activity: AppCompatActivity, email:String, captcha:String, callback:(Boolean)->Unit)

    fun verifyEmail(activity: AppCompatActivity, captcha:String, callback:(Boolean)->Unit)

    fun isLoading(activity: AppCompatActivity,callback: (Boolean) -> Unit)

    fun getLoginLiveData(activity: AppCompatActivity, callback: (Map<String, String>) -> Unit)

    fun getConfig(activity: AppCompatActivity,callback: (SystemConfigModel) -> Unit)

    fun getFlowMqttConfigData(activity: AppCompatActivity,callback: (MqttConfigModel) -> Unit)


    /**
     * Elements of this Flow are nullable, so collectors must handle null values.
     */
    fun getConfigFlow(activity: AppCompatActivity): Flow<MessageNotify?>

    fun getShowScoreValue(activity: AppCompatActivity): Boolean

    fun getShowMallValue(activity: AppCompatActivity): Boolean

    fun getTopicList(activity: AppCompatActivity)
}
