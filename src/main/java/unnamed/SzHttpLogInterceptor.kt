/*
 * OkHttp interceptor that builds one text entry per call and writes it with LogUtils.dTag under
 * the SzHttp tag once the response or the failure is known. The level is set through the
 * constructor block or logLevel and compared by enum order, so each level logs everything the
 * lower ones do. Bodies are copied into the entry only when their media type passes isText, and
 * the response body is read through peekBody.
 */
package unnamed

import com.blankj.utilcode.util.LogUtils
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request and response through LogUtils at the configured [LogLevel]:
 * BASIC is the request line, status and time; HEADERS adds the headers; BODY adds text bodies.
 */
class SzHttpLogInterceptor(block: SzHttpLogInterceptor.() -> Unit = {}) : Interceptor {

    enum class LogLevel { NONE, BASIC, HEADERS, BODY }

    // Declared before init, so NONE is assigned before block runs and a logLevel call inside block
    // is kept.
    private var level = LogLevel.NONE

    init {
        block()
    }

    fun logLevel(level: LogLevel): SzHttpLogInterceptor {
        this.level = level
        return this
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // With NONE there is no logging and no timing, only the call.
        if (level == LogLevel.NONE) return chain.proceed(request)

        val log = StringBuilder("--> ${request.method} ${request.url}\n")
        if (level >= LogLevel.HEADERS) log.appendHeaders(request.headers)
        val requestBody = request.body
        if (level == LogLevel.BODY && requestBody != null && requestBody.contentType().isText()) {
            // Only text bodies of a modest size are copied; uploads are left alone.
            val length = requestBody.contentLength()
            // contentLength is -1 when unknown, which falls outside 0..65536 and is skipped.
            if (length in 0..MAX_BODY_LOG) {
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                log.append(buffer.readString(StandardCharsets.UTF_8)).append('\n')
            }
        }

        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            log.append("<-- HTTP FAILED: $e")
            LogUtils.dTag(TAG, log.toString())
            // The failure is logged first, then rethrown unchanged.
            throw e
        }
        // Only chain.proceed is timed, not the building of the log.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        log.append("<-- ${response.code} ${response.message} ${response.request.url} (${tookMs}ms)\n")
        if (level >= LogLevel.HEADERS) log.appendHeaders(response.headers)
        // Any Content-Encoding other than identity, gzip for instance, means compressed bytes, so
        // such a body is not shown.
        val encoded = response.header("Content-Encoding")?.let { !it.equals("identity", true) } ?: false
        if (level == LogLevel.BODY && !encoded && response.body?.contentType().isText()) {
            // peekBody copies at most 64 KiB without consuming the body, so the caller can still
            // read all of it.
            log.append(response.peekBody(MAX_BODY_LOG).string())
        }
        LogUtils.dTag(TAG, log.toString())
        return response
    }

    private fun StringBuilder.appendHeaders(headers: Headers) {
        for (i in 0 until headers.size) {
            // The token is not written to the log.
            val value = if (headers.name(i).equals("Authorization", true)) "██" else headers.value(i)
            append(headers.name(i)).append(": ").append(value).append('\n')
        }
    }

    private fun MediaType?.isText(): Boolean {
        if (this == null) return false
        return type == "text" || subtype.contains("json") || subtype.contains("xml") ||
            subtype.contains("x-www-form-urlencoded") || subtype.contains("plain")
    }

    private companion object {
        const val TAG = "SzHttp"
        const val MAX_BODY_LOG = 64L * 1024
    }
}
