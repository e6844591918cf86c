/*
 * Finishes a source-file reload once the upload flow emits pairs of uploaded object name and local
 * path. It drops results from a superseded load generation and marks matching upload targets as
 * state 2 with new file info. It then builds a local-path-to-URL map from the previous viewer, the
 * already downloaded files and the uploads. Finally it assembles and binds the model for the
 * expected path list.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.FileInfo
import com.garrivik.lib_service.http.resp.SourceFile
import kotlinx.coroutines.flow.FlowCollector

class ReloadSourceFilesCollector(
    private val generation: Int,
    private val activity: ModelFileViewerActivity,
    private val downloadResults: List<Pair<SourceFile, String>>,
    private val existingLocalPathsOnViewer: List<String>,
    private val existingPathToUrl: Map<String, String>,
    private val uploadTargets: List<Pair<SourceFile, String>>
) : FlowCollector<List<Pair<String, String>>> {
    override suspend fun emit(uploaded: List<Pair<String, String>>) {
        // A newer load has started; this result is stale.
        if (generation != activity.sourceFileLoadGeneration) return@emit
        if (uploaded.isEmpty()) {
            activity.hideLoading()
            return@emit
        }

        val allUploadedLocalPaths = uploaded.map { it.second }

        val expectedAfterUpload = activity.mergeUploadedWithExistingLocalPaths(
            allUploadedLocalPaths, downloadResults, existingLocalPathsOnViewer
        )

        for ((minioObject, localPath) in uploaded) {
            // An uploaded path with no matching upload target is not marked here but still enters
            // the URL map below.
            val file = uploadTargets.find { it.second == localPath }?.first
            if (file != null) {
                file.downloadState = 2
                file.fileInfo = FileInfo(
                    url = minioObject,
                    format = file.fileInfo?.format ?: file.type,
                    size = file.fileInfo?.size ?: 0f
                )
                activity.sourceFilePathMap[file] = localPath
            }
        }
        val mergedUrlMap = existingPathToUrl.toMutableMap()
        for ((file, localPath) in downloadResults.filter { it.first.downloadState == 2 }) {
            // For each path the file's own URL wins, then the URL already mapped, then an empty
            // string; the upload entries that follow override all of these.
            mergedUrlMap[localPath] = file.fileInfo?.url ?: mergedUrlMap[localPath] ?: ""
        }
        for ((minioObject, localPath) in uploaded) {
            mergedUrlMap[localPath] = minioObject
        }

        // Each expected path is looked up first in downloadResults, then among all source files
        // through sourceFilePathMap; paths with no file are dropped.
        val aligned = expectedAfterUpload.mapNotNull { localPath ->
            val file = downloadResults.firstOrNull { it.second == localPath }?.first
                ?: activity.allSourceFiles.find { activity.sourceFilePathMap[it] == localPath }
            if (file != null) Pair(file, localPath) else null
        }
        val assembled = activity.assembleSourceViewerModel(aligned, expectedAfterUpload, generation)
            ?: return@emit
        val freshModel = assembled.first
        val freshLocalPaths = assembled.second
        val aggregatedMeshes = assembled.third

        activity.model = freshModel
        activity.viewModel.restoreModel(freshModel, freshLocalPaths)
        activity.bindInitSourceModelToViewer(mergedUrlMap, InitSourceModelCallback(
            activity = activity,
            aggregatedMeshes = aggregatedMeshes,
            paths = freshLocalPaths
        ))
    }
}
