package unnamed

import com.garrivik.lib_common.net.model.ApiResponse
import com.garrivik.lib_common.net.model.DataResult
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.net.support.cache.DbHelper
import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

/**
 * Runs the call off the main thread and gives its body as DataResult.Success. A server error whose
 * body still decodes to the declared type (e.g. a BaseModel with a non-zero code and its field
 * errors) is a Success too, so callers read code and msg the same way. Anything else, a
 * cancellation included, becomes DataResult.Error.
 *
 * With [isCache] a successful body is also kept in DbHelper under the request url, as the JSON of
 * its DataResult.Success, for showing before the next response arrives.
 */
suspend fun <T> Call<T>.serverData(isCache: Boolean = false): DataResult<T> = try {
    val response = withContext(Dispatchers.IO) { execute() }
    val body = response.body()
    when {
        response.isSuccessful && body != null -> DataResult.Success(body).also {
            if (isCache) saveCache(request().url.toString(), it)
        }
        response.isSuccessful -> DataResult.Error(IOException("Empty body: ${request().url}"))
        else -> errorBodyAsResult(response) ?: DataResult.Error(HttpException(response))
    }
} catch (e: Exception) {
    DataResult.Error(e)
}

@JvmName("serverDataOf")
suspend fun <T> serverData(call: Call<T>): DataResult<T> = call.serverData()

/**
 * Runs the call off the main thread and gives its raw outcome as an ApiResponse: success with the
 * body, empty, or error with the HTTP code and error text (code -1 when no response came).
 */
suspend fun <T> Call<T>.serverRsp(): ApiResponse<T> = try {
    ApiResponse.create(withContext(Dispatchers.IO) { execute() })
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    ApiResponse.create(e)
}

@JvmName("serverRspOf")
suspend fun <T> serverRsp(call: Call<T>): ApiResponse<T> = call.serverRsp()

private suspend fun saveCache(url: String, result: DataResult.Success<*>) {
    try {
        val json = Gson().toJson(result)
        withContext(Dispatchers.IO) { DbHelper.insert(url, json.toByteArray(Charsets.UTF_8)) }
    } catch (e: Exception) {
        LogUtils.e("cache $url failed: ${e.message}")
    }
}

private fun <T> Call<T>.errorBodyAsResult(response: Response<T>): DataResult<T>? {
    val type = bodyType() ?: return null
    val text = response.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: return null
    return try {
        @Suppress("UNCHECKED_CAST")
        (Gson().fromJson<Any>(text, type) as T?)?.let { DataResult.Success(it) }
    } catch (e: Exception) {
        null
    }
}

/**
 * The T of the service method's Call<T>, read from the Retrofit invocation.
 */
private fun Call<*>.bodyType(): Type? {
    val method = request().tag(Invocation::class.java)?.method() ?: return null
    return (method.genericReturnType as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
}
