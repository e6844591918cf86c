/*
 * Posts tracking events, one at a time or batched, to a URL the caller supplies on each call
 * instead of a fixed path.
 */
package com.garrivik.lib_service.http

import com.garrivik.lib_common.net.BaseModel
import com.garrivik.track.SZTrackBatchParam
import com.garrivik.track.SZTrackParam
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ReportService {

    @POST
    fun trackEvent(
        @Url baseUrl: String,
        @Body param: SZTrackParam,
    ): Call<BaseModel<Any>>

    @POST
    fun trackEventBatch(
        @Url baseUrl: String,
        @Body param: SZTrackBatchParam,
    ): Call<BaseModel<Any>>
}
