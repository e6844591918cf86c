/*
 * Keeps a loaded 3MF scene on the CPU as a list of draw instances that hold copied matrices, tints
 * and plate ids; moves, turns and scales edit those matrices in place. Every edit goes through
 * editTargets, which snapshots all matrices for undo, redo and tool-popup history, recomputes the
 * placement mark and pushes centre, span and angle values to the listeners. Selection is a primary
 * draw index that overridable hooks can widen. Snapshot builders map the edited matrices back onto
 * copies of the model for export or slicing.
 */
package com.garrivik.business_home.stl

import android.content.res.AssetManager
import android.graphics.Color
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.max

private const val AD5M_BED_MODEL_ASSET = "garrivik_ad5m_buildplate_model.stl"
private const val AD5M_BED_TEXTURE_ASSET = "garrivik_ad5m_buildplate_texture.png"
private const val AD5X_BED_TEXTURE_ASSET = "garrivik_ad5x_buildplate_texture.png"
private const val C5_BED_MODEL_ASSET = "garrivik_c5_buildplate_model.stl"
private const val C5_BED_TEXTURE_ASSET = "garrivik_c5_buildplate_texture.png"

/** OpenGL ES 3.0 [GLES30.GL_UNSIGNED_INT] */
private const val GL_UNSIGNED_INT = 5125
private const val PRINTABLE_BED_GRID_DIVISIONS = 22
private const val PRINTABLE_BED_GRID_LINE_WIDTH_RATIO = 0.022f
/** 每个可打印板上方网格线的顶点数 */
private const val PRINTABLE_BED_GRID_VERTS_PER_PLATE = 276
private const val PRINTABLE_BED_GRID_COLOR = 0.58f
private const val BED_SURFACE_Z_CLEARANCE_MM = 0.12f
private const val GIZMO_DEGREE_COUNT = 360
private const val GIZMO_DRAG_GEOMETRY_FLOATS = 3240
private const val GIZMO_DRAG_RING_FLOATS = 1080
private const val GIZMO_DRAG_TICK_FLOATS = 2160
private const val GIZMO_FLOAT_COUNT = 594
private const val GIZMO_LINE_BUFFER_FLOAT_CAPACITY = 3240
private const val GIZMO_RING_SEGMENTS = 64
private const val GIZMO_VERTEX_COUNT = 198
/**
 * The smallest target span, in mm, that trySetSelectedModelWorldAabbSpanMm accepts.
 */
private const val MIN_SELECTED_MODEL_AABB_SPAN_MM = 1.0f
private const val TAG = "SzModelRenderer"

/**
 * 模型场景渲染器：持有场景模型、选中状态、变换历史与各回调。
 * OpenGL 绘制不在此重建（GL 表面只清屏），场景数据、选择与变换由 CPU 维护，供上层读取与导出。
 */
open class SzModelRenderer : GLSurfaceView.Renderer {

    var userZoom: Float = 1f
    var defaultColorIndices: IntArray = IntArray(0)

    /**
     * PendingModelApplyAction compares the generation it captured with this value; on a mismatch,
     * its prepared model is dropped in favour of the queued one.
     */
    @Volatile
    var simplifyGeneration: Int = 0
    /**
     * While this is true, queueModel only stores the model and leaves applying it to
     * PendingModelApplyAction.
     */
    @Volatile
    var asyncSimplifyInFlight: Boolean = false

    var modelPlacementMark: ModelPlacementMark = ModelPlacementMark.CONFORMING
        private set

    private var assetManager: AssetManager? = null
    private var deviceModel: String? = null
    private var flowData: Any? = null

    private var scene: ThreeMfModel? = null
    /**
     * Holds the matrices as they were at load or at the last history reset; resetSceneToBaseline
     * returns to them, and the third history flag compares against them.
     */
    private var baseline: List<FloatArray> = emptyList()
    /**
     * Only the latest queued model, colour and callback are kept; a second queueModel before apply
     * replaces the first.
     */
    private var pendingModel: Triple<ThreeMfModel, String?, ((ThreeMfModel) -> Unit)?>? = null
    /**
     * Built in the same order as the scene's instances, so snapshots, restores and history entries
     * line up by index.
     */
    private val drawInstances = mutableListOf<DrawInstance>()
    /**
     * Draw index of the primary pick; -1 means nothing is selected.
     */
    private var primaryIndex = -1
    private var rotateGizmoOpen = false

    /**
     * Each entry is a full copy of every draw matrix, taken before a change.
     */
    private val undoStack = ArrayDeque<List<FloatArray>>()
    private val redoStack = ArrayDeque<List<FloatArray>>()
    /**
     * Holds the matrices from before the first unrecorded popup edit, so many live edits become
     * one undo step on commit.
     */
    private var toolPopupStart: List<FloatArray>? = null
    /**
     * Degrees last set by trySetSelectedModelEulerZyxDeg; notifySelection zeroes them whenever it
     * reports a selection.
     */
    private var selectionEuler = FloatArray(3)

    private var rotationListener: ((Float?, Float?, Float?) -> Unit)? = null
    private var translationListener: ((Float?, Float?, Float?, Float?, FloatArray?) -> Unit)? = null
    private var spanListener: ((Float?, Float?, Float?) -> Unit)? = null
    private var toastHandler: ((String) -> Unit)? = null
    private var historyUiListener: ((Boolean, Boolean, Boolean) -> Unit)? = null

    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Set once any move reports a non-zero delta; touchUp then does not treat the gesture as a
     * tap.
     */
    private var touchMoved = false

    // ---- GLSurfaceView.Renderer
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0.95f, 0.95f, 0.95f, 1f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
    }

    // ---- settings
    fun setPlateAssetManager(assets: AssetManager) { assetManager = assets }
    fun updateDeviceType(model: String?) { deviceModel = model }
    fun setFlowData(data: Any?) { flowData = data }
    fun setToastHandler(handler: (String) -> Unit) { toastHandler = handler }
    fun setSceneHistoryUiListener(listener: (Boolean, Boolean, Boolean) -> Unit) {
        historyUiListener = listener
        // Sends the current undo, redo and reset state at once, so a newly attached UI starts in
        // sync.
        notifyHistoryUi()
    }
    fun setSelectedModelRotationEulerDegListener(listener: (Float?, Float?, Float?) -> Unit) { rotationListener = listener }
    fun setSelectedModelTranslationMmListener(listener: (Float?, Float?, Float?, Float?, FloatArray?) -> Unit) { translationListener = listener }
    fun setSelectedModelWorldAabbSpanMmListener(listener: (Float?, Float?, Float?) -> Unit) { spanListener = listener }

    // ---- model loading
    fun queueModel(m: ThreeMfModel?, filamentHex: String?, onRenderComplete: ((ThreeMfModel) -> Unit)? = null) {
        if (m == null) return
        // The check of asyncSimplifyInFlight and the apply both run under the renderer's lock.
        synchronized(this) {
            pendingModel = Triple(m, filamentHex, onRenderComplete)
            if (asyncSimplifyInFlight) return
            applyPendingModelLocked()
        }
    }

    fun applyPendingModelLocked() {
        val p = pendingModel ?: return
        pendingModel = null
        applyPreparedModelLocked(prepareModelForScene(p.first), p.second, p.third)
    }

    fun prepareModelForScene(m: ThreeMfModel): ThreeMfModel {
        // If the subclass layout returns true, plates stay as it set them. Otherwise a model
        // without plates gets one plate from 0 and its distinct root ids; for example, roots 5, 5,
        // 7 give {5, 7}.
        if (!tryLayoutSourceFilesOnSinglePlate(m) && m.plates.isEmpty()) {
            m.plates = listOf(PlateInfo(0, m.instances.map { it.buildRootObjectId }.toSet()))
        }
        return m
    }

    /**
     * Replaces the scene, rebuilds every draw instance, clears selection and history, then takes
     * the baseline from the rebuilt matrices. The callback runs last, after the history listener
     * has been told.
     */
    fun applyPreparedModelLocked(m: ThreeMfModel, filamentHex: String?, onRenderComplete: ((ThreeMfModel) -> Unit)?) {
        scene = m
        drawInstances.clear()
        m.instances.forEach { inst ->
            val rgb = tintOf(inst, filamentHex)
            // Matrices are copied, so edits stay out of the loaded model until a snapshot is
            // built.
            drawInstances += DrawInstance(
                inst.key, inst.modelMatrix.copyOf(), inst.buildRootObjectId, plateOf(m, inst.buildRootObjectId),
                inst.name, rgb[0], rgb[1], rgb[2], inst.select
            )
        }
        primaryIndex = -1; onPickSelectionCleared()
        baseline = snapshotMatrices()
        undoStack.clear(); redoStack.clear(); toolPopupStart = null
        updatePlacementMark()
        onSceneModelApplied(m)
        notifyHistoryUi()
        onRenderComplete?.invoke(m)
    }

    /**
     * Returns the platerId of the first plate that lists the root; 0 when none does or objectIds
     * is null.
     */
    private fun plateOf(m: ThreeMfModel, rootId: Int): Int =
        m.plates.firstOrNull { it.objectIds?.contains(rootId) == true }?.platerId ?: 0

    /**
     * The instance's own filament colour wins over filamentHex, and a '#' is added when missing.
     * For example, FF8000 gives about 1.0, 0.502, 0.0. A null or unparsable colour falls back to
     * the instance tint, with 0.8 for each missing channel.
     */
    private fun tintOf(inst: MeshInstance, filamentHex: String?): FloatArray {
        val hex = inst.filament?.color ?: filamentHex
        val c = hex?.let { runCatching { Color.parseColor(if (it.startsWith("#")) it else "#$it") }.getOrNull() }
        if (c != null) return floatArrayOf(Color.red(c) / 255f, Color.green(c) / 255f, Color.blue(c) / 255f)
        return floatArrayOf(inst.tintR ?: 0.8f, inst.tintG ?: 0.8f, inst.tintB ?: 0.8f)
    }

    // ---- scene access for subclasses
    protected fun sceneDisplayInstances(): List<DrawInstance> = drawInstances.toList()

    protected fun primarySelectedDrawIndex(): Int = primaryIndex

    /**
     * Re-derives every select flag through isDrawIndexInCurrentSelection, then reports the
     * selection to listeners.
     */
    protected fun applyProgrammaticPickSelection(drawIndex: Int) {
        primaryIndex = drawIndex
        drawInstances.forEachIndexed { i, d -> d.select = isDrawIndexInCurrentSelection(i) }
        notifySelection()
    }

    protected fun clearProgrammaticPickSelection() = applyFullPickSelectionClear(true)

    /**
     * Also closes the rotate gizmo; passing notify as false leaves listeners holding their
     * previous values.
     */
    protected fun applyFullPickSelectionClear(notify: Boolean) {
        primaryIndex = -1
        rotateGizmoOpen = false
        drawInstances.forEach { it.select = false }
        onPickSelectionCleared()
        if (notify) notifySelection()
    }

    protected fun drawWorldAabbSelectionWire(min: FloatArray, max: FloatArray) {
        // 选中包围盒线框：GL 绘制不在此重建
    }

    protected fun rebuildSingleEmptyPlateBed(m: ThreeMfModel) {
        if (m.plates.isEmpty()) m.plates = listOf(PlateInfo(0, emptySet()))
    }

    protected fun rebuildAllPlatesLayoutFromDisplaySpace(m: ThreeMfModel) {
        m.instancesInDisplaySpace = true
    }

    // ---- hooks
    protected open fun allowsPickDuringModelEditTool(pickIdx: Int): Boolean = pickIdx == primaryIndex
    /**
     * The defaults give single selection: only the primary index counts, no tap deselects, and
     * picks are not remapped. SzMultiSelectModelRenderer overrides these.
     */
    protected open fun isDrawIndexInCurrentSelection(pickedDrawIndex: Int): Boolean =
        pickedDrawIndex >= 0 && pickedDrawIndex == primaryIndex
    protected open fun tryToggleDeselectPickedDrawIndex(pickedDrawIndex: Int): Boolean = false
    protected open fun adjustPickedDrawIndex(pickedDrawIndex: Int): Int = pickedDrawIndex
    protected open fun onPickSelectionCleared() {}
    protected open fun onSceneModelApplied(m: ThreeMfModel) {}
    protected open fun suppressDefaultSelectionAabb(): Boolean = false
    protected open fun drawSupplementalSelectionAabb(m: ThreeMfModel) {}
    /**
     * Returns every draw instance that shares the primary's build root, so all instances of that
     * root move together; empty with no selection.
     */
    protected open fun dragTargetDrawIndices(): IntArray =
        if (primaryIndex < 0) IntArray(0) else {
            val root = drawInstances.getOrNull(primaryIndex)?.buildRootObjectId
            drawInstances.indices.filter { drawInstances[it].buildRootObjectId == root }.toIntArray()
        }
    protected open fun tryLayoutSourceFilesOnSinglePlate(m: ThreeMfModel): Boolean = false
    protected open fun shouldSynthesizeWipeTowersWhenMultiColor(m: ThreeMfModel): Boolean = false
    protected open fun wipeTowerPrintableCornerOffsetMm(): Float = 0f

    // ---- selection state
    val pickSelectionActive: Boolean get() = primaryIndex >= 0

    val selectedBuildRootObjectId: Int? get() = drawInstances.getOrNull(primaryIndex)?.buildRootObjectId

    /**
     * Distinct roots of all instances the selection hook accepts. The JVM getter is renamed so it
     * does not clash with a getSelectedBuildRootObjectIds() method like the one
     * SzMultiSelectModelRenderer declares.
     */
    val selectedBuildRootObjectIds: List<Int>
        @JvmName("currentSelectedBuildRootObjectIds")
        get() = drawInstances.indices.filter { isDrawIndexInCurrentSelection(it) }
            .map { drawInstances[it].buildRootObjectId }.distinct()

    /**
     * Reading this closes the rotate gizmo; the second value tells whether the gizmo was open
     * before the read.
     */
    val selectedWorldAabbSpanMm: SelectedWorldAabbSpanRead
        get() {
            val closed = rotateGizmoOpen
            rotateGizmoOpen = false
            return SelectedWorldAabbSpanRead(selectedSpan(), closed)
        }

    /**
     * With no selection, returns false and changes nothing; otherwise flips the gizmo and returns
     * its new state.
     */
    fun toggleRotateGizmo(): Boolean {
        if (!pickSelectionActive) return false
        rotateGizmoOpen = !rotateGizmoOpen
        return rotateGizmoOpen
    }

    fun canOpenTranslationInputPopup(): Boolean = pickSelectionActive

    /**
     * Returns the centre of the selected world box in x and y, plus its x and y spans; null with
     * no scene or selection.
     */
    fun querySelectedTrayTranslationMm(): SelectedTrayTranslationMm? {
        val span = selectedSpan() ?: return null
        val (min, max) = selectedAabb() ?: return null
        return SelectedTrayTranslationMm((min[0] + max[0]) / 2f, (min[1] + max[1]) / 2f, span[0], span[1])
    }

    fun restoreModelViewerSelectionVisualState() {
        rotateGizmoOpen = false
        drawInstances.forEachIndexed { i, d -> d.select = isDrawIndexInCurrentSelection(i) }
    }

    // ---- touch
    fun touchDown(x: Float, y: Float) {
        lastTouchX = x; lastTouchY = y; touchMoved = false
    }

    fun touchMove(x: Float, y: Float, dx: Float, dy: Float) {
        lastTouchX = x; lastTouchY = y
        if (dx != 0f || dy != 0f) touchMoved = true
    }

    fun touchUp(cancel: Boolean = false) {
        if (cancel || touchMoved) return
        // 无 GL 拾取：点击在已选与未选之间切换第一个实例
        if (drawInstances.isEmpty() || tryToggleDeselectPickedDrawIndex(0)) return
        // With the base hooks, a tap always selects index 0; the multi-select hooks add or remove
        // its root instead.
        applyProgrammaticPickSelection(adjustPickedDrawIndex(0))
    }

    // ---- transforms
    private fun targets(): List<DrawInstance> = dragTargetDrawIndices().toList().mapNotNull { drawInstances.getOrNull(it) }

    /**
     * Union world box of the drag targets, computed by ThreeMfParser.worldAabbForKeyedMatrices
     * from their keys and current matrices; null without a scene or targets.
     */
    private fun selectedAabb(): Pair<FloatArray, FloatArray>? {
        val m = scene ?: return null
        val t = targets().ifEmpty { return null }
        return ThreeMfParser.worldAabbForKeyedMatrices(t.map { it.key to it.modelMatrix }, m.meshes)
    }

    private fun selectedSpan(): FloatArray? =
        selectedAabb()?.let { (min, max) -> floatArrayOf(max[0] - min[0], max[1] - min[1], max[2] - min[2]) }

    /**
     * Shifts every target so the box centre lands on x, y, leaving z unchanged. For example, a box
     * spanning x 10..30 has centre 20, so a target of 50 gives dx 30.
     */
    fun trySetSelectedModelTrayCenterMm(x: Float, y: Float, recordHistory: Boolean): Boolean {
        val (min, max) = selectedAabb() ?: return false
        val dx = x - (min[0] + max[0]) / 2f
        val dy = y - (min[1] + max[1]) / 2f
        editTargets(recordHistory) { m ->
            val t = FloatArray(16); Matrix.setIdentityM(t, 0); Matrix.translateM(t, 0, dx, dy, 0f)
            multiplyLeft(m, t)
        }
        return true
    }

    fun trySetSelectedModelEulerZyxDeg(x: Float, y: Float, z: Float, recordHistory: Boolean): Boolean {
        val (min, max) = selectedAabb() ?: return false
        val c = floatArrayOf((min[0] + max[0]) / 2f, (min[1] + max[1]) / 2f, (min[2] + max[2]) / 2f)
        // The pivot is the box centre. rotateM and translateM post-multiply, so points first move
        // by -c, then the previous turn is undone in z, y, x order, the new turn is applied in x,
        // y, z order, and the points move back.
        val r = FloatArray(16); Matrix.setIdentityM(r, 0)
        Matrix.translateM(r, 0, c[0], c[1], c[2])
        Matrix.rotateM(r, 0, z, 0f, 0f, 1f)
        Matrix.rotateM(r, 0, y, 0f, 1f, 0f)
        Matrix.rotateM(r, 0, x, 1f, 0f, 0f)
        // the angles are the selection's whole turn since it was picked: undo the turn set before
        Matrix.rotateM(r, 0, -selectionEuler[0], 1f, 0f, 0f)
        Matrix.rotateM(r, 0, -selectionEuler[1], 0f, 1f, 0f)
        Matrix.rotateM(r, 0, -selectionEuler[2], 0f, 0f, 1f)
        Matrix.translateM(r, 0, -c[0], -c[1], -c[2])
        editTargets(recordHistory) { m -> multiplyLeft(m, r) }
        selectionEuler = floatArrayOf(x, y, z)
        rotationListener?.invoke(x, y, z)
        return true
    }

    fun trySetSelectedModelWorldAabbSpanMm(x: Float, y: Float, z: Float, recordHistory: Boolean): ScaleSpanApplyResult {
        val span = selectedSpan() ?: return ScaleSpanApplyResult(false, 0f, 0f, 0f)
        val (min, max) = selectedAabb()!!
        // Each factor is the target over the current span, with the target clamped to at least
        // MIN_SELECTED_MODEL_AABB_SPAN_MM; a zero span keeps factor 1. For example, a span of 20
        // with target 40 gives 2, while target 0.5 becomes 1 and gives 0.05.
        val sx = if (span[0] > 0f) max(x, MIN_SELECTED_MODEL_AABB_SPAN_MM) / span[0] else 1f
        val sy = if (span[1] > 0f) max(y, MIN_SELECTED_MODEL_AABB_SPAN_MM) / span[1] else 1f
        val sz = if (span[2] > 0f) max(z, MIN_SELECTED_MODEL_AABB_SPAN_MM) / span[2] else 1f
        scaleAround(min, max, sx, sy, sz, recordHistory)
        val now = selectedSpan() ?: span
        return ScaleSpanApplyResult(true, now[0], now[1], now[2])
    }

    /**
     * Follows the same pivot and history rules as the span setter, with one factor for all axes;
     * with no selection, nothing changes.
     */
    fun scheduleUniformScaleFactor(sf: Float, applySceneScaleHistoryWhenIdle: Boolean = true) {
        val (min, max) = selectedAabb() ?: return
        scaleAround(min, max, sf, sf, sf, applySceneScaleHistoryWhenIdle)
    }

    /**
     * The pivot is the box centre in x and y, so the footprint grows or shrinks around its middle.
     */
    private fun scaleAround(min: FloatArray, max: FloatArray, sx: Float, sy: Float, sz: Float, recordHistory: Boolean) {
        val cx = (min[0] + max[0]) / 2f; val cy = (min[1] + max[1]) / 2f
        val s = FloatArray(16); Matrix.setIdentityM(s, 0)
        // 底面保持在 min z 上
        Matrix.translateM(s, 0, cx, cy, min[2])
        Matrix.scaleM(s, 0, sx, sy, sz)
        Matrix.translateM(s, 0, -cx, -cy, -min[2])
        editTargets(recordHistory) { m -> multiplyLeft(m, s) }
    }

    /**
     * Sets m to left × m in place, so the edit acts in world space after the existing transform.
     * The temporary array is needed because multiplyMM must not write over an input.
     */
    private fun multiplyLeft(m: FloatArray, left: FloatArray) {
        val out = FloatArray(16)
        Matrix.multiplyMM(out, 0, left, 0, m, 0)
        out.copyInto(m)
    }

    /**
     * Recorded edits push the pre-edit snapshot to undo and clear redo. Unrecorded edits keep only
     * the first snapshot in toolPopupStart, so a drag of many steps undoes in one step after
     * commitToolPopupSceneHistory.
     */
    private fun editTargets(recordHistory: Boolean, edit: (FloatArray) -> Unit) {
        val before = snapshotMatrices()
        targets().forEach { edit(it.modelMatrix) }
        if (recordHistory) pushHistory(before) else if (toolPopupStart == null) toolPopupStart = before
        updatePlacementMark()
        notifyTransform()
    }

    // ---- history
    private fun snapshotMatrices(): List<FloatArray> = drawInstances.map { it.modelMatrix.copyOf() }

    /**
     * Copies into the existing arrays by index, ignoring entries beyond the draw list;
     * notifySelection then also zeroes the reported angles.
     */
    private fun restoreMatrices(s: List<FloatArray>) {
        s.forEachIndexed { i, m -> drawInstances.getOrNull(i)?.let { m.copyInto(it.modelMatrix) } }
        updatePlacementMark()
        notifySelection()
    }

    private fun pushHistory(before: List<FloatArray>) {
        undoStack.addLast(before)
        redoStack.clear()
        notifyHistoryUi()
    }

    fun undoScene() {
        val s = undoStack.removeLastOrNull() ?: return
        redoStack.addLast(snapshotMatrices())
        restoreMatrices(s)
        notifyHistoryUi()
    }

    fun redoScene() {
        val s = redoStack.removeLastOrNull() ?: return
        undoStack.addLast(snapshotMatrices())
        restoreMatrices(s)
        notifyHistoryUi()
    }

    /**
     * The pre-reset matrices become an undo step and redo is cleared; nothing happens if no
     * baseline exists.
     */
    fun resetSceneToBaseline() {
        if (baseline.isEmpty()) return
        pushHistory(snapshotMatrices())
        restoreMatrices(baseline)
        notifyHistoryUi()
    }

    /**
     * Makes the current matrices the new baseline and drops undo, redo and any open popup start.
     */
    fun resetSceneMatrixHistory() {
        baseline = snapshotMatrices()
        undoStack.clear(); redoStack.clear(); toolPopupStart = null
        notifyHistoryUi()
    }

    fun commitToolPopupSceneHistory() {
        // Falls back to the top undo entry, but that entry always fails the identity check below.
        // A step is therefore pushed only when toolPopupStart was set and the matrices have
        // changed since.
        val start = toolPopupStart ?: undoStack.lastOrNull()
        toolPopupStart = null
        if (start != null && !sameMatrices(start, snapshotMatrices()) && undoStack.lastOrNull() !== start) pushHistory(start)
    }

    fun clearToolPopupSceneHistoryState() {
        toolPopupStart = null
    }

    private fun sameMatrices(a: List<FloatArray>, b: List<FloatArray>) =
        a.size == b.size && a.indices.all { a[it].contentEquals(b[it]) }

    /**
     * The three flags are: undo available, redo available, and matrices differ from the baseline.
     */
    private fun notifyHistoryUi() {
        historyUiListener?.invoke(undoStack.isNotEmpty(), redoStack.isNotEmpty(),
            baseline.isNotEmpty() && !sameMatrices(baseline, snapshotMatrices()))
    }

    // ---- colours and parts
    fun setSelectedModelColorByObjectId(rootId: Int, color: String?) {
        val m = scene ?: return
        m.instances.filter { it.buildRootObjectId == rootId }.forEach { inst ->
            color?.let { inst.filament = (inst.filament ?: Filament(0, it)).copy(color = it) }
        }
        drawInstances.filter { it.buildRootObjectId == rootId }.forEach { applyTint(it, color) }
    }

    fun setSelectedModelColorFromFilament(color: String?) {
        selectedBuildRootObjectIds.forEach { setSelectedModelColorByObjectId(it, color) }
    }

    fun setSelectedModelColorFromFilamentAllInstance(color: String?) {
        drawInstances.map { it.buildRootObjectId }.distinct().forEach { setSelectedModelColorByObjectId(it, color) }
    }

    private fun applyTint(d: DrawInstance, hex: String?) {
        val c = hex?.let { runCatching { Color.parseColor(if (it.startsWith("#")) it else "#$it") }.getOrNull() } ?: return
        d.tintR = Color.red(c) / 255f; d.tintG = Color.green(c) / 255f; d.tintB = Color.blue(c) / 255f
    }

    /**
     * Flags as selected every scene instance whose root has a selected part, which decides what
     * buildFinalThreeMfModelFromCurrentTransforms keeps, then clears the pick selection.
     */
    fun applyPartSelectionKeepingScene(parts: List<MeshInstance>) {
        val m = scene ?: return
        val chosen = parts.filter { it.select }.map { it.buildRootObjectId }.toSet()
        m.instances.forEach { it.select = it.buildRootObjectId in chosen }
        applyFullPickSelectionClear(true)
    }

    // ---- snapshots
    fun buildSceneSnapshotForModelHandoff(): ThreeMfModel? {
        val m = scene ?: return null
        // Pairs the nth scene instance of a root with the nth draw instance of that root. For
        // example, roots 3, 4, 3 take draw entries 3#0, 4#0, 3#1. An instance with no partner
        // keeps its own matrix.
        val byRoot = drawInstances.groupBy { it.buildRootObjectId }
        val counters = mutableMapOf<Int, Int>()
        val instances = m.instances.map { inst ->
            val idx = counters.getOrDefault(inst.buildRootObjectId, 0)
            counters[inst.buildRootObjectId] = idx + 1
            val d = byRoot[inst.buildRootObjectId]?.getOrNull(idx)
            inst.copy(modelMatrix = (d?.modelMatrix ?: inst.modelMatrix).copyOf())
        }
        return m.copy(instances = instances)
    }

    fun buildAllInstancesExportSnapshot(): ThreeMfModel? = buildSceneSnapshotForModelHandoff()

    fun buildFinalThreeMfModelFromCurrentTransforms(): ThreeMfModel? =
        buildSceneSnapshotForModelHandoff()?.let { it.copy(instances = it.instances.filter { i -> i.select }) }

    /** 场景矩阵换算到切片器坐标：平移到盘内坐标（盘原点为可打印区最小角）。 */
    fun toSlicerPayloadTransform(
        instance: MeshInstance,
        matrix: FloatArray,
        plateId: Int,
        deviceModel: String?,
        centerSingle: Boolean,
    ): FloatArray = toTrayMatrix(matrix)

    fun toFilePrintSlicerPayloadTransform(
        instance: MeshInstance,
        matrix: FloatArray,
        plateId: Int,
        is5MDevice: Boolean,
    ): FloatArray = toTrayMatrix(matrix)

    /**
     * Shifts the translation entries 12 and 13 of the column-major matrix by the printable
     * minimum; for example, x 150 with bedPrintableMinX 10 gives 140. Without a scene, an
     * unchanged copy is returned.
     */
    private fun toTrayMatrix(matrix: FloatArray): FloatArray {
        val out = matrix.copyOf()
        val m = scene ?: return out
        out[12] -= m.bedPrintableMinX
        out[13] -= m.bedPrintableMinY
        return out
    }

    // ---- placement
    private fun updatePlacementMark() {
        // The mark is empty plate with no instances, out of bed when
        // SourceFilePlateLayout.hasAnyPartOutOfPrintableBed flags the current snapshot, and
        // conforming otherwise.
        val m = scene ?: return
        val snap = buildSceneSnapshotForModelHandoff() ?: return
        modelPlacementMark = when {
            drawInstances.isEmpty() -> ModelPlacementMark.EMPTY_PRINTABLE_PLATE
            SourceFilePlateLayout.hasAnyPartOutOfPrintableBed(snap) -> ModelPlacementMark.OUT_OF_PRINTABLE_BED
            else -> ModelPlacementMark.CONFORMING
        }
        if (m.instances.isEmpty()) modelPlacementMark = ModelPlacementMark.EMPTY_PRINTABLE_PLATE
    }

    /**
     * With no box, all three listeners receive nulls; otherwise the angles restart at zero before
     * position and span are sent.
     */
    private fun notifySelection() {
        val span = selectedSpan()
        if (span == null) {
            translationListener?.invoke(null, null, null, null, null)
            rotationListener?.invoke(null, null, null)
            spanListener?.invoke(null, null, null)
            return
        }
        selectionEuler = FloatArray(3)
        rotationListener?.invoke(0f, 0f, 0f)
        notifyTransform()
    }

    /**
     * Sends the box centre and x, y spans, then the full span; nulls when nothing is selected.
     */
    private fun notifyTransform() {
        val tray = querySelectedTrayTranslationMm()
        val span = selectedSpan()
        translationListener?.invoke(tray?.xTrayMm, tray?.yTrayMm, tray?.spanX, tray?.spanY, span)
        spanListener?.invoke(span?.get(0), span?.get(1), span?.get(2))
    }

    protected fun toast(msg: String) { toastHandler?.invoke(msg) }
}
