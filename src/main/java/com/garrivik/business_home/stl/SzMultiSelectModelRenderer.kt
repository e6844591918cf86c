/*
 * Adds selection by build root. A linked set keeps the selected roots in the order they were
 * added, and the overridden hooks let taps add or remove a root. Every instance of a selected root
 * then counts as selected and moves with the group. The primary pick is the first draw instance of
 * the newest root.
 */
package com.garrivik.business_home.stl

/**
 * 在 [SzModelRenderer] 基础上支持按构建根多选；通过覆盖选择相关钩子实现。
 *
 * @see SzSourceRenderer
 */
open class SzMultiSelectModelRenderer : SzModelRenderer() {
    /** 多选构建根 objectId 列表变化时回调（顺序按加入顺序）。 */
    var multiModelSelectionListener: ((List<Int>) -> Unit)? = null

    /**
     * Insertion order matters: the last element decides the primary draw index.
     */
    private val selectedBuildRootIds = linkedSetOf<Int>()

    fun getSelectedBuildRootObjectIds(): List<Int> = selectedBuildRootIds.toList()

    fun selectAllBuildRoots() {
        val instances = sceneDisplayInstances()
        // Roots come in order of first appearance in the draw list; with none, the selection is
        // cleared instead.
        val roots = instances
            .map { it.buildRootObjectId }
            .distinct()
        if (roots.isEmpty()) {
            clearBuildRootSelection()
            return
        }
        selectedBuildRootIds.clear()
        selectedBuildRootIds.addAll(roots)
        applyProgrammaticPickSelection(primaryDrawIndexForSelection(instances) ?: -1)
        notifyMultiModelSelection()
    }

    fun clearBuildRootSelection() {
        if (selectedBuildRootIds.isEmpty()) return
        // The base clear calls onPickSelectionCleared, which empties the set and notifies.
        clearProgrammaticPickSelection()
    }

    private fun notifyMultiModelSelection() {
        multiModelSelectionListener?.invoke(selectedBuildRootIds.toList())
    }

    /**
     * Returns the first draw index of the last-added root; null when the set is empty or that root
     * has no instance.
     */
    private fun primaryDrawIndexForSelection(instances: List<DrawInstance>): Int? {
        if (selectedBuildRootIds.isEmpty()) return null
        val pickId = selectedBuildRootIds.last()
        val idx = instances.indexOfFirst { it.buildRootObjectId == pickId }
        return idx.takeIf { it >= 0 }
    }

    /**
     * With at most one root, only the primary index may be picked during an edit tool; with more,
     * any instance of a selected root may be picked.
     */
    override fun allowsPickDuringModelEditTool(pickIdx: Int): Boolean {
        if (selectedBuildRootIds.size <= 1) {
            return pickIdx == primarySelectedDrawIndex()
        }
        return sceneDisplayInstances().getOrNull(pickIdx)?.buildRootObjectId?.let { it in selectedBuildRootIds } == true
    }

    override fun isDrawIndexInCurrentSelection(pickedDrawIndex: Int): Boolean {
        if (pickedDrawIndex < 0) return false
        return sceneDisplayInstances().getOrNull(pickedDrawIndex)?.buildRootObjectId
            ?.let { it in selectedBuildRootIds } == true
    }

    /**
     * Removes the picked root if it is selected; the last removal runs a full clear, otherwise the
     * primary moves to the newest remaining root. Returns false when the root is not selected, so
     * adjustPickedDrawIndex can add it.
     */
    override fun tryToggleDeselectPickedDrawIndex(pickedDrawIndex: Int): Boolean {
        if (pickedDrawIndex < 0) return false
        val instances = sceneDisplayInstances()
        val pickId = instances.getOrNull(pickedDrawIndex)?.buildRootObjectId ?: return false
        if (pickId !in selectedBuildRootIds) return false
        selectedBuildRootIds.remove(pickId)
        notifyMultiModelSelection()
        if (selectedBuildRootIds.isEmpty()) {
            applyFullPickSelectionClear(true)
            return true
        }
        applyProgrammaticPickSelection(primaryDrawIndexForSelection(instances) ?: -1)
        return true
    }

    /**
     * Adds the picked root when new and returns the primary. For example, with set {4}, picking
     * index 5 of root 9, whose first instance is at index 3, gives {4, 9} and returns 3.
     */
    override fun adjustPickedDrawIndex(pickedDrawIndex: Int): Int {
        if (pickedDrawIndex < 0) return pickedDrawIndex
        val instances = sceneDisplayInstances()
        val pickId = instances.getOrNull(pickedDrawIndex)?.buildRootObjectId ?: return pickedDrawIndex
        if (pickId !in selectedBuildRootIds) {
            selectedBuildRootIds.add(pickId)
            notifyMultiModelSelection()
        }
        return primaryDrawIndexForSelection(instances) ?: pickedDrawIndex
    }

    override fun onPickSelectionCleared() {
        if (selectedBuildRootIds.isEmpty()) return
        selectedBuildRootIds.clear()
        notifyMultiModelSelection()
    }

    /**
     * Runs after each load, so the listener sees the selection the load emptied.
     */
    override fun onSceneModelApplied(m: ThreeMfModel) {
        notifyMultiModelSelection()
    }

    override fun suppressDefaultSelectionAabb(): Boolean = selectedBuildRootIds.size > 1

    /**
     * With two or more roots, the box is the union over every instance of those roots.
     */
    override fun drawSupplementalSelectionAabb(m: ThreeMfModel) {
        if (selectedBuildRootIds.size <= 1) return
        val pairs = sceneDisplayInstances()
            .filter { it.buildRootObjectId in selectedBuildRootIds }
            .map { inst -> inst.key to inst.modelMatrix }
        if (pairs.isEmpty()) return
        val bbox = ThreeMfParser.worldAabbForKeyedMatrices(pairs, m.meshes)
        drawWorldAabbSelectionWire(bbox.first, bbox.second)
    }

    /**
     * With two or more roots, every instance of any selected root is edited, so transforms move
     * the whole group.
     */
    override fun dragTargetDrawIndices(): IntArray =
        if (selectedBuildRootIds.size <= 1) {
            super.dragTargetDrawIndices()
        } else {
            sceneDisplayInstances().mapIndexedNotNull { idx, inst ->
                if (inst.buildRootObjectId in selectedBuildRootIds) idx else null
            }.toIntArray()
        }
}
