/*
 * Pins down how the serverData and serverRsp extensions turn Retrofit calls into results.
 * serverData keeps server-side error codes inside DataResult.Success as a BaseModel, both for a
 * 422 sent with HTTP 200 and for an HTTP 401 whose body parses. serverRsp exposes the HTTP status
 * and message as ApiErrorResponse. A service pointed at an address with no server yields
 * DataResult.Error and errorCode -1. onFailure skips an Error that wraps a CancellationException.
 */
package com.garrivik.lib_service

import com.garrivik.lib_common.net.KtRetrofit
import com.garrivik.lib_common.net.model.ApiErrorResponse
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.onFailure
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.req.SendEmailCodeParam
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.serverData
import unnamed.serverRsp

/** How unnamed.serverData / serverRsp map server answers and failures (DataResult, ApiResponse, BaseModel). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LibTestApp::class)
class NetResultRulesTest {
    @Before fun setUp() { StandIn.start() }
    @After fun tearDown() { SpUtil.clearAll(); stopKoin() }

    @Test fun serverErrorsStayReadableAsBaseModel() {
        // code 422 with field errors over HTTP 200
        val invalid = runBlocking { GlobalContext.get().get<ProfileService>().sendEmailCode(SendEmailCodeParam("not-an-email", "register")).serverData() }
        // This is Success despite the refusal, so callers must read body.code to see that the
        // server rejected the request.
        val body = (invalid as DataResult.Success).data
        assertEquals(422, body.code)
        // errors holds per-field messages keyed by field name, so an invalid email gives an
        // "email" entry.
        assertTrue((body.errors as Map<*, *>).containsKey("email"))
        // HTTP 401 whose JSON body decodes to the declared type
        val refused = runBlocking { GlobalContext.get().get<CommonService>().getCreatorSelfProfile().serverData() }
        assertEquals(401, (refused as DataResult.Success).data.code)
        // serverRsp keeps the HTTP status and the error text
        val raw = runBlocking { GlobalContext.get().get<CommonService>().getCreatorSelfProfile().serverRsp() } as ApiErrorResponse
        assertEquals(401, raw.errorCode)
        assertTrue(raw.message.contains("login required"))
    }

    @Test fun noConnectionIsAnErrorAndCancellationIsNoFailure() {
        // A separate Retrofit instance aimed at an address where no server is expected to answer,
        // so the call fails while connecting.
        val dead = KtRetrofit.initConfig("http://127.0.0.1:9/").getService("http://127.0.0.1:9/", CommonService::class.java)
        assertTrue(runBlocking { dead.getSysI18nList().serverData() } is DataResult.Error)
        // A connection failure has no HTTP status, and serverRsp reports it as -1.
        assertEquals(-1, (runBlocking { dead.getSysI18nList().serverRsp() } as ApiErrorResponse).errorCode)

        var failed = false
        // Cancellation counts as no failure, so a cancelled coroutine does not trigger error
        // handling.
        DataResult.Error(CancellationException()).onFailure { failed = true }
        assertFalse(failed)
    }
}
