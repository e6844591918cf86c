/*
 * Serializable node of a source tree, where children nest more SourceFile entries and text fields
 * default to empty strings.
 */
package com.garrivik.lib_service.http.resp

import android.graphics.Bitmap

import java.io.Serializable

class SourceFile : Serializable {
    var children: List<SourceFile>? = null
    var id: String = ""
    var name: String = ""
    var type: String = ""
    var fileCount: String = "" //资源包文件数量
    var imageUrl: String? = ""
    var createdAt: String = ""

    var fileInfo: FileInfo? = null
    /**
     * Being transient, the bitmap is skipped by Java serialization, so it comes back null after
     * deserialization.
     */
    @Transient var thumb: Bitmap? = null
    var downloadState: Int = 0
    var select: Boolean = false
}
