/*
 * Lets other modules ask the main screen, through ARouter, to open its drawer.
 */
package com.garrivik.router

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @description 主页面服务
 */
interface MainService : IProvider {
    fun openMainDrawerLayout(activity: AppCompatActivity)
}
