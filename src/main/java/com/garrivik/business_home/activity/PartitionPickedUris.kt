/*
 * Hands the effective picked URIs to the activity's objImportCoordinator and returns its
 * PickedUriPartition unchanged.
 */
package com.garrivik.business_home.activity

import android.net.Uri
import com.garrivik.business_home.stl.ModelViewerObjImportCoordinator

/**
 * 把系统文件选择器返回的 uris 按 Coordinator 规则分区。
 */
class PartitionPickedUris(
    private val activity: ModelFileViewerActivity,
    private val effectiveUris: List<Uri>,
) {
    suspend operator fun invoke(): ModelViewerObjImportCoordinator.PickedUriPartition =
        activity.objImportCoordinator.partitionPickedUris(effectiveUris)
}
