/*
 * Runs when the delete confirmation is accepted. Tab index 0 deletes prints, and any other index
 * deletes collections.
 */
package com.garrivik.business_home.activity

import kotlin.jvm.functions.Function0

class PrintManifestActivityDeletePopupAction (
    private val activity: PrintManifestActivity,
) : Function0<Unit> {
    override fun invoke() {
        if (activity.lastIndex == 0) {
            activity.deletePrint()
        } else {
            activity.deleteCollection()
        }
    }
}
