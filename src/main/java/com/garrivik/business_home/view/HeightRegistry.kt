/*
 * Keeps one height record per string key so that a pixel offset in a list can be mapped back to an
 * item position and an offset inside that item. getRegistry creates a record on first use, update
 * stores a measured height and recomputes every start offset, and findPositionByPixel walks those
 * offsets in ascending position order. Only positions that have been measured count toward the
 * offsets.
 */
package com.garrivik.business_home.view

import android.util.SparseArray

object HeightRegistry {
    // Key: 模块标识
    private val registryMap = mutableMapOf<String, RegistryData>()

    fun getRegistry(key: String): RegistryData {
        // Returns the existing record for the key or stores and returns a new empty one.
        return registryMap.getOrPut(key) { RegistryData() }
    }

    /**
     * 清理指定模块的数据
     * @param key 模块标识
     */
    fun clearRegistry(key: String) {
        registryMap.remove(key)
    }

    /**
     * 清理所有模块的数据
     */
    fun clearAll() {
        registryMap.clear()
    }

    data class RegistryData(
        val heights: SparseArray<Int> = SparseArray(),
        private val prefixSum: SparseArray<Int> = SparseArray()
    ) {
        fun update(position: Int, height: Int) {
            heights.put(position, height)
            // The whole prefix table is rebuilt on each update, because one changed height shifts
            // the start of every later position.
            rebuildPrefix()
        }

        private fun rebuildPrefix() {
            prefixSum.clear()
            var accumulated = 0
            // 遍历所有已知的位置信息
            for (i in 0 until heights.size()) {
                val pos = heights.keyAt(i)
                // Each position's start is the sum of heights of all measured positions with
                // smaller keys, e.g. heights {0:100, 1:50} give starts {0:0, 1:100}.
                prefixSum.put(pos, accumulated)
                accumulated += heights.valueAt(i)
            }
        }

        fun findPositionByPixel(px: Int): Pair<Int, Int> {
            for (i in 0 until prefixSum.size()) {
                val pos = prefixSum.keyAt(i)
                val startY = prefixSum.valueAt(i)
                val height = heights[pos]!!
                // The comparison is inclusive, so with the example above px=100 gives (0, 100) and
                // px=120 gives (1, 20).
                if (startY + height >= px) {
                    return pos to (px - startY)
                }
            }
            // A pixel past the total falls back to the last measured position with offset 0, and
            // an empty record gives (0, 0).
            return when {
                heights.size() > 0 -> {
                    //获取当前最后一个 测量的下标
                    heights.keyAt(heights.size() - 1) to 0
                }

                else ->
                    0 to 0
            }
        }
    }
}
