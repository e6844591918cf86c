package com.garrivik.business_home.activity

/**
 * OUT_OF_PRINTABLE_BED_AND_OVERLAP is its own state for both conditions together, separate from
 * each alone.
 */
enum class BtnState {
    OK, DEVICE_NOT_MATCH, NOZZLE_NOT_MATCH, OUT_OF_PRINTABLE_BED, OVERLAPS_OTHER_INSTANCE, OVERLAPS_WIPE_TOWER,
    OUT_OF_PRINTABLE_BED_AND_OVERLAP, EMPTY_PRINTABLE_PLATE,MODEL_LOADING, MODEL_LOAD_FAILED, MODEL_LOAD_SUCCEED
}
