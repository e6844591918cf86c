package com.garrivik.lib_service.http.req

import java.io.Serializable

/**
 * Optional fields default to empty or zero rather than null; serializing needs any non-null
 * SupportParam and WipeTower values to be Serializable too.
 */
data class PrintConfigParam(
    val version: Int,  //客户端当前接口版本号
    var machine: String? = "", //打印机型
    var process: String? = "", //耗材打印 高质量Fine （平衡Normal  快速Fast）
    var filaments: List<String>? = listOf(),  //5耗材材料型号 如 PLA、PETG、ABS、PVA
    var filament_colors: List<String>? = listOf(),  // 耗材颜色 16进制 #CE0E38
    var support: SupportParam? = null,//structure_support
    var wall_loops: Int? = 0,  //外壁厚数量 //额外数值 3
    var sparse_infill_density: Int? = 0,  //填充百分比 额外数值 100
    var brim_type: String? = "",  //边缘类型 官方none outter 自定义None Outter  Inner Outter And Inner
    var wipe_tower: WipeTower? = null, //官方 enable:true  自定义disable

) : Serializable
