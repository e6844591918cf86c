/*
 * Reloads downloaded source files into the viewer, either uploading those in download state 3
 * first or rebuilding the model straight from their local paths. On the upload path, the viewer's
 * current mesh zip paths and path-to-URL map are captured and handed to
 * ReloadSourceFilesCollector, which finishes the reload when the upload flow emits. On the direct
 * path, the model is assembled, stored on the activity and view model, and bound to the viewer
 * through InitSourceModelCallback. Loading is shown before the work and hidden on failure, and
 * cancellation is rethrown after hiding it.
 */
package com.garrivik.business_home.activity

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.resp.SourceFile
import java.io.File
import java.util.concurrent.CancellationException

class ReloadSourceFilesAction(
    private val downloadResults: List<Pair<SourceFile, String>>,
    private val activity: ModelFileViewerActivity,
    private val upload: Boolean,
    private val generation: Int
) {
    suspend fun execute() {
        try {
            if (downloadResults.isEmpty()) return
            // Taken before any model replacement so the collector can merge uploaded paths with
            // what the viewer already shows.
            val existingLocalPathsOnViewer = if (activity.model != null)
                activity.model.meshes.keys.map { meshFile -> meshFile.zipPath }.distinct()
            else
                emptyList()
            val existingPathToUrl = if (activity.model != null) {
                activity.buildLocalPathToUrlMap()
            } else {
                emptyMap()
            }
            if (upload) {
                val toUpload = downloadResults.filter { it.first.downloadState == 3 }
                // With nothing in state 3, the full list goes back to the activity with upload =
                // false rather than uploading an empty list.
                if (toUpload.isEmpty()) {
                    activity.reloadSourceFilesIntoViewer(downloadResults, upload = false)
                    return
                }
                activity.showLoading()
                val sourcePaths = toUpload.map { it.second }
                val tempFiles = sourcePaths.map { File(it) }
                val param = ModelUploadConfigParam(
                    keys = sourcePaths,
                    opType = "model_source_file",
                    contentType = "application/octet-stream"
                )
                activity.viewModel.uploadFile(param, tempFiles).collect(ReloadSourceFilesCollector(
                    generation = generation,
                    activity = activity,
                    downloadResults = downloadResults,
                    existingLocalPathsOnViewer = existingLocalPathsOnViewer,
                    existingPathToUrl = existingPathToUrl,
                    uploadTargets = toUpload
                ))
                return
            }
            activity.showLoading()
            activity.currentMeshes.clear()
            // A missing URL maps to an empty string, so every downloaded local path gets a key.
            val freshUrlMapForDownload = mutableMapOf<String, String>().apply {
                downloadResults.forEach { (file, localPath) ->
                    put(localPath, file.fileInfo?.url ?: "")
                }
            }
            val downloadedLocalPaths = downloadResults.map { it.second }
            val assembled = activity.assembleSourceViewerModel(downloadResults, downloadedLocalPaths, generation)
                ?: return
            val freshModel = assembled.first
            val freshLocalPaths = assembled.second
            val aggregatedMeshes = assembled.third

            activity.model = freshModel
            activity.viewModel.restoreModel(freshModel, freshLocalPaths)

            activity.bindInitSourceModelToViewer(freshUrlMapForDownload,
                InitSourceModelCallback(
                    activity = activity,
                    aggregatedMeshes = aggregatedMeshes,
                    paths = freshLocalPaths
                )
            )
        } catch (e: CancellationException) {
            activity.hideLoading()
            // Rethrown so that coroutine cancellation still propagates to the caller.
            throw e
        } catch (e: Exception) {
            LogUtils.e("源码模型加载失败", e)
            activity.hideLoading()
        } catch (e: OutOfMemoryError) {
            LogUtils.e("源码模型加载内存不足", e)
            activity.hideLoading()
        }
    }
}
