/*
 * Row download callback for the source file popup. It downloads one item in the activity's
 * lifecycleScope, records its state and local path, and then refreshes the adapter row and the
 * popup's error view.
 */
package com.garrivik.business_home.activity

import androidx.lifecycle.lifecycleScope
import com.garrivik.business_home.adapter.SourceFileDownloadAdapter
import com.garrivik.business_home.popup.SourceFileListPopup
import com.garrivik.lib_service.http.resp.SourceFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 单个文件的下载回调：调用 ViewModel 下载并更新 allSourceFiles 与 sourceFilePathMap。
 */
private class SourceFileDownloadAction(
    private val activity: ModelFileViewerActivity,
) : (SourceFile, Int, SourceFileDownloadAdapter, SourceFileListPopup) -> Unit {
    override fun invoke(
        item: SourceFile,
        pos: Int,
        adapter: SourceFileDownloadAdapter,
        popup: SourceFileListPopup,
    ) {
        activity.lifecycleScope.launch {
            val cdnUrl = item.fileInfo?.url.orEmpty()
            val outPath = activity.viewModel.downloadSourceFile(activity, cdnUrl).first()
            // An empty path counts as failure: the state becomes 0 and no path entry is added. On
            // success the state becomes 2 and the item maps to its path.
            if (outPath.isNotEmpty()) {
                item.downloadState = 2
                // pos must be a valid index into allSourceFiles, because the same position is
                // refreshed in the adapter.
                activity.allSourceFiles[pos] = item
                activity.sourceFilePathMap[item] = outPath
            } else {
                item.downloadState = 0
                activity.allSourceFiles[pos] = item
            }
            adapter.notifyItemChanged(pos)
            popup.showErrorView(activity.allSourceFiles)
        }
    }
}
