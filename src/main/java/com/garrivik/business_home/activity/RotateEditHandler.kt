/*
 * Handles live rotate popup edits by storing the raw axis texts and applying them to the selected
 * model on the GL queue.
 */
package com.garrivik.business_home.activity

internal class RotateEditHandler(
    private val activity: ModelViewerActivity,
) : (String, String, String) -> Unit {
    override fun invoke(sx: String, sy: String, sz: String) {
        // Stored so the commit handler can reparse the same texts later.
        activity.curRx = sx
        activity.curRy = sy
        activity.curRz = sz
        activity.glView.queueEvent {
            val nx = activity.parseEditableFloat(sx)
            val ny = activity.parseEditableFloat(sy)
            val nz = activity.parseEditableFloat(sz)
            if (nx != null && ny != null && nz != null) {
                activity.renderer.trySetSelectedModelEulerZyxDeg(nx, ny, nz, false)
            }
        }
    }
}
