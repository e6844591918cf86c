/*
 * Holds one page of print history entries from a response, along with an end flag and a nextId
 * string whose use is left to callers.
 */
package com.garrivik.lib_service.http.resp

data class PrintCfgHistoryRsp(
    val items:List<PrintCfgHistoryEntity>,
    val end:Boolean,
    val nextId:String,
){

    /**
     * Describes one printed plate; the times and duration are raw Long values, and ms lists each
     * material used.
     */
    data class PrintCfgHistoryEntity(
        val id:String,
        val plateNo:Int,//盘位
        val imageUrl:String,//预览图
        val modelName:String,
        val modelId:String,
        val name:String,
        val status:String,
        val printStartAt:Long,
        val printEndAt:Long,
        val printDuration:Long,
        val printConfigName:String,//打印名称
        val printConfigId:String,//打印Id
        val weight:Double,
        val deviceName:String,//设备名称
        val deviceModel:String,//产品型号
        val materialType:String,//打印用的所有的材料
        val ms:List<MS>,//每个盘位的材料
    ){
        /**
         * Holds the name, color and weight of one material on the plate.
         */
        data class MS(
            val materialName:String,
            val materialColor:String,
            val weight:Double,
        )
    }
}
