/*
 * Completes a comment submission after images have been uploaded. The upload configs it receives
 * are combined with those previously saved images whose url matches a picked item's path. The
 * combined image list is then sent together with the current rating and text.
 */
package com.garrivik.business_profile.activity.printscore

import com.garrivik.lib_service.http.req.ModelCommentParam
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import com.luck.picture.lib.entity.LocalMedia

import kotlinx.coroutines.flow.FlowCollector

internal class UploadConfigCollector(
    private val result: List<LocalMedia>,
    private val activity: PrintScoreEditActivity,
) : FlowCollector<List<ModelUploadConfig>> {
    override suspend fun emit(value: List<ModelUploadConfig>) {
        // An empty upload result returns early, so no comment is posted in that case.
        if (value.isEmpty()) return
        val imgList = mutableListOf<ModelUploadConfig>()
        value.forEach {
            imgList.add(ModelUploadConfig(it.url, it.key, it.source, it.bucket))
        }
        // A saved image is added once for each picked media whose path equals its url, so a url
        // matched by two picked items is added twice.
        result.forEach {
            activity.entity?.comment?.imgs?.forEach { config ->
                if (it.path == config.url) {
                    imgList.add(ModelUploadConfig(config.url, config.key, config.source, config.bucket))
                }
            }
        }

        // The comment id is taken from the existing comment, which stays null when there is none.
        val modelCommentParam = ModelCommentParam(
            activity.binding.ratingBar.rating.toDouble(),
            activity.binding.tvAddComment.text.toString(),
            imgList,
            activity.entity?.modelId ?: "",
            activity.entity?.printConfigId ?: "",
            activity.entity?.comment?.commentId,
        )
        activity.printScoreVM.addComment(modelCommentParam)
    }
}
