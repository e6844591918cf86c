package com.garrivik.business_login.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.UserRelationParam
import com.garrivik.lib_service.http.resp.CreatorInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.serverData

/**
 * 登录模块网络请求类
 */
class LoginModel {
    val userInfoLiveData = MutableLiveData<CreatorInfo>()
    val isShowScoreLiveData = SingleLiveData<Boolean>()
    val isShowMallLiveData = SingleLiveData<Boolean>()
    private lateinit var commonService: CommonService
    val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Only a successful result with code 0 updates state; exceptions are logged and not rethrown.
     */
    suspend fun getUserInfo(initIM: Boolean) {
        try {
            val result = commonService.getCreatorSelfProfile().serverData()

            if (result.succeeded) {
                val request = (result as DataResult.Success).data
                if (request.code == 0) {
                    val data = request.data
                    val msg = request.msg
                    val nickname = data?.nickname ?: ""
                    val avatarUrl = data?.avatar?.url ?: ""
                    synchronizeUserInfo(nickname, avatarUrl)
                    userInfoLiveData.postValue(data!!)


                    // Launched in ioScope and not awaited, so getUserInfo returns before the stats
                    // switch arrives, and a failure there does not reach this try block.
                    ioScope.launch {
                        //调用获取当前登录用户数据统计的显示开关
                        getCreatorShowStats()
                    }

                    //获取积分是否显示
                    if (!TextUtils.isEmpty(data.email ?: "")) {
                        ioScope.launch {
                            userRelation(data.email ?: "")
                        }

                    } else {
                        // Without an email the relation request is skipped, so the score switch is
                        // set to false here on both the LiveData and the sticky bus key that
                        // userRelation also writes.
                        isShowScoreLiveData.postValue(false)
                        LiveDataBus.with("kRefreshPointShowKey")
                            .postStickyValue(false)
                    }

                }
            }

        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * 获取当前登录用户数据统计的显示开关
     */
    private suspend fun getCreatorShowStats() {
        try {
            val result = commonService.getCreatorStatsShow().serverData()

            if (result.succeeded) {
                val request = (result as DataResult.Success).data
                if (request.code == 0) {
                    val data = request.data
                    val msg = request.msg
                    // The value is posted sticky, so observers that subscribe later still get the
                    // last switch; a null body posts false.
                    LiveDataBus.with("kIsShowDataStats")
                        .postStickyValue(data ?: false)
                }
            }

        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     *  同步用户信息
     */
    private fun synchronizeUserInfo(userName: String, avatar: String) {
        // Runs in ioScope without waiting, so callers continue before the sync finishes.
        ioScope.launch {
            synchronizeUserInfoWork(avatar, userName = userName, this@LoginModel)
        }
    }

    /**
     * 获取用户关系，更新积分与商城的显示开关
     */
    private suspend fun userRelation(email: String) {
        val result = commonService.userRelation(UserRelationParam(email)).serverData()

        if (result.succeeded) {
            val request = (result as DataResult.Success).data
            if (request.code == 0) {
                val response = request.data
                // A null body or missing field falls back to false, which hides the score and mall
                // entries.
                isShowScoreLiveData.postValue(response?.points_show ?: false)
                LiveDataBus.with("kRefreshPointShowKey")
                    .postStickyValue(response?.points_show ?: false)

                isShowMallLiveData.postValue(response?.mall_show ?: false)
                LogUtils.e("userRelation","userRelation mall_show: ${response?.mall_show}")
                LiveDataBus.with("kShowMallKey")
                    .postStickyValue(response?.mall_show ?: false)
            }
        }
    }

}
