/*
 * Holds the identity of an image search, either an uploaded image's key, source and bucket or a
 * model id, with a display uri and main image. toBundle and fromBundle share one set of private
 * keys, so an instance can pass through a Bundle between screens or across state saving.
 * ImageSearchResultLogic reads it to build each search request.
 */
package com.garrivik.business_home.helper

import android.net.Uri
import android.os.Bundle

data class ImageSearchUploadedImage(
    val displayUri: Uri? = null,
    val imageKey: String? = "",
    val imageSource: String? = "",
    val imageBucket: String? = "",
    val modelId: String? = "",
    val modelMainImage: String? = ""
) {
    companion object {
        private const val KEY_DISPLAY_URI = "display_uri"
        private const val KEY_IMAGE_KEY = "image_key"
        private const val KEY_IMAGE_SOURCE = "image_source"
        private const val KEY_IMAGE_BUCKET = "image_bucket"
        private const val KEY_MODEL_ID = "modelId"
        private const val KEY_MODEL_MAIN_IMAGE = "modelMainImage"

        /**
         * A missing bundle gives null, like a bundle without the image key.
         */
        fun fromBundle(bundle: Bundle?): ImageSearchUploadedImage? {
            if (bundle == null) return null
            // Returns null unless the image key is present. The other fields, the display uri
            // included, may be null.
            val key = bundle.getString(KEY_IMAGE_KEY) ?: return null
            return ImageSearchUploadedImage(
                displayUri = bundle.getString(KEY_DISPLAY_URI)?.let { Uri.parse(it) },
                imageKey = key,
                imageSource = bundle.getString(KEY_IMAGE_SOURCE),
                imageBucket = bundle.getString(KEY_IMAGE_BUCKET),
                modelId = bundle.getString(KEY_MODEL_ID),
                modelMainImage = bundle.getString(KEY_MODEL_MAIN_IMAGE)
            )
        }
    }

    /**
     * Null fields are stored as null entries, and fromBundle reads them back as null rather than
     * the constructor defaults; a null imageKey makes fromBundle return null.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_DISPLAY_URI, displayUri?.toString())
        putString(KEY_IMAGE_KEY, imageKey)
        putString(KEY_IMAGE_SOURCE, imageSource)
        putString(KEY_IMAGE_BUCKET, imageBucket)
        putString(KEY_MODEL_ID, modelId)
        putString(KEY_MODEL_MAIN_IMAGE, modelMainImage)
    }
}
