/*
 * Handles a finished 3MF model load for the print activity. It syncs the renderer's device type,
 * then reports the outcome through the activity's button flow. It also reports any part placed off
 * the printable bed. The bed checks run at once on the calling thread, while the emissions are
 * posted to the GL view and launched in the activity's lifecycle scope.
 */
package com.garrivik.business_home.activity

import androidx.lifecycle.lifecycleScope
import com.garrivik.business_home.stl.SourceFilePlateLayout
import com.garrivik.business_home.stl.ThreeMfModel
import kotlinx.coroutines.launch

internal class ShowGlViewModelCallback(
    private val activity: ModelFilePrintActivity,
) : (ThreeMfModel?) -> Unit {
    override fun invoke(model: ThreeMfModel?) {
        // With no device selected, the renderer keeps its previous device type.
        if (activity.nowDevice != null) {
            activity.renderer.updateDeviceType(activity.nowDevice!!.model)
        }
        // Both checks are false for a null model, so a failed load emits only MODEL_LOAD_FAILED.
        val outOfPrintableBed = model != null && SourceFilePlateLayout.hasAnyPartOutOfPrintableBed(model)
        val inPrintableBed = model != null && SourceFilePlateLayout.hasAnyPartInPrintableBed(model)
        // Report the load result, then warn when parts lie outside the printable bed.
        activity.binding.glView.post {
            activity.lifecycleScope.launch {
                activity.btnFlow.emit(if (model == null) BtnState.MODEL_LOAD_FAILED else BtnState.MODEL_LOAD_SUCCEED)
                if (model != null && outOfPrintableBed) {
                    // The in-bed flag is set before OUT_OF_PRINTABLE_BED is emitted, so collectors
                    // reacting to that state can read it.
                    activity.anyPartInPrintableBed = inPrintableBed
                    activity.btnFlow.emit(BtnState.OUT_OF_PRINTABLE_BED)
                }
            }
        }
    }
}
