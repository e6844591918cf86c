/*
 * Restores the selection visuals once the translate popup has been dismissed.
 */
package com.garrivik.business_home.activity

internal class TranslateRestoreHandler(
    private val activity: ModelViewerActivity,
) : () -> Unit {
    override fun invoke() { activity.restoreSelectionVisualAfterToolPopupDismiss() }
}
