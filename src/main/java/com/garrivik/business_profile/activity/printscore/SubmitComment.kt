/*
 * Submits the user's rating and comment for a print config. Locally picked files are uploaded
 * first, and UploadConfigCollector then sends the comment once upload data arrives. When no local
 * path remains, the comment is sent directly with only the previously saved images that are still
 * picked.
 */
package com.garrivik.business_profile.activity.printscore

import com.garrivik.lib_service.http.req.ModelCommentParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

internal suspend fun PrintScoreEditActivity.submitComment(result:List<LocalMedia>) {
    // Entries with an empty realPath, or one starting with "http", are left out of the upload
    // list.
    val pathList = result.filter {
        !it.realPath.isNullOrEmpty() && !it.realPath.startsWith("http")
    }.map {
        // Compressed media contribute their compressPath; all others contribute their realPath.
        if (it.isCompressed) it.compressPath else it.realPath ?: ""
    }
    val param = ModelUploadConfigParam(
        pathList.toMutableList(),
        "user_comment_upload",
        "application/octet-stream"
    )
    val filePathList = pathList.filter { it.isNotEmpty() }.map { File(it) }.also {
        // If no non-empty local path is left, the upload step is skipped and the comment is built
        // here.
        if (it.isEmpty()) {
            val imgList = mutableListOf<ModelUploadConfig>()
            // For example, if two images were saved earlier and only one of them is still among
            // the picked media by url, only that one is sent.
            entity?.comment?.imgs?.filter { config ->
                // Only existing images still present in the picked list are kept.
                result.any { media -> media.realPath == config.url }
            }?.forEach { config ->
                imgList.add(ModelUploadConfig(config.url, config.key, config.source, config.bucket))
            }
            val modelCommentParam = ModelCommentParam(
                binding.ratingBar.rating.toDouble(),
                binding.tvAddComment.text.toString(),
                imgList,
                entity?.modelId ?: "",
                entity?.printConfigId ?: "",
                entity?.comment?.commentId,
            )
            printScoreVM.addComment(modelCommentParam)
            // This return exits submitComment itself, not just the also block, so no upload is
            // started.
            return
        }
    }
    // Otherwise, each non-empty path is uploaded as a File, and the collector finishes the
    // submission.
    messageVM.uploadConfig(param, filePathList)
        .collect(UploadConfigCollector(result, this@submitComment))
}
