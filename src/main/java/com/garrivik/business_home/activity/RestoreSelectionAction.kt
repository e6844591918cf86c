/*
 * Restores the viewer's selection visuals once a tool popup has been dismissed.
 */
package com.garrivik.business_home.activity

class RestoreSelectionAction(private val activity: ModelFileViewerActivity) : () -> Unit {
    override fun invoke() {
        activity.restoreSelectionVisualAfterToolPopupDismiss()
    }
}
