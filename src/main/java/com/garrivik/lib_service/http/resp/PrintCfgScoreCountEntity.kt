package com.garrivik.lib_service.http.resp

/**
 * Counts are kept as given; nothing here checks total equals unrateCnt plus ratedCnt.
 */
data class PrintCfgScoreCountEntity(
    val total:Int,//全部
    val unrateCnt:Int,//未评分
    val ratedCnt:Int,//已评分
)
