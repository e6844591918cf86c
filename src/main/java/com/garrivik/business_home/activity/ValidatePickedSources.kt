/*
 * Checks the picked URIs against the known source file list and returns the activity's String?
 * result unchanged.
 */
package com.garrivik.business_home.activity

import android.net.Uri
import com.garrivik.business_home.popup.SourceFileListPopup

/**
 * 校验本次选中的本地文件；优先使用弹窗中的当前文件列表，否则使用 allSourceFiles。
 */
class ValidatePickedSources(
    private val activity: ModelFileViewerActivity,
    private val effectiveUris: List<Uri>,
    private val partsPopup: SourceFileListPopup?,
) {
    suspend operator fun invoke(): String? {
        // Falls back to allSourceFiles when the popup is null or when its currentFiles() returns
        // null.
        val allList = partsPopup?.currentFiles() ?: activity.allSourceFiles
        return activity.validatePickedLocalSourceFiles(effectiveUris, allList)
    }
}
