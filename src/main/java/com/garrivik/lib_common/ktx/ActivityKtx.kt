package com.garrivik.lib_common.ktx

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.garrivik.lib_common.base.BaseApplication
import java.lang.reflect.ParameterizedType

/**
 * An activity's views live as long as the activity itself.
 */
val AppCompatActivity.viewLifeCycleOwner: LifecycleOwner
    get() = this

val Activity.context: Context
    get() = this

/**
 * The running application; set in BaseApplication.attachBaseContext.
 */
fun getApplication(): Application =
    checkNotNull(BaseApplication.instance) { "BaseApplication is not attached yet" }

/**
 * Inflates the binding named by the first generic argument of the activity's direct superclass,
 * as the Fragment version does; null when there is none.
 */
internal fun AppCompatActivity.createBindingByParameterizedType(): ViewDataBinding? {
    val type = javaClass.genericSuperclass as? ParameterizedType ?: return null
    val vbClazz = type.actualTypeArguments[0] as? Class<*> ?: return null
    if (vbClazz == ViewDataBinding::class.java || !ViewDataBinding::class.java.isAssignableFrom(vbClazz)) {
        return null
    }
    val inflate = vbClazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
    inflate.isAccessible = true
    return inflate.invoke(null, layoutInflater) as ViewDataBinding
}
