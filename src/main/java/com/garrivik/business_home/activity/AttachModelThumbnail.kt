/*
 * Hands the activity's current model and a 56 dp size, converted to pixels, to
 * MeshInstanceThumbnails.attach.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.stl.MeshInstanceThumbnails
import com.garrivik.lib_common.util.DisplayUtil

internal fun ModelViewerActivity.attachModelThumbnail() {
    MeshInstanceThumbnails.attach(
        model,
        DisplayUtil.dp2px(56f),
    )
}
