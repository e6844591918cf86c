package com.garrivik.lib_common.ext

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.graphics.drawable.Drawable

/**
 * Glide loads for image views. [data] may be a url or path String, a File, a Uri, a drawable
 * resource id or a Drawable; a 0 placeholder or error id means none.
 */
fun ImageView.load(
    url: Any?,
    placeHolder: Int = 0,
    error: Int = placeHolder,
    overrideWidth: Int = 0,
    overrideHeight: Int = 0,
) {
    request(url, placeHolder, error, overrideWidth, overrideHeight)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun ImageView.load(url: String, placeholder: Int) {
    load(url, placeHolder = placeholder)
}

fun load(imageView: ImageView, url: Any?) {
    imageView.load(url)
}

/**
 * Like [load] but scaled to fit inside the view without cropping.
 */
fun ImageView.loadInside(url: Any?, placeHolder: Int = 0) {
    request(url, placeHolder, placeHolder).centerInside().into(this)
}

/**
 * No fade; [thumbnailUrl] is shown while [url] loads.
 */
fun ImageView.loadNoAni(url: Any?, thumbnailUrl: Any? = null) {
    val builder = request(url, 0, 0).dontAnimate()
    if (thumbnailUrl != null && thumbnailUrl != "") {
        builder.thumbnail(Glide.with(this).load(thumbnailUrl).dontAnimate())
    }
    builder.into(this)
}

fun ImageView.loadNoAnimate(url: Any?, placeHolder: Int = 0) {
    request(url, placeHolder, placeHolder).dontAnimate().into(this)
}

/**
 * The image as it is: no placeholder, no fade, no transformation.
 */
fun ImageView.loadNormal(url: Any?) {
    Glide.with(this).load(url).into(this)
}

@JvmName("loadNormalInto")
fun loadNormal(imageView: ImageView, url: Any?) = imageView.loadNormal(url)

/**
 * Center-cropped with all corners rounded by [radius] px.
 */
fun ImageView.loadRound(url: Any?, radius: Int, placeHolder: Int = 0) {
    request(url, placeHolder, placeHolder)
        .transform(CenterCrop(), RoundedCorners(radius.coerceAtLeast(1)))
        .into(this)
}

/**
 * Decodes at [width] x [height] px (when both are set) instead of the full image size.
 */
fun ImageView.loadThumbnail(
    url: Any?,
    placeHolder: Int = 0,
    error: Int = placeHolder,
    width: Int = 0,
    height: Int = 0,
) {
    request(url, placeHolder, error, width, height).into(this)
}

private fun ImageView.request(
    url: Any?,
    placeHolder: Int,
    error: Int,
    width: Int = 0,
    height: Int = 0,
): RequestBuilder<Drawable> {
    var builder = Glide.with(this).load(url)
    if (placeHolder != 0) builder = builder.placeholder(placeHolder)
    if (error != 0) builder = builder.error(error)
    if (width > 0 && height > 0) builder = builder.override(width, height)
    return builder
}
