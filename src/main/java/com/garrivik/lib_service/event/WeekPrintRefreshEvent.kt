package com.garrivik.lib_service.event

/**
 * 我的主页最近打印列表刷新
 */

class WeekPrintRefreshEvent
