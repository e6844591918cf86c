/*
 * Logs every uncaught exception with its full cause chain, then passes it on to whatever default
 * handler was installed before. init() must be called to install it, and it skips the swap when
 * the current handler is already this object. That keeps defaultHandler from pointing back at
 * itself, which would make uncaughtException call itself forever.
 */
package com.garrivik.lib_common.util

import com.blankj.utilcode.util.LogUtils
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.Thread.UncaughtExceptionHandler

object CrashHandler : UncaughtExceptionHandler {

    private const val TAG = "CrashHandler"
    private var defaultHandler: UncaughtExceptionHandler? = null

    fun init() {
        val current = Thread.getDefaultUncaughtExceptionHandler()
        if (current !is CrashHandler) {
            defaultHandler = current
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            writeFullStackTrace(pw, throwable)
            pw.flush()
            LogUtils.eTag(TAG, sw.toString())
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "CrashHandler error: ${e.message}")
        }
        // If no handler was installed before init(), the exception stops here after logging.
        defaultHandler?.uncaughtException(thread, throwable)
    }

    /** 输出异常及其完整的 cause 链 */
    private fun writeFullStackTrace(pw: PrintWriter, throwable: Throwable?) {
        var current = throwable
        var isFirst = true
        while (current != null) {
            if (!isFirst) pw.print("Caused by: ")
            isFirst = false
            pw.println(current)
            current.stackTrace.forEach { element ->
                pw.println("\tat $element")
            }
            current = current.cause
        }
    }

}
