/*
 * Plain Int codes 0, 1 and 2 for the three topic kinds.
 */
package com.garrivik.lib_service.const_

object SZTopicType {
    // 单个device的topic
    const val G_TOPIC = 0

    // 用户订阅的topic
    const val U_TOPIC = 1

    // 组件类的topic
    const val COM_TOPIC = 2
}
