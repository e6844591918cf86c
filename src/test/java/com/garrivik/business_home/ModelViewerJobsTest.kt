/*
 * A Robolectric job test that follows one part from one-key print into the 3D editor and back.
 * Along the way it checks tap selection, the scale, move and rotate popups, and undo, redo and
 * reset. It measures the first instance's slicer transform before any edit, moves the part by 25
 * in x and 15 in y, and then checks the sent transform against that baseline. This shows the
 * editor's change reaches the print request. Waits use ModelJobs.later, which runs the main looper
 * while polling.
 */
package com.garrivik.business_home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garrivik.business_home.ModelJobs.later
import com.garrivik.business_home.ModelJobs.sentParts
import com.garrivik.business_home.activity.ModelViewerActivity
import com.garrivik.flashstudio.Launcher
import com.garrivik.stubserver.CloudTables
import androidx.test.platform.app.InstrumentationRegistry
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelViewerJobsTest {

    @After fun tearDown() { Launcher.end(); stopKoin() }

    @Test
    fun h8_partMovedInThe3dEditorIsPrintedWhereItWasMoved() {
        val a = ModelJobs.oneKeyPrint(ModelJobs.standIns())
        // The baseline transform; entries 12 and 13 of the 16-value matrix are the x and y
        // translation compared at the end.
        val before = a.renderer.buildFinalThreeMfModelFromCurrentTransforms()!!.instances[0]
            .let { a.renderer.toSlicerPayloadTransform(it, it.modelMatrix, 1, a.nowDevice.model, false) }
        a.findViewById<View>(R.id.tvModelDetail).performClick()
        // follow(1) inside the poll picks up the editor activity started by the click.
        assertTrue("3D editor opened", later { Launcher.follow(1); Launcher.reached.last() is ModelViewerActivity })
        val v = Launcher.reached.last() as ModelViewerActivity
        val root = v.window.decorView
        assertTrue("model shown in the editor", later { root.findViewById<View>(R.id.tvSelectAll)?.isShown == true })
        // a tap on the model picks a part (no GL picking: the first), a second tap drops it
        fun tapModel() = root.findViewById<View>(R.id.glView).let { g -> val t = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { g.dispatchTouchEvent(MotionEvent.obtain(t, t, it, g.width / 2f, g.height / 2f, 0)) } }
        // True when n parts are picked: the count text starts with "n/" and llMove is enabled only
        // for n > 0. For example, picked(0) needs "0/..." and a disabled llMove.
        fun picked(n: Int) = later { root.findViewById<TextView>(R.id.tvSelectedCount).text.startsWith("$n/") && root.findViewById<View>(R.id.llMove).isEnabled == n > 0 }
        tapModel()
        assertTrue("a tap selects one part", picked(1))
        tapModel()
        assertTrue("a second tap drops it", picked(0))
        // Selects every part so the tool buttons act on the whole model.
        root.findViewById<View>(R.id.tvSelectAll).performClick()
        // A two-second pause with the looper running; the condition is never true.
        later(2) { false }
        // the scale tool opens its popup
        root.findViewById<View>(R.id.llScale).performClick()
        var scale: com.garrivik.business_home.popup.ModelViewerScalePopup? = null
        // The popup is found among the window's views as the first visible ModelViewerScalePopup.
        assertTrue("scale popup", later { scale = Launcher.views(root).filterIsInstance<com.garrivik.business_home.popup.ModelViewerScalePopup>().firstOrNull { it.isShown }; scale != null })
        scale!!.dismiss()
        later(1) { false }
        fun move() {
            root.findViewById<View>(R.id.llMove).performClick()
            var etX: EditText? = null
            assertTrue("move popup", later { etX = root.findViewById(R.id.etX); etX?.isShown == true })
            val etY = root.findViewById<EditText>(R.id.etY)
            // Reads the x and y shown and writes them back plus 25 and 15 with two decimals.
            // Locale.US keeps the decimal point that toFloat parses, so 110.00 becomes 135.00.
            val x0 = etX!!.text.toString().toFloat(); val y0 = etY.text.toString().toFloat()
            etX!!.setText("%.2f".format(Locale.US, x0 + 25f)); etY.setText("%.2f".format(Locale.US, y0 + 15f))
            root.findViewById<View>(R.id.tvComplete).performClick()
            later(2) { false }
        }
        // the popup's move is one undo step; undo, redo and reset act on the scene
        val (undo, redo, reset) = listOf(R.id.ivUndo, R.id.ivRedo, R.id.tvReset).map { root.findViewById<View>(it) }
        // x translation of the first instance, element 12 of its model matrix.
        fun x() = v.renderer.buildFinalThreeMfModelFromCurrentTransforms()!!.instances[0].modelMatrix[12]
        val sx = x()
        move()
        // After one move, undo and reset are enabled and redo is not, and x has grown by more than
        // 24, which allows slack around 25.
        assertTrue("undo and reset usable", later { undo.isEnabled && reset.isEnabled && !redo.isEnabled && x() > sx + 24f })
        reset.performClick()
        // The confirm button is clicked from inside the poll. While the dialog is absent the safe
        // call yields null, so the poll keeps waiting.
        assertTrue("reset confirm", later { root.findViewById<View>(com.garrivik.lib_resource.R.id.tvConfirm)?.performClick() == true })
        // Reset must return x to within 0.05 of the start and disable both undo and reset, which
        // shows it also clears the undo history.
        assertTrue("reset to the start", later { Math.abs(x() - sx) < 0.05f && !undo.isEnabled && !reset.isEnabled })
        assertTrue("reset drops the selection", picked(0))
        tapModel()
        assertTrue("a tap selects again", picked(1))
        root.findViewById<View>(R.id.tvSelectAll).performClick()
        later(1) { false }
        move()
        undo.performClick()
        // A single undo restores the start x, so the whole move was one step.
        assertTrue("undone", later { Math.abs(x() - sx) < 0.05f && redo.isEnabled && !undo.isEnabled })
        redo.performClick()
        assertTrue("redone", later { x() > sx + 24f && undo.isEnabled && !redo.isEnabled })
        // a turn typed in the rotate popup is the part's whole turn (not added again on complete), one undo step
        fun m() = v.renderer.buildFinalThreeMfModelFromCurrentTransforms()!!.instances[0].modelMatrix.copyOf()
        // copyOf keeps m0 as a snapshot, unaffected by later edits.
        val m0 = m()
        root.findViewById<View>(R.id.llRotate).performClick()
        var rotate: com.garrivik.business_home.popup.ModelRotatePopup? = null
        assertTrue("rotate popup", later { rotate = Launcher.views(root).filterIsInstance<com.garrivik.business_home.popup.ModelRotatePopup>().firstOrNull { it.isShown }; rotate != null })
        rotate!!.findViewById<EditText>(R.id.etZ).setText("90")
        rotate!!.findViewById<View>(R.id.tvComplete).performClick()
        // A 90° turn about z maps the first column (a, b) to (-b, a). For example, (1, 0) becomes
        // (0, 1). A turn applied twice would instead give 180°, where new[0] equals -old[0].
        assertTrue("turned 90 degrees", later { m().let { Math.abs(it[1] - m0[0]) < 0.01f && Math.abs(it[0] + m0[1]) < 0.01f } })
        rotate!!.dismiss()
        undo.performClick()
        // contentEquals requires the exact starting matrix after one undo, so the rotation was a
        // single step.
        assertTrue("turn undone", later { m().contentEquals(m0) })
        // The right title action closes the editor.
        v.findViewById<View>(com.garrivik.lib_common.R.id.tv_right).performClick()
        assertTrue("back on one-key print", later { v.isFinishing })
        // the editor closed: Android resumes the screen below it (Launcher does not drive that)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a)
        // After the manual resume, follow(1) lets Launcher take up the one-key print screen again.
        Launcher.follow(1)
        later(1) { false }
        a.findViewById<View>(R.id.tvPrint).performClick()
        assertTrue("slice job created", later { CloudTables.table("sliceJobs").isNotEmpty() })
        val sent = sentParts().getJSONObject(0).getJSONArray("transform")
        // The sent x and y must differ from the baseline by the moved 25 and 15, within 0.05. Redo
        // left the move in place, and the rotation was undone.
        assertEquals(before[12] + 25f, sent.getDouble(12).toFloat(), 0.05f)
        assertEquals(before[13] + 15f, sent.getDouble(13).toFloat(), 0.05f)
    }
}
