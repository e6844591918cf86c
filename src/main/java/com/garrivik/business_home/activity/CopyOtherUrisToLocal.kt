/*
 * Copies every URI in the partition's otherUris list to local storage through the activity and
 * collects the resulting SourceFile and local path pairs.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.stl.ModelViewerObjImportCoordinator
import com.garrivik.lib_service.http.resp.SourceFile

/**
 * 将分区得到的“其他 URI”逐个复制到本地，忽略复制失败的项。
 */
private class CopyOtherUrisToLocal(
    private val partition: ModelViewerObjImportCoordinator.PickedUriPartition,
    private val activity: ModelFileViewerActivity,
) {
    suspend operator fun invoke(): List<Pair<SourceFile, String>> {
        // mapNotNull drops any URI whose copy returns null, so the result can be shorter than
        // otherUris.
        return partition.otherUris.mapNotNull { u ->
            activity.copyModelUriToLocal(u)
        }
    }
}
