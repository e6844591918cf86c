package com.garrivik.business_home.stl

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Source-file placement on the printer's bed: inside/outside checks and the uniform fit-to-bed scale. */
@RunWith(RobolectricTestRunner::class)
class PlateLayoutRulesTest {

    @After fun tearDown() { stopKoin() }

    private val bed = SourceFilePlateLayout.bedSizeForDevice("Adventurer 5M")

    private fun laidOut(edge: Float) =
        SourceFilePlateLayout.mergeAndLayout(listOf(TestModels.twoPart3mf(edge = edge).absolutePath), bed.first, bed.second, bed.third, "two.3mf")
            .also { SourceFilePlateLayout.applyLayoutOnPrintBed(it) }

    private fun spans(m: ThreeMfModel) =
        ThreeMfParser.worldAabbForInstances(m.instances, m.meshes).let { (low, high) -> FloatArray(3) { high[it] - low[it] } }

    @Test
    fun smallFileFitsOversizeIsScaledUniformlyButNotBelowTheFloor() {
        assertEquals(Triple(220f, 220f, 220f), bed)
        val small = laidOut(10f)
        assertFalse(SourceFilePlateLayout.hasAnyPartOutOfPrintableBed(small))
        assertEquals(1f, SourceFilePlateLayout.scaleAllPartsUniformToFitBed(small), 0f)

        // 300 mm wide: the 199.8 mm printable width needs about 0.66, below the default floor of 0.7
        val clamped = laidOut(100f)
        assertTrue(SourceFilePlateLayout.hasAnyPartOutOfPrintableBed(clamped))
        assertEquals(0.7f, SourceFilePlateLayout.scaleAllPartsUniformToFitBed(clamped), 1e-4f)
        assertTrue(SourceFilePlateLayout.hasAnyPartOutOfPrintableBed(clamped))

        val fitted = laidOut(100f)
        val s = SourceFilePlateLayout.scaleAllPartsUniformToFitBed(fitted, minScaleFactor = 0.5f)
        assertTrue("scale $s", s > 0.5f && s < 0.7f)
        assertFalse(SourceFilePlateLayout.hasAnyPartOutOfPrintableBed(fitted))
        // uniform: both parts keep their cube shape, so the height is a third of the width
        assertEquals(spans(fitted)[0] / 3f, spans(fitted)[2], 0.05f)
    }

    @Test
    fun partThinnerThanAMillimetreIsReadAsCentimetresAndScaledHundredfold() {
        // 0.5 mm cubes: 1.5 mm wide, 0.5 mm deep and high
        val tiny = laidOut(0.5f)
        assertEquals(150f, spans(tiny)[0], 0.1f)
        assertEquals(50f, spans(tiny)[2], 0.1f)
        assertFalse(SourceFilePlateLayout.hasAnyPartOutOfPrintableBed(tiny))
    }
}
