/*
 * Downloads one SourceFile through the view model and reports batch progress. Concurrent instances
 * share the activity's atomicInteger as a completion counter, and selectFiles.size is the total.
 */
package com.garrivik.business_home.activity

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_service.http.resp.SourceFile
import kotlinx.coroutines.flow.first

/**
 * 单文件下载协程：下载完成后更新进度弹窗，返回文件与本地路径。
 */
private class DownloadSourceFileCoroutine(
    private val file: SourceFile,
    private val activity: ModelFileViewerActivity,
    private val selectFiles: List<SourceFile>,
) {
    suspend operator fun invoke(): Pair<SourceFile, String> {
        // A missing fileInfo or url becomes an empty string, which is still passed to the
        // download.
        val cdnUrl = file.fileInfo?.url.orEmpty()
        LogUtils.d("下载文件: ${file.name}, url=$cdnUrl")
        val bundlePath = activity.viewModel.downloadSourceFile(activity, cdnUrl).first()
        // incrementAndGet keeps the count correct when downloads finish concurrently; for example,
        // the third of five completions posts 3 to 5.
        val completed = activity.atomicInteger.incrementAndGet()
        if (activity.loadingPopup.isShow()) {
            // The popup update is posted to the main thread through the handler.
            activity.mainHandler.post {
                activity.progressPopup.update(completed to selectFiles.size)
            }
        }
        return file to bundlePath
    }
}
