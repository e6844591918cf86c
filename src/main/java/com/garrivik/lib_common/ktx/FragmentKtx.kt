/*
 * Creates a fragment's data binding by reflection from the first type argument of its generic
 * superclass. It calls that class's static inflate(LayoutInflater) with the fragment's
 * layoutInflater.
 */
package com.garrivik.lib_common.ktx

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import java.lang.reflect.ParameterizedType

internal fun Fragment.createBindingByParameterizedType(): ViewDataBinding? {
    // 通过类上的泛型参数实例化 VB
    (javaClass.genericSuperclass as? ParameterizedType)?.also {
        // 获取 ViewBinding 子类型
        val vbClazz = it.actualTypeArguments[0] as Class<*>
        // A type argument of ViewDataBinding itself gives null.
        if (vbClazz == ViewDataBinding::class.java) {
            //ViewDataBinding is stop
            return null
        }
        if (ViewDataBinding::class.java.isAssignableFrom(vbClazz)) {
            //如果泛型是一个ViewBinding类型 找到其inflate方法
            vbClazz.getDeclaredMethod("inflate", LayoutInflater::class.java).apply {
                isAccessible = true
                // The receiver is null because inflate is called as a static method.
                return invoke(null, layoutInflater) as ViewDataBinding
            }
        }
    }
    return null
}
