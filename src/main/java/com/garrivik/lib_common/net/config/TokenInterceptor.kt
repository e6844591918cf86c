package com.garrivik.lib_common.net.config

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.SpUtil
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * Signs each request with the stored access token and reports a refused token (HTTP 401) to the
 * app with ErrorEvent("Unauthorized").
 */
class TokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = readToken()
        val accessToken = token?.access_token
        // Requests that already carry their own Authorization, and calls before sign-in, go out
        // unchanged.
        val signed = if (accessToken.isNullOrEmpty() || request.header(HEADER_AUTHORIZATION) != null) {
            request
        } else {
            val type = token.token_type?.takeIf { it.isNotEmpty() } ?: "Bearer"
            request.newBuilder().header(HEADER_AUTHORIZATION, "$type $accessToken").build()
        }
        val response = chain.proceed(signed)
        if (response.code == 401 && !accessToken.isNullOrEmpty()) {
            EventBus.getDefault().post(ErrorEvent("Unauthorized", response.message))
        }
        return response
    }

    private fun readToken(): TokenData? = try {
        SpUtil.getString(KEY_TOKEN_DATA)?.takeIf { it.isNotEmpty() }?.let {
            Gson().fromJson(it, TokenData::class.java)
        }
    } catch (e: Exception) {
        LogUtils.e(e)
        null
    }

    companion object {
        const val KEY_TOKEN_DATA = "kUserCenterAccessTokenData"
        private const val HEADER_AUTHORIZATION = "Authorization"
    }
}
