/*
 * Imports a 3MF model from a local file path and attaches mesh thumbnails sized 56 dp, converted
 * to pixels, before returning it.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.stl.AssimpThreeMfModelLoader
import com.garrivik.business_home.stl.MeshInstanceThumbnails
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.lib_common.util.DisplayUtil
import java.io.File

internal class ThreeMfModelLoader(private val path: String) {
    /**
     * Each call imports the file again on the calling thread; nothing is cached between calls.
     */
    fun load(): ThreeMfModel {
        val newModel =
            AssimpThreeMfModelLoader.importLocalFileSmart(File(path))
        MeshInstanceThumbnails.attach(newModel, DisplayUtil.dp2px(56f))
        return newModel
    }
}
