package com.garrivik.lib_service.http.resp

/**
 * @property server: MQTT连接地址
 * @property username: MQTT连接用户名
 * @property password: MQTT连接密码
 * @property pTopic: P主题
 * @property uTopic: U主题
 */
data class MqttConfigModel(
    val server: String,
    val password: String,
    val username: String,
    val uTopic: String,
    val gTopic: String,
    val pTopic: String,
    val commonTopics: List<String>
)
