package com.garrivik.lib_service.http.resp

/**
 * 打印参数
 */
data class CfgSetItemParamEntity(val title: String,
                                 var imgUrl : String? = null,
                                 val nozzleEntity: NozzleParamEntity,
                                 val speed: Int,
                                 val quality : Int,
                                 var selected: Boolean)
