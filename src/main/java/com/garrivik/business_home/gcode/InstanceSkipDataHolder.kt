package com.garrivik.business_home.gcode

/**
 * 实例打印时跳过数据的临时持有者，读取后即清空。
 */
object InstanceSkipDataHolder {
    @Volatile
    private var cached: List<ExcludeObjectDefine>? = null

    fun put(objects: List<ExcludeObjectDefine>) {
        cached = objects
    }

    /**
     * Each stored list is returned once; a second take gives null until the next put.
     */
    fun take(): List<ExcludeObjectDefine>? {
        val result = cached
        cached = null
        return result
    }

    fun clear() {
        cached = null
    }
}
