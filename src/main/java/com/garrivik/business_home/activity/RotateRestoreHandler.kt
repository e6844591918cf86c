/*
 * Restores the selection visuals once the rotate popup has been dismissed.
 */
package com.garrivik.business_home.activity

internal class RotateRestoreHandler(
    private val activity: ModelViewerActivity,
) : () -> Unit {
    override fun invoke() { activity.restoreSelectionVisualAfterToolPopupDismiss() }
}
