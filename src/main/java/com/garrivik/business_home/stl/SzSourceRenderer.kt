/*
 * Lays source-file models out on one print bed through SourceFilePlateLayout and enables
 * wipe-tower synthesis with a 10 mm corner offset.
 */
package com.garrivik.business_home.stl

/**
 * 源文件场景渲染器：把源文件模型排布在单个打印盘上，多色时合成擦料塔。
 *
 * @see SzModelRenderer
 */
class SzSourceRenderer : SzMultiSelectModelRenderer() {
    /**
     * Returns true only when the model asks for single-plate layout, so prepareModelForScene then
     * adds no default plate.
     */
    override fun tryLayoutSourceFilesOnSinglePlate(m: ThreeMfModel): Boolean {
        if (!m.layoutAsSourceFilesOnSinglePlate) return false
        if (m.instances.isEmpty()) {
            SourceFilePlateLayout.prepareEmptySinglePlate(m)
            rebuildSingleEmptyPlateBed(m)
        } else {
            SourceFilePlateLayout.applyLayoutOnPrintBed(m)
            rebuildAllPlatesLayoutFromDisplaySpace(m)
        }
        return true
    }

    override fun shouldSynthesizeWipeTowersWhenMultiColor(m: ThreeMfModel): Boolean = true

    override fun wipeTowerPrintableCornerOffsetMm(): Float = 10f
}
