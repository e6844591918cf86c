/*
 * Downloads one source file chosen in the list popup, inside the activity's lifecycle scope. It
 * waits for the first emitted path and records that path against the file. It then updates that
 * list entry and refreshes both the adapter row and the popup's error view.
 */
package com.garrivik.business_home.activity

import androidx.lifecycle.lifecycleScope
import com.garrivik.business_home.adapter.SourceFileDownloadAdapter
import com.garrivik.business_home.popup.SourceFileListPopup
import com.garrivik.lib_service.http.resp.SourceFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 源文件下载处理
 */
class SourceFileDownloadHandler(private val activity: ModelFileViewerActivity) : (SourceFile, Int, SourceFileDownloadAdapter, SourceFileListPopup) -> Unit {
    override fun invoke(sourceFile: SourceFile, position: Int, adapter: SourceFileDownloadAdapter, popup: SourceFileListPopup) {
        activity.lifecycleScope.launch {
            // A missing file info or URL becomes an empty string, which is passed to the download
            // unchanged.
            val url = sourceFile.fileInfo?.url ?: ""
            val filePath = activity.viewModel.downloadSourceFile(activity, url).first()
            // An empty path adds no map entry, so SourceFileListConfirmHandler later skips this
            // file.
            if (filePath.isNotEmpty()) {
                activity.sourceFilePathMap[sourceFile] = filePath
            }
            // The entry at position is replaced with state 2 even when no path came back, so
            // position must be a valid index into allSourceFiles.
            activity.allSourceFiles[position] = sourceFile.apply { downloadState = 2 }
            adapter.notifyItemChanged(position)
            popup.showErrorView(activity.allSourceFiles)
        }
    }
}
