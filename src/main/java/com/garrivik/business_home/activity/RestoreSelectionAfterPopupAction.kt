/*
 * Callback that asks the activity to restore selection visuals after a tool popup closes.
 */
package com.garrivik.business_home.activity

internal class RestoreSelectionAfterPopupAction(private val activity: ModelViewerActivity) : () -> Unit {
    override fun invoke() {
        activity.restoreSelectionVisualAfterToolPopupDismiss()
    }
}
