package com.garrivik.lib_common.net.model

import retrofit2.Response

/**
 * A call's raw outcome: the body on HTTP success, the HTTP code and error text otherwise.
 */
sealed class ApiResponse<T> {
    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> =
            ApiErrorResponse(-1, error.message ?: error.javaClass.simpleName)

        fun <T> create(response: Response<T>): ApiResponse<T> {
            if (response.isSuccessful) {
                val body = response.body()
                return if (body == null || response.code() == 204) {
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(body)
                }
            }
            // The error body is kept as sent (often JSON with message / error_description).
            val errorText = response.errorBody()?.string()
            return ApiErrorResponse(
                response.code(),
                if (errorText.isNullOrEmpty()) response.message() else errorText
            )
        }
    }
}

/**
 * HTTP success without a body (e.g. 204).
 */
class ApiEmptyResponse<T> : ApiResponse<T>()

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

/**
 * [errorCode] is the HTTP status, -1 when no response arrived.
 */
data class ApiErrorResponse<T>(val errorCode: Int, val message: String) : ApiResponse<T>()
