/*
 * On confirmation, reloads into the viewer only the chosen files that have a downloaded path. It
 * then makes the chosen list the activity's file list and tracks the click.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.SourceFile
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName

/**
 * 源文件确认回调
 */
class SourceFileListConfirmHandler(private val activity: ModelFileViewerActivity) : (List<SourceFile>) -> Unit {
    override fun invoke(sourceFiles: List<SourceFile>) {
        // Files with no recorded path are dropped; for example, three chosen files with two
        // downloaded give two pairs.
        val paths = sourceFiles.mapNotNull { sf -> activity.sourceFilePathMap[sf]?.let { sf to it } }
        activity.reloadSourceFilesIntoViewer(paths, true)
        activity.allSourceFiles = sourceFiles.toMutableList()
        // 确认成功埋点
        SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "3d_edit", widgetName = "parts")
    }
}
