/*
 * Logs the destination and path of each routed navigation, then lets it proceed unchanged as a
 * pass-through interceptor with no setup in init.
 */
package com.garrivik.business_profile.impl

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.blankj.utilcode.util.LogUtils

class FRouterInterceptor : IInterceptor {

    override fun init(context: Context?) {
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        val destination = postcard?.destination
        val path = postcard?.path
        LogUtils.d("activity start $destination $path")
        // onContinue must be called, or the navigation never continues past this interceptor.
        callback?.onContinue(postcard)
    }
}
