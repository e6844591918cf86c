/*
 * Base activity that every screen extends: it applies a saved language before the context is
 * attached, serves resources with the font scale fixed at 1 through an i18n wrapper, and builds
 * the data binding from the VB type argument. onCreate runs a fixed sequence: EventBus
 * registration if opted in, ActivityStack push, ARouter injection, binding creation, status bar
 * setup, setContentView, I18nViewBinder.bind, then the initView, initConfig and initData hooks.
 * onDestroy undoes the stack, binding and EventBus steps. Title-bar helpers find views by id in
 * the inflated layout, and a touch outside the focused EditText closes the keyboard.
 */
package com.garrivik.lib_common.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.lib_common.R
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.onDebounceClick
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.i18n.I18nContextHelper
import com.garrivik.lib_common.i18n.I18nResources
import com.garrivik.lib_common.i18n.I18nViewBinder
import com.garrivik.lib_common.ktx.createBindingByParameterizedType
import com.garrivik.lib_common.ktx.viewLifeCycleOwner
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.LocaleHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import java.util.Locale
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity() {

    protected open fun useEventBus(): Boolean = false

    protected open fun isTouchHideKeyboard(): Boolean = true

    /**
     * Created lazily on the first getResources call and then reused for the activity's life, so
     * the font scale is fixed once and never recomputed.
     */
    @Volatile
    private var i18nResources: I18nResources? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Built on the first showLoading or hideLoading call; the back key closes it, but a touch
     * outside does not.
     */
    private val loading: LoadingPopupView by lazy {
        XPopup.Builder(this)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false).asLoading()
    }

    /**
     * Assigned in onCreate before any init hook runs; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: VB
        protected set

    // 未跟随系统语言时，按保存的语言重新创建上下文
    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(null)
            return
        }

        val followSystem = LocaleHelper.getFollowSystemLanguage()
        // Falls back to "en" as the persisted language; a new context is made only when the system
        // language is not followed, the saved language is available, and it differs from the
        // current default.
        val persisted = LocaleHelper.getPersistedData("en")

        if (!followSystem && LocaleHelper.isLanguageAvailable(persisted)) {
            val currentLanguage = Locale.getDefault().language
            val shouldApply = currentLanguage != persisted
            if (shouldApply) {
                // Chinese always gets country CN, and any other language keeps the device country:
                // persisted "zh" gives zh_CN, while persisted "fr" on a US device gives fr_US.
                val country = if (persisted!!.contains("zh")) "CN" else Locale.getDefault().country
                val locale = Locale(persisted, country)

                // Both the application configuration and the incoming context's configuration are
                // changed in place, so the application context also reports the new locale.
                val appConfig = newBase.applicationContext.resources.configuration
                val configuration = newBase.resources.configuration
                configuration.setLocale(locale)
                appConfig.setLocale(locale)

                super.attachBaseContext(newBase.createConfigurationContext(configuration))
                return
            }
        }

        super.attachBaseContext(newBase)
    }

    // 固定字体缩放比例，并包装为多语言资源
    override fun getResources(): Resources {
        return i18nResources ?: run {
            val original = super.getResources()
            // Forcing fontScale to 1 stops the system font-size setting from scaling text, and
            // updateConfiguration must run before wrapping so the wrapper sees the fixed value.
            original.configuration.fontScale = 1f
            original.updateConfiguration(original.configuration, original.displayMetrics)
            I18nContextHelper.wrapResources(original).also { i18nResources = it }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
        ActivityStack.pushActivity(this)
        ARouter.getInstance().inject(this)
        // The binding must exist before setContentView uses its root, and I18nViewBinder can only
        // bind once that root is the content view.
        binding = createBindingByParameterizedType() as VB
        binding.lifecycleOwner = viewLifeCycleOwner
        setStatusBar()
        setContentView(binding.root)
        I18nViewBinder.bind(binding.root)
        initView()
        initConfig()
        initData()
    }

    override fun onDestroy() {
        ActivityStack.removeActivity(this)

        // Skips unbind when onCreate failed before the binding was assigned.
        if (::binding.isInitialized) {
            binding.unbind()
        }

        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }

        super.onDestroy()
    }

    open fun initView() {
        // Posting defers the lookups until the current main-thread message ends, after onCreate
        // has returned; a subclass that overrides this without calling super loses the back button
        // and title padding.
        handler.post {
            findViewById<View>(R.id.fl_title)?.paddingTopStatusBarHeight()
            findViewById<View>(R.id.btn_back)?.setOnClickListener {
                finish()
            }
        }
    }


    /**
     * Observes with this activity as the lifecycle owner, so the observer is removed when the
     * activity is destroyed.
     */
    protected fun <T> LiveData<T>.observeKt(block: (T) -> Unit) {
        this.observe(this@BaseActivity) {
            block(it)
        }
    }


    /**
     * 根视图底部留出系统栏的高度
     * 导航栏设为白色，状态栏和导航栏使用深色图标
     */
    protected open fun setStatusBar() {
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the decor view at the bottom by the system-bar inset and sets the top to 0, so
            // content draws under the status bar; the insets are passed on unconsumed.
            view.updatePadding(
                left = view.paddingLeft,
                top = 0,
                right = view.paddingRight,
                bottom = systemBars.bottom,
            )
            insets
        }

        // 设置导航栏颜色为白色
        window.navigationBarColor = 0xFFFFFFFF.toInt()

        // 设置状态栏和导航栏文字图标为深色（黑色）
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

    }

    /**
     * true gives dark status-bar icons, false gives light ones.
     */
    protected fun statusBarLightMode(lightMode:Boolean){
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = lightMode
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Acts only on ACTION_DOWN and always passes the event to super afterwards, so the touched
        // view still gets it.
        if (isTouchHideKeyboard() && ev.action == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            val v = currentFocus
            // v is non-null here, because isShouldHideKeyboard returns false for a null view.
            if (isShouldHideKeyboard(v, ev)) {
                val inputMethodManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    v!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    open fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            // Example: an EditText at window position (20,100) sized 200x50 spans x 20–220 and y
            // 100–150, so a touch at (100,120) keeps the keyboard and a touch at (100,200) hides
            // it.
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // The comparisons are strict, so a touch exactly on the EditText's edge counts as
            // outside.
            return !(event.x > left && event.x < right
                && event.y > top && event.y < bottom)
        }
        // Focus on anything other than an EditText, or no focus at all, never hides the keyboard.
        return false
    }

    protected fun showBack(show: Boolean) {
        // Like the other title helpers that use a safe call, this has no effect when the layout
        // lacks the view.
        findViewById<View>(R.id.btn_back)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setTitleName(name: String) {
        findViewById<TextView>(R.id.titleView)?.text = name
    }

    protected fun setTitleName(name: Int) {
        findViewById<TextView>(R.id.titleView)?.text = getString(name)
    }

    protected fun setRightTv(name: String, callback: (View) -> Unit) {
        findViewById<TextView>(R.id.tv_right)?.apply {
            visibility = View.VISIBLE
            text = name
            onDebounceClick(callback)
        }
    }

    protected fun setRightIv(resId: Int, callback: (View) -> Unit) {
        // The layout must contain iv_right, because the non-null assertion throws otherwise; resId
        // 0 hides the icon and sets no click handler.
        findViewById<ImageView>(R.id.iv_right)!!.apply {
            if (resId != 0) {
                setImageResource(resId)
                visibility = View.VISIBLE
                ClickUtils.expandClickArea(this, 15.dp.toInt())
                onDebounceClick(callback)
            } else visibility = View.GONE
        }
    }

    protected fun setRightIv2(resId: Int, callback: (View) -> Unit) {
        // Unlike setRightIv there is no 0 check, so the icon is always shown.
        findViewById<ImageView>(R.id.iv_right2)!!.apply {
            setImageResource(resId)
            visibility = View.VISIBLE
            ClickUtils.expandClickArea(this, 15.dp.toInt())
            onDebounceClick(callback)
        }
    }


    open fun initConfig() {}
    open fun initData() {}

    fun showLoading() {
        // The isShow check keeps a second call from showing the popup again; hideLoading mirrors
        // it and dismisses only a visible popup.
        if (!loading.isShow) {
            loading.show()
        }
    }

    fun hideLoading() {
        if (loading.isShow) {
            loading.dismiss()
        }
    }
}
