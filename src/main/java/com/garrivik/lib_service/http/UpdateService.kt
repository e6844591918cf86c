/*
 * Declares two update GETs. getVersion checks for a newer version, and getDownloadUrl fetches
 * where to get a build. Both identify the app by the same query strings.
 */
package com.garrivik.lib_service.http

import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_service.http.resp.DownloadRsp
import com.garrivik.lib_service.http.resp.VersionInfoModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface UpdateService {
    @GET("/api/updates/download_url")
    fun getDownloadUrl(
        @Query("app_id") app_id: String,
        @Query("platform") platform: String,
        @Query("version") version: String,
        @Query("entity_id") entity_id: String
    ): Call<BaseModel<DownloadRsp>>

    /**
     * Sends the same four queries as getDownloadUrl, plus channel.
     */
    @GET("/api/updates/check")
    fun getVersion(
        @Query("app_id") app_id: String,
        @Query("platform") platform: String,
        @Query("version") version: String,
        @Query("entity_id") entity_id: String,
        @Query("channel") channel: String,
    ): Call<BaseModel<VersionInfoModel>>
}
