package com.garrivik.business_home.stl

/** 模型摆放检查结果：当前场景中模型相对可打印区域、其它实例与擦料塔的位置关系。 */
enum class ModelPlacementMark {
    CONFORMING,
    EMPTY_PRINTABLE_PLATE,
    OUT_OF_PRINTABLE_BED,
    OUT_OF_PRINTABLE_BED_AND_OVERLAP,
    OVERLAPS_OTHER_INSTANCE,
    OVERLAPS_WIPE_TOWER,
    OVERLAPS_OTHER_INSTANCE_AND_WIPE_TOWER,
}
