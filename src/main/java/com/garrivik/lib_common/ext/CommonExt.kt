package com.garrivik.lib_common.ext

import android.webkit.MimeTypeMap
import java.io.File
import java.net.URLConnection
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

/**
 * Starts [block] on the main thread, from any thread; a failing block does not cancel others.
 */
fun launchMain(block: suspend CoroutineScope.() -> Unit): Job = mainScope.launch(block = block)

/**
 * The MIME type from the file extension, "application/octet-stream" when it is unknown.
 */
fun File.getMimeType(): String {
    val extension = extension.lowercase(Locale.ROOT)
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        ?: URLConnection.guessContentTypeFromName(name)
        ?: "application/octet-stream"
}

/**
 * Joins the ids with commas, skipping nulls: ["1", null, "3"] gives "1,3".
 */
fun List<String?>.toIds(): String = filterNotNull().joinToString(",")

/**
 * Grams with two decimals, e.g. 12.5 gives "12.50g".
 */
fun Number.toWeight(): String = String.format(Locale.US, "%.2fg", toDouble())

@JvmName("weightOf")
fun toWeight(weight: Number): String = weight.toWeight()
