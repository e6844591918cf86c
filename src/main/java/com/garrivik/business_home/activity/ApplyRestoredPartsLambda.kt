/*
 * Wraps the activity as a (List<MeshInstance>) -> Unit function that hands each list unchanged to
 * applyPartSelection.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.stl.MeshInstance

/**
 * 把恢复后的零件列表应用为当前的零件选择。
 */
internal class ApplyRestoredPartsLambda(
    private val activity: OneKeyPrintActivity,
) : (List<MeshInstance>) -> Unit {

    override fun invoke(parts: List<MeshInstance>) {
        activity.applyPartSelection(parts)
    }
}
