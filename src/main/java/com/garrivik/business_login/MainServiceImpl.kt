/*
 * Implements the router's MainService, forwarding drawer requests to MainActivity and only logging
 * on init.
 */
package com.garrivik.business_login

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_login.activity.MainActivity
import com.garrivik.router.MainService

class MainServiceImpl : MainService {

    /**
     * Throws ClassCastException if the activity is not a MainActivity.
     */
    override fun openMainDrawerLayout(activity: AppCompatActivity) {
        (activity as MainActivity).openMainDrawerLayout()
    }

    override fun init(context: Context?) {
        LogUtils.d("init")
    }

}
