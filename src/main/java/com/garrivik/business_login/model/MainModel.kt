package com.garrivik.business_login.model

import android.content.Context

import com.bumptech.glide.Glide

import java.io.File
import java.util.concurrent.ExecutionException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Download image from url
 * @param context 上下文参数
 * @param url 图片下载链接
 */
@Throws(InterruptedException::class, ExecutionException::class)
suspend fun downloadImage(context: Context, url: String): File {
    // get() blocks the calling thread until Glide finishes, and cancelling the coroutine does not
    // stop it.
    return suspendCancellableCoroutine { continuation ->
        val file: File? = Glide.with(context).asFile().load(url).submit().get()
        // Download failures usually throw from get(); only a null result reaches the exception
        // below.
        if (file != null) {
            continuation.resume(file)
        } else {
            continuation.resumeWithException(Exception("download failed"))
        }
    }
}
