package com.garrivik.business_home.activity

/**
 * 错误弹框使用的空回调
 */
internal val ShowErrorAlertCallback: () -> Unit = {}
