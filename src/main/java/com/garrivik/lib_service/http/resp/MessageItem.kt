/*
 * Immutable holder for one message: its text, read and detail flags, type code, link, icon,
 * trigger time and a nested print record under extra. As a data class, it gets value equality and
 * copy.
 */
package com.garrivik.lib_service.http.resp

data class MessageItem(
    val id: String,
    val title: String,
    val content: String,
    val read: Boolean,
    val showDetail: Boolean,
    val summary: String,
    val msgType: Int,
    val linkUrl: String,
    val triggerTime: Long,
    val iconUrl: String,
    val extra: PrintConfigItem,
) {
    /**
     * Nested record of print details for extra; every field is non-null.
     */
    data class PrintConfigItem(
        val printConfigId: String,
        val printConfigName: String,
        val printConfigImage: String,
        val modelName: String,
        val modelImage: String,
        val modelId: String,
        val opinion: String,
        val files: List<String>,
        val imageUrl: String,
        val plateNo: Int,
        val deviceName: String,
        val feedbackTime: Long,
        val printStartAt: Long,
        val duration: Int,
        val name: String,
        val status: String,
        val evaluation: Int,
    )
}
