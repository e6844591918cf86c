package com.garrivik.lib_service.http.resp

import java.io.Serializable

/**
 * 文件模型信息类
 * @param imagePath 图片路径
 * @param id 盘号索引
 */
data class ModelFilePlate(val imagePath: String?, val id: Int) : Serializable
