/*
 * Builds Retrofit instances and caches them per base URL, over one OkHttp client with logging,
 * cookie and token interceptors. initConfig must run for a base URL before getService or
 * getUploadService, which both throw otherwise. Upload services are cached apart and use a client
 * with longer timeouts.
 */
package com.garrivik.lib_common.net

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.net.config.LocalCookieJar
import com.garrivik.lib_common.net.config.TokenInterceptor

import java.util.concurrent.TimeUnit

import kotlin.UninitializedPropertyAccessException

import okhttp3.Dispatcher
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import unnamed.LiveDataCallAdapterFactory
import unnamed.SzHttpLogInterceptor

object KtRetrofit {
    private val mOkClient = OkHttpClient.Builder()
        .callTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .followRedirects(false)
        .addNetworkInterceptor(SzHttpLogInterceptor { logLevel(SzHttpLogInterceptor.LogLevel.BODY) })
        .cookieJar(LocalCookieJar())
        .addInterceptor(TokenInterceptor())
        .dispatcher(Dispatcher().apply {
            maxRequests = 64
            maxRequestsPerHost = 10
        })
        .build()
    /**
     * newBuilder keeps the base client's interceptors, cookie jar and dispatcher, and changes only
     * the timeouts, such as a 30-minute write for large uploads.
     */
    private val mUploadClient = mOkClient.newBuilder()
        .callTimeout(30, TimeUnit.MINUTES)
        .writeTimeout(30, TimeUnit.MINUTES)
        .readTimeout(2, TimeUnit.MINUTES)
        .build()

    private val retrofitMap = mutableMapOf<String, Retrofit>()
    private val uploadRetrofitMap = mutableMapOf<String, Retrofit>()

    /**
     * initConfig and getUploadService both use this one builder, and each sets baseUrl and client
     * on it again before building.
     */
    private val retrofitBuilder = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .client(mOkClient)


    fun initConfig(baseUrl: String, okClient: OkHttpClient = mOkClient): KtRetrofit {
        val build = retrofitBuilder
            .baseUrl(baseUrl)
            .client(okClient)
            .build()
        // Calling again with the same baseUrl replaces the cached instance.
        retrofitMap[baseUrl] = build
        return this
    }

    fun <T> getService(baseUrl: String, serviceClazz: Class<T>): T {
        LogUtils.d("baseUrl: $baseUrl")
        val retrofit = retrofitMap[baseUrl] ?: throw UninitializedPropertyAccessException("Retrofit必须初始化，需要配置baseURL")
        return retrofit.create(serviceClazz)
    }

    fun <T> getUploadService(baseUrl: String, serviceClazz: Class<T>): T {
        // The upload instance is built separately, yet an upload still needs an earlier initConfig
        // for this URL.
        if (retrofitMap[baseUrl] == null) {
            throw UninitializedPropertyAccessException("Retrofit必须初始化，需要配置baseURL")
        }
        // Built on the first upload request for a URL and reused after that.
        val retrofit = uploadRetrofitMap[baseUrl] ?: retrofitBuilder
            .baseUrl(baseUrl)
            .client(mUploadClient)
            .build()
        uploadRetrofitMap[baseUrl] = retrofit
        return retrofit.create(serviceClazz)
    }
}
