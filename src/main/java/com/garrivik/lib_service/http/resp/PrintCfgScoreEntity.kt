/*
 * Holds one print configuration entry from an HTTP response, with nested nozzle sizes and an
 * optional comment that carries images. Every nested type implements Serializable, so the whole
 * tree can be serialized together, and @Keep stops code shrinking from removing or renaming the
 * classes.
 */
package com.garrivik.lib_service.http.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PrintCfgScoreEntity(
    val consumablesCount: Double,
    val deviceModel: String,
    val id: String,
    val mainImage: String,
    val modelId: String,
    val modelName: String,
    val modelStatus: Int,
    val nozzle: List<Nozzle>,
    val plateCount: Int,
    val printConfigId: String,
    val printConfigName: String,
    val printDuration: Int,
    val comment:Comment?,
):Serializable{
    @Keep
    data class Nozzle(
        val size: Double
    ):Serializable
    /**
     * The entity's comment field is nullable, so any code that reads it must handle an entry that
     * has no Comment.
     */
    @Keep
    data class Comment(
        val commentId: String,
        val comment: String,
        val imgs: List<Image>,
        val rate: Float
    ):Serializable{
        @Keep
        data class Image(
            val url: String,
            val key: String,
            val bucket: String,
            val source: String,
            val aspectRatio: Float,
            val format: String
        ):Serializable
    }

}
