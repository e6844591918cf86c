package com.garrivik.lib_service.http.resp

/**
 * @property server  MQTT的连接地址
 * @property username MQTT的连接用户名
 * @property password MQTT的连接密码
 * @property uTopic 订阅mqtt主题
 */
data class MqttTopicsRsp(
    val server: String,
    val password: String,
    val username: String,
    val uTopic: String,
    val deviceTopics: List<DeviceTopicModel>,
    val commonTopics: List<String>
)
