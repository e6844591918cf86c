/*
 * Shows a splash screen and then routes the user, either at once for a deep link or after an
 * optional timed ad image, to the main screen or to a privacy popup. onCreate installs the system
 * splash screen, and a coroutine on Dispatchers.IO then picks the path and clears isLoading so the
 * system splash can go away. The ad path loads a cached banner chosen in rotation and starts a
 * countdown. Every path ends in decideRoute, which shows the privacy popup until it has been
 * accepted and otherwise opens MainActivity and finishes.
 */
package com.garrivik.flashstudio

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.core.animation.doOnEnd
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_login.activity.MainActivity
import com.garrivik.business_login.model.downloadImage
import com.garrivik.business_login.xpopup.SZPrivacyPolicyPopup
import com.garrivik.flashstudio.databinding.ActivitySplashBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.launchMain
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ktx.context
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_brinomex.MTPush
import com.garrivik.lib_service.http.resp.BannerItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Written from the IO coroutine and read on the main thread by the splash keep-on-screen
     * condition, so it must be volatile.
     */
    @Volatile
    private var isLoading = true
    /**
     * Countdown length in seconds. The lazy timer reads it only on first access, so initWidgets
     * sets it before calling timer.start().
     */
    private var duration = 5
    private var hasDeepLink = false

    /**
     * On acceptance the callback stores the privacy flag as false, initialises push and calls
     * decideRoute again.
     */
    private val privacyPopup by lazy {
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(SZPrivacyPolicyPopup(this) {
                lifecycleScope.launch {
                    SpUtil.put("SCIsShowPrivacyAlert", false)
                    MTPush.init(context, true)
                }
                decideRoute()
            })
    }

    private val timer by lazy {
        // With item.duration 3 this counts 3000 ms in 1000 ms ticks. A tick at 2999 ms left shows
        // 2999 / 1000 + 1 = 3.
        object : CountDownTimer(duration * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvSkip.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "adTitle1")
                    .replace("{ad}", "${(millisUntilFinished / 1000) + 1}")
            }

            override fun onFinish() {
                decideRoute()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library needs this call before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        captureDeepLink(intent)
        setupSplashScreen(splashScreen)
        // Swallow back presses while the splash is showing
        onBackPressedDispatcher.addCallback {}
    }

    /**
     * setIntent makes later getIntent calls return the new intent. hasDeepLink is set here but is
     * never cleared.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        captureDeepLink(intent)
    }

    private fun captureDeepLink(intent: Intent?) {
        if (SZUtil.handleDeepLinkIntent(intent)) {
            hasDeepLink = true
        }
    }

    override fun onResume() {
        super.onResume()
        SZTrackManager.getInstance().trackAction(
            TrackEventName.EVENT_NAME_EXPOSE,
            "start", "banner",
            "banner", "banner_start",
            immediately = true
        )
    }

    private fun setupSplashScreen(splashScreen: SplashScreen) {
        // Animating alpha from 1 to 1 keeps the splash view fully opaque for one second, and the
        // view is removed when that ends.
        splashScreen.setOnExitAnimationListener { splashScreenViewProvider ->
            try {
                val view = splashScreenViewProvider.view
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(view, "alpha", 1.0f, 1.0f).apply {
                            duration = 1000L
                        }
                    )
                    doOnEnd { splashScreenViewProvider.remove() }
                    start()
                }
            } catch (e: Exception) {
                LogUtils.e("splashView: ${e.message}")
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            routeOrDisplayImage()
        }
        // 加载期间保持SplashScreen显示
        splashScreen.setKeepOnScreenCondition { isLoading }
    }

    /**
     * Runs on Dispatchers.IO. Every failure or early exit hands decideRoute to the main thread
     * through launchMain.
     */
    private suspend fun routeOrDisplayImage() {
        if (hasDeepLink) {
            isLoading = false
            launchMain { decideRoute() }
            return
        }
        // Without a deep link the splash is held for at least one second before the ad check.
        delay(1000)
        isLoading = false
        // An empty or missing id list skips the ad.
        val ids = SpUtil.getString("kAdIds", "")
            ?.takeIf { it.isNotEmpty() }?.split(",")
            ?: run { launchMain {decideRoute() }; return }
        // The stored counter only grows, and the modulo keeps it in range. With ids "a,b,c" and a
        // stored 4, index 1 is used and kAdBannerItem_1 is read.
        var curIndex = SpUtil.getInt("kAdCurrentIndex", 0) % ids.size
        val bannerData = (SpUtil.getString("kAdBannerItem_$curIndex") ?: "").ifEmpty {
            launchMain { decideRoute() } ;return
        }
        try {
            val bannerItem = Gson().fromJson(bannerData, BannerItem::class.java)
            if (bannerItem.image.url.isEmpty()) { launchMain { decideRoute() }; return }
            val file = downloadImage(this,bannerItem.image.url)
            if (file==null){
                launchMain { decideRoute() };return
            }
            if (file.exists()) {
                launchMain {
                    initWidgets(file, bannerItem)
                    // The counter moves forward only after an ad is actually shown, so the next
                    // launch shows the next banner.
                    SpUtil.put("kAdCurrentIndex",  ++curIndex)
                }
            } else {
                launchMain { decideRoute() }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            launchMain { decideRoute() }
        }
    }

    /**
     * Tapping the image or the detail label calls adDetail. The skip label cancels the countdown
     * and routes.
     */
    private fun initWidgets(image: File, item: BannerItem): CountDownTimer {
        binding.ivLaunch.load(image)
        binding.ivLaunch.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                adDetail(item)
            }
        })
        binding.tvSkip.visibility = View.VISIBLE
        binding.tvSkip.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                timer.cancel()
                decideRoute()
                SZTrackManager.getInstance().trackAction(
                    TrackEventName.EVENT_NAME_SKIP,
                    "start", "banner",
                    "banner", "banner_start",
                    immediately = true
                )
            }
        })
        binding.tvDetail.visibility = View.VISIBLE
        binding.tvDetail.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                adDetail(item)

                SZTrackManager.getInstance().trackAction(
                    TrackEventName.EVENT_NAME_CLICK,
                    "start", "banner",
                    "banner", "banner_start",
                    immediately = true
                )
            }
        })
        duration = item.duration
        // This is the timer's first access on this path, so it is built with the banner's
        // duration.
        return timer.start()
    }

    /**
     * The timer is cancelled and the route chosen before anything else. A web page opens only for
     * the "external" type, matched without regard to case, with a non-empty jumpUrl.
     */
    private fun adDetail(bannerItem: BannerItem) {
        timer.cancel()
        decideRoute()
        val type = bannerItem.jumpUrlType.lowercase(Locale.ROOT)
        if (type== "external" && !TextUtils.isEmpty(bannerItem.jumpUrl)) {
            BusinessRoute.routeWeb(
                "",
                bannerItem.jumpUrl,
                "",
                pageType = BusinessRoute.WebPageType.SPLASH,
            )
        }
    }

    private fun decideRoute() {
        // The flag defaults to true, so the popup shows until it has been accepted.
        if (SpUtil.getBoolean("SCIsShowPrivacyAlert", true)) {
            privacyPopup.show()
        } else {
            MainActivity.start(this)
            // Posting finish puts it on the main queue, so it runs after the current callback
            // returns.
            window.decorView.post { finish() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops onFinish from calling decideRoute after destroy. If no ad was shown, touching the
        // lazy timer here first creates it.
        timer.cancel()
    }
}
