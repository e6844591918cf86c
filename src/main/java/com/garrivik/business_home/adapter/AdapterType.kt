package com.garrivik.business_home.adapter

/**
 * Model list variants; each constant's comment names the list it marks.
 */
enum class AdapterType{
    //发现模型列表
    MODEL_LIST,
    //模型搜索
    MODEL_SEARCH,
    //模型搜索数据项
    MODEL_SEARCH_LIST,
    //3d打印项列表
    MODEL_PRINT_LIST,
    //模型广场
    MODEL_BROWSE_LIST,

    /**
     * 模型详情相关模型
     */
    MODEL_DETAIL_RELATED_LIST
}
