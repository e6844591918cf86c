/*
 * Gives fragments a data-binding view built by createBindingByParameterizedType from the type
 * argument, with the view lifecycle as the binding's lifecycle owner. Once the view exists,
 * ARouter injection and I18nViewBinder run before the initView, initConfig and initData hooks, in
 * that order. The binding is unbound when the view is destroyed. When useEventBus returns true,
 * EventBus registration lasts from onCreate to onDestroy.
 */
package com.garrivik.lib_common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.lib_common.i18n.I18nViewBinder
import com.garrivik.lib_common.ktx.createBindingByParameterizedType
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import org.greenrobot.eventbus.EventBus

open class BaseFragment<VB : ViewDataBinding> : Fragment() {

    lateinit var binding: VB
        protected set

    /**
     * Built on the first showLoading or hideLoading call; requireContext throws if the fragment is
     * not attached at that point.
     */
    private val loading by lazy {
        XPopup.Builder(requireContext()).hasNavigationBar(false)
            .asLoading() // 加载动画
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useEventBus()) EventBus.getDefault().register(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = (createBindingByParameterizedType() as VB).let {
        binding = it
        binding.lifecycleOwner = viewLifecycleOwner
        binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ARouter.getInstance().inject(this)
        I18nViewBinder.bind(binding.root)
        initView()
        initConfig()
        initData()
    }

    override fun onDestroyView() {
        if (::binding.isInitialized) binding.unbind()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // useEventBus must return the same value here as in onCreate so that this unregister
        // matches the earlier register.
        if (useEventBus()) EventBus.getDefault().unregister(this)
    }

    open fun initView() {}

    open fun initConfig() {}

    open fun initData() {}

    protected open fun useEventBus() = false

    // 使用视图的生命周期进行观察
    protected fun <T> LiveData<T>.observeKt(block: (T) -> Unit) {
        return observe(viewLifecycleOwner) { block(it) }
    }

    fun showLoading() {
        if (loading.isShow.not()) loading.show()
    }

    fun hideLoading() {
        if (loading.isShow) loading.dismiss()
    }
}
