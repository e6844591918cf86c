package com.garrivik.lib_service.event

/**
 * 问答提问页面添加删除标签
 */
data class QuestionEvent(val isSelect: Boolean)
