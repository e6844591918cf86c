/*
 * Slice task creation result; status and queue sizes are typed as Strings.
 */
package com.garrivik.lib_service.http.resp

data class JobCreateRsp(
    val sliceTaskId: String, //	切片任务ID
    val status: String, //	创建是否成功。true：成功；false：失败
    val maxQueueSize: String, //	队列最大切片任务数
    val currentQueueSize: String, //	队列中切片任务数
)
