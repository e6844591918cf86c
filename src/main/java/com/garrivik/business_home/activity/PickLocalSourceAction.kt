/*
 * Launches the activity's local file picker, filtered by the MIME types the activity supplies.
 */
package com.garrivik.business_home.activity

class PickLocalSourceAction(private val activity: ModelFileViewerActivity) : () -> Unit {
    override fun invoke() {
        activity.pickLocalSourceFileLauncher.launch(activity.localSourcePickMimeTypes())
    }
}
