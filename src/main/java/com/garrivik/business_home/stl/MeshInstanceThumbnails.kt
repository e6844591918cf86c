/*
 * Attaches a rendered thumbnail bitmap to each instance of a parsed model that does not already
 * have one. It walks the instances in order, looks up each one's mesh and renders it through
 * MeshInstanceThumbnailGenerator. A local cache lets instances with the same mesh, tint and
 * transform reuse one bitmap. Models above the triangle limit, or a non-positive size, get no
 * thumbnails at all.
 */
package com.garrivik.business_home.stl

import android.graphics.Bitmap

object MeshInstanceThumbnails {
    private const val SKIP_THUMBNAIL_TRIANGLE_THRESHOLD = 80_000L

    fun attach(model: ThreeMfModel, sizePx: Int) {
        // Both checks return before any work, so no instance thumbnail is changed in these cases.
        if (sizePx <= 0 || model.triangleCount > SKIP_THUMBNAIL_TRIANGLE_THRESHOLD) return
        // One bitmap per mesh, tint and model matrix, shared by every matching instance.
        val cache = HashMap<Any, Bitmap>()
        for (inst in model.instances) {
            if (inst.thumbnail != null) continue
            // The matrix is turned into a list so that keys compare element by element; two
            // instances with equal values share a key.
            val cacheKey = listOf(inst.key, inst.tintR, inst.tintG, inst.tintB, inst.modelMatrix.toList())
            val cached = cache[cacheKey]
            if (cached != null) {
                inst.thumbnail = cached
                continue
            }
            // A missing mesh or a null render skips the instance and caches nothing, so a later
            // instance with the same key tries to render again.
            val geo = model.meshes[inst.key] ?: continue
            val bitmap = MeshInstanceThumbnailGenerator.render(
                mesh = geo,
                instance = inst,
                sizePx = sizePx
            ) ?: continue
            cache[cacheKey] = bitmap
            inst.thumbnail = bitmap
        }
    }
}
