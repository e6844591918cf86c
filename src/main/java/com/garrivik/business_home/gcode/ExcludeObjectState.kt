package com.garrivik.business_home.gcode

/**
 * 单个对象在 UI 上的交互状态。
 */
enum class ExcludeObjectState {
    /** 可点击、未选中 */
    SELECTABLE,

    /** 已选中待跳过 */
    SELECTED,

    /** 已跳过 */
    SKIPPED
}
