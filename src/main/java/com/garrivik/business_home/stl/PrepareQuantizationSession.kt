/*
 * Builds a QuantizationSession from a model file path by loading the preview model and opening the
 * quantizer as two async jobs on Dispatchers.Default in the caller's scope. Both jobs are awaited
 * before returning, so a failure in either propagates out of this function. The model feeds
 * autoColorCount, and all three values go into the session.
 */
package com.garrivik.business_home.stl

import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.stl.ModelColorQuantizationHelper.QuantizationSession
import com.garrivik.business_home.stl.ModelColorQuantizationHelper.autoColorCount
import com.garrivik.business_home.stl.ModelColorQuantizationHelper.loadModelForPreview
import com.garrivik.business_home.stl.ModelColorQuantizationHelper.openQuantizer
import com.garrivik.business_home.stl.ModelColorQuantizationHelper.tracePrefix
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File

/**
 * 后台预处理：并行加载预览模型与打开量化器，并计算 autoColorCount。
 */
suspend fun CoroutineScope.prepareQuantizationSession(
    filePath: String,
): QuantizationSession {
    val file = File(filePath)
    // Fails with IllegalArgumentException before any job starts when the path is missing or names
    // a directory.
    require(file.isFile) { "不可读文件: $filePath" }

    // Start time for the total duration, which covers both jobs and autoColorCount.
    val totalStart = System.nanoTime()

    // openQuantizer 需等 loadModelForPreview 完成后再执行（glb 除外）
    // A 分支：模型加载（loadModelForPreview）
    val previewDeferred = async(Dispatchers.Default) {
        loadModelForPreview(file)
    }

    // B 分支：量化器打开
    val quantizerDeferred = async(Dispatchers.Default) {
        // The extension match ignores case, so "part.GLB" also opens the quantizer without
        // waiting.
        if (!file.extension.equals("glb", ignoreCase = true)) {
            // 如果不是 glb，先等待 previewDeferred
            previewDeferred.await()
        }
        openQuantizer(filePath)
    }

    // 等待模型加载完成后计算 autoColorCount
    val model = previewDeferred.await()
    // For non-glb files this can run while the quantizer job is still opening.
    val autoColorCount = autoColorCount(model)
    LogUtils.d("ModelColorQuant", "${tracePrefix()}autoColorCount=$autoColorCount")

    // Awaited after autoColorCount so that computation overlaps the quantizer opening.
    val quantizer = quantizerDeferred.await()

    val session = QuantizationSession(
        model,
        autoColorCount,
        quantizer,
    )

    // Integer division truncates, e.g. 1_999_999 ns logs as 1ms.
    LogUtils.d("ModelColorQuant", "${tracePrefix()}prepareQuantizationSession total: ${(System.nanoTime() - totalStart) / 1_000_000}ms")
    return session
}
