/*
 * Pairs each received source file with its known local path, loads those pairs in a coroutine, and
 * stores the full list on the activity.
 */
package com.garrivik.business_home.activity

import androidx.lifecycle.lifecycleScope
import com.garrivik.lib_service.http.resp.SourceFile
import kotlinx.coroutines.launch

/**
 * 源文件列表回调：将 SourceFile 与本地路径配对，
 * 加载已下载的源文件并更新源文件列表。
 */
class SourceFileListCallback(
    private val activity: ModelFileViewerActivity
) : (List<SourceFile>) -> Unit {

    override fun invoke(sourceFiles: List<SourceFile>) {
        // Files without a mapped path are not loaded, but they remain in the stored list.
        val pairs = sourceFiles.mapNotNull { sf ->
            activity.sourceFilePathMap[sf]?.let { path -> sf to path }
        }
        activity.lifecycleScope.launch {
            activity.loadDownloadedSourceFiles(pairs)
        }
        activity.allSourceFiles = sourceFiles.toMutableList()
    }
}
