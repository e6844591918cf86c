package com.garrivik.lib_room.entity

data class TrackEntity(
    val uid: String = "",
    val did: String = "",
    val sid: String = "",

    // 获取当前联网信息，例如 5G、4G、wifi
    val net_type: String = "",

    // 获取当前运营商信息，例如中国移动、中国联通或者中国电信
    val oper: String = "",

    val release: String = "",
    val ext: String = "",

    // 上面是固定变量，下面是不固定变量
    var event_id: String? = "",
    var event_type: String? = "",// 事件类型
    var event_name: String? = "",//事件名，使用英文全小写，多个单词的事件名使用下划线隔开。
    var page_id: String? = "",//页面 id，客户端页面用视图 url（例如有参数，则需截取问号或#号前的部分）作为 page_id。
    var module_id: String? = "",//模块 id，页面中不同业务模块的标识（如有）
    var object_type: String? = "",//对象类型（如有）
    var object_id: String? = "",//对象 id
    var req_id: String? = "",//请求 id
    var exp_ids: String? = "",//命中的实验组代号，多个代号用分号分割
    var ts: String? = "",//用户操作时间戳
    var extend: String? = "",//扩展字段
    var isNow: Boolean? = false
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore id. An
     * instance made by copy() starts again with id 0.
     */
    var id: Long = 0
}
