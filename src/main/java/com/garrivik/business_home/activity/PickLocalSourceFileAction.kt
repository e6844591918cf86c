/*
 * Launches the activity's pick launcher with the MIME types from localSourcePickMimeTypes.
 */
package com.garrivik.business_home.activity

/**
 * 打开系统文件选择器，选择本地源文件。
 */
private class PickLocalSourceFileAction(
    private val activity: ModelFileViewerActivity,
) : () -> Unit {
    override fun invoke() {
        activity.pickLocalSourceFileLauncher.launch(activity.localSourcePickMimeTypes())
    }
}
