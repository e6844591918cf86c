package com.garrivik.router

import android.app.Activity
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Providers$$arouterapi`

/**
 * Registers the app's routes with ARouter at start. ARouter.init looks for its generated route
 * table by scanning the APK's dex files; where it finds none (a JVM host), no path resolves. Each
 * module hands its map of BusinessRoute path to class here; the class decides the route type
 * (Activity, Fragment or IProvider).
 *
 * Must run after ARouter.init (BaseApplication.initConfig).
 */
object RouteRegistry {

    private var arouterServicesReady = false

    fun register(routes: Map<String, Class<*>>) {
        if (!arouterServicesReady) {
            arouterServicesReady = true
            // ARouter's own services (@Autowired injection, interceptors) are routes of its own
            // generated table, which init did not find either.
            addGroup(`ARouter$$Group$$arouter`())
            `ARouter$$Providers$$arouterapi`().loadInto(providersIndex())
            // init looked the interceptor service up before its route existed and kept null;
            // navigation to an activity needs it, so ARouter's after-init step runs again.
            Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                .getDeclaredMethod("afterInit").apply { isAccessible = true }.invoke(null)
        }
        // ARouter takes dynamic routes one group (the path's first segment) at a time.
        routes.entries.groupBy { it.key.substring(1).substringBefore('/') }.forEach { (group, entries) ->
            val metas = entries.associate { (path, destination) ->
                path to RouteMeta.build(typeOf(destination), destination, path, group, -1, Int.MIN_VALUE)
            }
            addGroup { atlas -> atlas.putAll(metas) }
            // navigation(Service::class.java) finds a provider by the name of its interface.
            metas.values.filter { it.type == RouteType.PROVIDER }.forEach { meta ->
                providerNames(meta.destination).forEach { providersIndex()[it] = meta }
            }
        }
    }

    private fun addGroup(group: IRouteGroup) {
        check(ARouter.getInstance().addRouteGroup(group)) { "ARouter refused route group" }
    }

    private fun typeOf(destination: Class<*>): RouteType = when {
        Activity::class.java.isAssignableFrom(destination) -> RouteType.ACTIVITY
        IProvider::class.java.isAssignableFrom(destination) -> RouteType.PROVIDER
        androidx.fragment.app.Fragment::class.java.isAssignableFrom(destination) -> RouteType.FRAGMENT
        else -> throw IllegalArgumentException("Not a routable class: ${destination.name}")
    }

    // The interfaces below IProvider that the class implements, as ARouter's compiler lists them;
    // a class implementing IProvider itself is listed under its own name.
    private fun providerNames(destination: Class<*>): List<String> {
        val names = generateSequence(destination) { it.superclass }
            .flatMap { it.interfaces.asSequence() }
            .filter { it != IProvider::class.java && IProvider::class.java.isAssignableFrom(it) }
            .map { it.name }
            .toList()
        return names.ifEmpty { listOf(destination.name) }
    }

    // ARouter keeps the provider index in its package-private Warehouse; only its generated
    // table (or its build plugin) writes there.
    @Suppress("UNCHECKED_CAST")
    private fun providersIndex(): MutableMap<String, RouteMeta> =
        Class.forName("com.alibaba.android.arouter.core.Warehouse")
            .getDeclaredField("providersIndex").apply { isAccessible = true }
            .get(null) as MutableMap<String, RouteMeta>
}
