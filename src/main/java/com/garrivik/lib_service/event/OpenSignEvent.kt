package com.garrivik.lib_service.event

/**
 * iThinkDIY的邮箱注册
 */

class OpenSignEvent
