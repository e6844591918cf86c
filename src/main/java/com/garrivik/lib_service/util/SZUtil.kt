/*
 * Gathers app-wide helpers in one singleton: routing of web links, push links and custom-scheme
 * deep links to ARouter pages or EventBus events, input checks, request and device ids, count and
 * relative-time formatting, and the choice of device and slot images. Deep links and push links
 * both go through routeByUrlFromPush. It routes at once when the main activity is in
 * ActivityStack, and otherwise parks the URL in pendingPushRouteUrl until consumePendingPushRoute
 * takes it. Slot images are chosen by converting a hex color to Oklab and taking the palette entry
 * at the smallest weighted distance. State kept across calls is the pending URL, the last request
 * id, and the cached device id and country.
 */
package com.garrivik.lib_service.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

import androidx.core.os.bundleOf

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.AppGlobals
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.const_.SZLoginStyle
import com.garrivik.lib_service.event.HomeTabEvent
import com.garrivik.lib_service.event.OpenAlertEvent
import com.garrivik.lib_service.event.OpenSignEvent
import com.garrivik.lib_service.i18n.I18nTextFinder

import java.net.URLDecoder
import java.util.Locale
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object SZUtil {
    /**
     * extractDeepLinkUrl compares this with exact, case-sensitive string equality, so a data URI
     * with any other scheme is not treated as a deep link.
     */
    private const val DEEP_LINK_SCHEME = "flashstudio"
    /**
     * Looked up by name through reflection, so this module needs no compile-time reference to that
     * activity class.
     */
    private const val MAIN_ACTIVITY_CLASS = "com.garrivik.business_login.activity.MainActivity"

    /**
     * Volatile so that a URL stored on one thread is seen by a thread that later calls
     * consumePendingPushRoute; only the latest unrouted URL is kept.
     */
    @Volatile
    private var pendingPushRouteUrl: String? = null

    /**
     * An empty link is dropped. If the main activity is not yet in ActivityStack, the URL replaces
     * any earlier pending one instead of being routed against some other activity.
     */
    fun routeByUrlFromPush(linkUrl: String) {
        if (linkUrl.isEmpty()) return
        val mainActivity = findMainActivity()
        if (mainActivity != null) {
            routeByUrl(linkUrl, mainActivity)
        } else {
            pendingPushRouteUrl = linkUrl
            LogUtils.d("pending push route: $linkUrl")
        }
    }

    /**
     * Reads and then clears the pending URL, so a second call returns null unless a new URL has
     * been parked in between; an empty stored value is also reported as null.
     */
    fun consumePendingPushRoute(): String? {
        val url = pendingPushRouteUrl
        pendingPushRouteUrl = null
        return if (url.isNullOrEmpty()) null else url
    }

    /**
     * Returns the whole data URI as a string, query included, so routeByUrl can read its host and
     * data parameter later; a null intent, missing data or a foreign scheme gives null.
     */
    fun extractDeepLinkUrl(intent: Intent?): String? {
        val uri = intent?.data ?: return null
        if (uri.scheme != DEEP_LINK_SCHEME) return null
        return uri.toString()
    }

    /**
     * Returns true whenever the intent carried a deep link, whether it was routed at once or only
     * parked; false tells the caller the intent was something else.
     */
    fun handleDeepLinkIntent(intent: Intent?): Boolean {
        val deepLinkUrl = extractDeepLinkUrl(intent) ?: return false
        routeByUrlFromPush(deepLinkUrl)
        return true
    }

    /**
     * The unchecked cast is safe to suppress only because the named class is an Activity; a
     * missing class gives null rather than a crash, and the caller then treats the activity as
     * absent.
     */
    @Suppress("UNCHECKED_CAST")
    private fun findMainActivity(): Activity? {
        return try {
            val mainClass = Class.forName(MAIN_ACTIVITY_CLASS) as Class<out Activity>
            ActivityStack.findActivity(mainClass)
        } catch (e: ClassNotFoundException) {
            null
        }
    }

    /**
     * With an activity, ARouter starts the page from that activity; without one it uses its
     * context-free overload, which covers calls made while no activity is on the stack.
     */
    private fun navigateWith(postcard: Postcard, context: Activity?) {
        if (context != null) {
            postcard.navigation(context)
        } else {
            postcard.navigation()
        }
    }

    /**
     * Written only by getRequestId, through the private setter. The getter is renamed for the JVM
     * because otherwise it would clash with the explicit getCurReqId function below, which has the
     * same JVM signature.
     */
    var curReqId: String = ""
        @JvmName("curReqIdValue") get
        private set

    // The form other callers use: SZUtil.getCurReqId().
    fun getCurReqId(): String = curReqId

    /**
     * In-memory cache for getDeviceId; the empty string means not loaded yet, and any non-empty
     * value assigned here is returned as is.
     */
    var mDeviceId: String = ""

    /**
     * Filled once by getDefaultCountry; it stays empty, and is read again on each call, when the
     * default locale has no country.
     */
    private var defaultCountry = ""

    /**
     * Meant to be registered with the Application. On resume it asks GlobalToastRenderer to show
     * for that activity with an empty callback; on destroy it removes the activity from the
     * renderer's map and timerMap, hiding its toast and cancelling its timer, so neither map keeps
     * an entry for a destroyed activity.
     */
    val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?
            ) = Unit

            override fun onActivityStarted(activity: Activity) = Unit

            override fun onActivityResumed(activity: Activity) {
                GlobalToastRenderer.show(activity) { }
            }

            override fun onActivityPaused(activity: Activity) = Unit

            override fun onActivityStopped(activity: Activity) = Unit

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) = Unit

            override fun onActivityDestroyed(activity: Activity) {
                GlobalToastRenderer.map.remove(activity)?.hideToast()
                GlobalToastRenderer.timerMap.remove(activity)?.cancel()
            }
        }

    /**
     * All whitespace is removed first, so "138 0000 0000" becomes eleven digits and passes, while
     * ten or twelve digits, or any non-digit, fail.
     */
    fun checkPhone(phone: String): Boolean {
        val digits: String = phone.replace("\\s".toRegex(), "")
        val pattern: Pattern = Pattern.compile("[0-9]+")
        return digits.length == 11 && pattern.matcher(digits).matches()
    }

    /**
     * 验证密码是否合法，密码 8-20 位，数字、字母、区分大小写，缺一不可
     */
    fun checkLoginPW(password: String): Boolean { //^(?=.*[a-z])(?=.*[A-Z])(?=.*\d).{8,20}$
        // The three lookaheads each demand a lowercase letter, an uppercase letter and a digit
        // anywhere in the string, and .{8,20} bounds the whole length. For example "Abcdefg1"
        // passes, while "abcdefg1" (no uppercase) and "Ab1" (too short) fail.
        val pattern: Pattern = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,20}$")
        return pattern.matcher(password).matches()
    }

    /**
     * 验证是否是邮箱地址
     */
    fun checkEmail(email: String): Boolean {
        val check =
            "^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$"
        val regex: Pattern = Pattern.compile(check)
        val matcher: Matcher = regex.matcher(email)
        return matcher.matches()
    }

    /**
     * Both callbacks return false from onCreateActionMode, which makes Android cancel the action
     * mode, so neither the insertion toolbar (paste) nor the selection toolbar (copy, cut) appears
     * for this field.
     */
    fun disableEditCopy(edit: EditText) {
        edit.setCustomInsertionActionModeCallback(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode) {}
        })
        edit.setCustomSelectionActionModeCallback(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode) {}
        })
    }

    /**
     * 生成请求id
     */
    fun getRequestId(): String {
        // Each call makes a new random UUID and also stores it as curReqId, so getCurReqId returns
        // the id from the most recent call, or the empty string before the first one.
        val id = UUID.randomUUID().toString()
        curReqId = id
        return id
    }

    /**
     * The id is read from memory, then from SpUtil under "kDeviceId"; only when both are empty is
     * a new UUID generated and persisted. The same id therefore survives restarts until that
     * preference is cleared.
     */
    fun getDeviceId(): String {
        if (mDeviceId == "") {
            var deviceId = SpUtil.getString("kDeviceId") ?: ""
            if (deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString()
                SpUtil.put("kDeviceId", deviceId)
            }
            mDeviceId = deviceId
        }
        return mDeviceId
    }

    /**
     * Caches the country of the default locale at first call, so a later locale change is not
     * reflected once a non-empty value has been stored.
     */
    fun getDefaultCountry(): String {
        if (defaultCountry.isEmpty()) {
            val locale: Locale = Locale.getDefault()
            val country = locale.country
            defaultCountry = country
        }
        return defaultCountry
    }

    /**
     * 数量格式化，不小于10000显示：10K，大于一千万显示 M
     */
    fun formatModelCount(count: Long): String {
        // Integer division truncates: 12345 gives "12K", 25000000 gives "25M", and 9999 or any
        // negative count is printed as the plain number.
        val result = if (count >= 10000 && count <= 10000000) {
            "${count / 1000}K"
        } else if (count > 10000000) {
            "${count / 1000000}M"
        } else {
            "${count}"
        }
        return result
    }

    /**
     * True when the current language code is none of the five listed ones; each comparison calls
     * LocaleHelper again.
     */
    fun isExtraLanguage(): Boolean {
        return LocaleHelper.getCurrentLanguage() != "zh" && LocaleHelper.getCurrentLanguage() != "en" &&
                LocaleHelper.getCurrentLanguage() != "ja" && LocaleHelper.getCurrentLanguage() != "ko" &&
                LocaleHelper.getCurrentLanguage() != "ru"
    }

    /**
     * The switch defaults to on. When it is off the empty string is returned; otherwise the stored
     * language code, or the empty string if none is stored, is resolved through LocaleHelper.
     */
    fun getTranslateLanguage(): String {
        val translateSwitch: Boolean = SpUtil.getBoolean("kModelTranslateSwitch", true)
        if (!translateSwitch) {
            return ""
        }
        return LocaleHelper.resolveTranslateLanguageCode(SpUtil.getString("kModelTranslateLanguage", "") ?: "")
    }

    /**
     * Uses the top activity as the navigation context when the stack is non-empty; with an empty
     * stack it passes null, so navigateWith falls back to context-free navigation.
     */
    fun routeByUrl(linkUrl: String) {
        routeByUrl(linkUrl, context = if (ActivityStack.getActivityStackSize() > 0) ActivityStack.getTopActivity() else null)
    }

    fun routeByUrl(linkUrl: String, context: Activity?) {
        LogUtils.dTag("SZUtil", "linkUrl = $linkUrl")
        if (linkUrl.isEmpty()) return
        val parsedUri: Uri = Uri.parse(linkUrl)
        var scheme: String?
        var host: String?
        when (parsedUri.scheme.also { scheme = it }) {
            null -> return
            else -> {
                if (scheme!!.startsWith("http")) {
                    val postcard = ARouter.getInstance().build("/profile/web")
                        .withString("title", "")
                        .withString("url", linkUrl)
                        .withString("richText", "")
                        .withBoolean("isLocalUrl", false) // 是否是本地html
                        .withBoolean("needJointParams", false)
                        .withBoolean("updateTitle", false)
                        .withInt("pageType", 0)
                    navigateWith(postcard, context)
                } else {
                    when (parsedUri.host.also { host = it }) {
                        null -> return
                        else -> {
                            // A missing data parameter ends routing silently; JSON that fails to
                            // decode or parse is logged and dropped below, so a malformed link
                            // never throws out of this method.
                            val data = parsedUri.getQueryParameter("data") ?: return
                            val json = try {
                                JSONObject(URLDecoder.decode(data, "utf-8"))
                            } catch (e: Exception) {
                                LogUtils.dTag("SZUtil", "invalid data: $data")
                                return
                            }
                            // Hosts, action names, alert styles and route ids that are not listed
                            // fall through without doing anything.
                            when (host) {
                                "action" -> {
                                    when (json.optString("actionName") ?: return) {
                                        "sign_in" -> {
                                            EventBus.getDefault().post(OpenSignEvent())
                                        }
                                    }
                                }
                                "openalert" -> {
                                    when (json.optString("alertStyle") ?: return) {
                                        "voxelshare_guide" -> {
                                            EventBus.getDefault().post(OpenAlertEvent())
                                        }
                                    }
                                }
                                "openurl", "shopify" -> {
                                    val url = json.optString("url").also {
                                        LogUtils.d("url = $it")
                                    }
                                    val postcard = ARouter.getInstance().build("/profile/web")
                                        .withString("title", "")
                                        .withString("url", url)
                                        .withString("richText", "")
                                        .withBoolean("isLocalUrl", false) // 是否是本地html
                                        .withBoolean("needJointParams", false)
                                        .withBoolean("updateTitle", false)
                                        .withInt("pageType", 0)
                                    navigateWith(postcard, context)
                                }
                                "openpage" -> {
                                    when (json.optString("routeId") ?: return) {
                                        "system_message_detail" -> {
                                            val id = json.optString("id") ?: ""
                                            val postcard = ARouter.getInstance().build("/profile/h5Web")
                                                .with(bundleOf("id" to id, "title" to ""))
                                            navigateWith(postcard, context)
                                        }
                                        "system_messages" -> {
                                            val postcard = ARouter.getInstance().build("/profile/messageSystem")
                                            navigateWith(postcard, context)
                                        }
                                        "like_messages" -> {
                                            val postcard = ARouter.getInstance().build("/profile/messagePraise")
                                            navigateWith(postcard, context)
                                        }
                                        "comment_messages" -> {
                                            val postcard = ARouter.getInstance().build("/profile/messageComment")
                                            navigateWith(postcard, context)
                                        }
                                        "follow_messages" -> {
                                            val postcard = ARouter.getInstance().build("/profile/messageFollow")
                                            navigateWith(postcard, context)
                                        }
                                        "print_task_messages" -> {
                                            val postcard = ARouter.getInstance().build("/profile/PrintTask")
                                            navigateWith(postcard, context)
                                        }
                                        "print_task_feedback_reply" -> {
                                            val id = json.optString("id") ?: ""
                                            val postcard = ARouter.getInstance().build("/profile/printFeedbackReply")
                                                .with(bundleOf("msgId" to id))
                                            navigateWith(postcard, context)
                                        }
                                        "model_home" -> {
                                            // Asks ActivityStack to keep the main activity by
                                            // class name before posting the tab event, so the home
                                            // tab is selected on that activity.
                                            ActivityStack.retainActivity("com.garrivik.business_login.activity.MainActivity")
                                            EventBus.getDefault().post(HomeTabEvent(0))
                                        }
                                        "model_detail" -> {
                                            // Routing needs both a "data" object and a non-empty
                                            // modelId; either missing ends the call without
                                            // navigating.
                                            val data = json.optJSONObject("data") ?: return
                                            val modelId = data.optString("modelId") ?: return
                                            if (modelId.isEmpty()) return
                                            val postcard = ARouter.getInstance().build("/home/modelDetail")
                                                .withString("param", modelId)
                                            navigateWith(postcard, context)
                                        }
                                        "album_detail" -> {
                                            val data = json.optJSONObject("data")
                                            LogUtils.dTag("SZUtil", "album_detail data: $data")
                                            data ?: return
                                            val id = data.optString("id") ?: return
                                            val type = data.optString("collectionType") ?: return
                                            val issueNo = data.optString("issueNo") ?: return
                                            // The weekly page is chosen only for a logged-in user
                                            // whose stored login style equals the email style and
                                            // whose collection type is "weekly_pick"; a
                                            // non-numeric issueNo is sent as 0. Every other case
                                            // opens the collection page, and only if id is
                                            // non-empty.
                                            if (UserManager.isLogin() && SpUtil.getInt(
                                                    "kLoginStyle"
                                                ) == SZLoginStyle.email.value && type == "weekly_pick"
                                            ) {
                                                val postcard = ARouter.getInstance().build("/home/weekPrint")
                                                    .withInt("param", issueNo.toIntOrNull() ?: 0)
                                                navigateWith(postcard, context)
                                            } else if (id.isNotEmpty()) {
                                                val postcard = ARouter.getInstance().build("/profile/collection/detailOthers")
                                                    .withString("param", id)
                                                navigateWith(postcard, context)
                                            }
                                        }
                                        "mall_home" -> {
                                            val postcard = ARouter.getInstance().build("/profile/mall")
                                            navigateWith(postcard, context)
                                        }
                                        "mall_detail" -> {
                                            val data = json.optJSONObject("data") ?: return
                                            val handle = data.optString("handle") ?: return
                                            // The site id must be a positive integer, since a
                                            // missing value defaults to 0 and is rejected; the
                                            // handle must be non-empty. The id is passed to the
                                            // page under the key "websiteId".
                                            val siteId = data.optInt("siteId", 0).takeIf { it > 0 } ?: return
                                            if (handle.isEmpty()) return
                                            val postcard = ARouter.getInstance().build("/profile/mallDetail")
                                                .with(bundleOf(Pair("handle", handle), Pair("websiteId", siteId)))
                                            navigateWith(postcard, context)
                                        }
                                        "feedback" -> {
                                            val postcard = ARouter.getInstance().build("/profile/feedBack")
                                            navigateWith(postcard, context)
                                        }
                                        "profile_edit" -> {
                                            val postcard = ARouter.getInstance().build("/profile/profileActivity")
                                            navigateWith(postcard, context)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Buckets are chosen by elapsed milliseconds, with integer division truncating. For example 90
     * minutes ago gives a diff of 5400000, which lands in the hour bucket as 1 followed by the
     * localized hours text. A timestamp in the future gives a negative diff and falls into the
     * first bucket.
     */
    fun formatRelativeTime(timestamp: Long): String {
        val currentTime = System.currentTimeMillis()
        val diff = currentTime - timestamp
        
        return when {
            diff < 60 * 1000 -> { // 一分钟内
                I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_comment_list_time_just_now")
            }
            diff < 60 * 60 * 1000 -> { // 一小时内
                val minutes = diff / (60 * 1000)
                val minutesText = I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_comment_list_time_minutes_ago")
                "$minutes$minutesText"
            }
            diff < 24 * 60 * 60 * 1000 -> { // 一天内
                val hours = diff / (60 * 60 * 1000)
                val hoursText = I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_comment_list_time_hours_ago")
                "$hours$hoursText"
            }
            diff < 7 * 24 * 60 * 60 * 1000 -> { // 一周内
                val days = diff / (24 * 60 * 60 * 1000)
                val daysText = I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_comment_list_time_days_ago")
                "$days$daysText"
            }
            else -> { //一周外
                // Seven days and older are shown as an absolute time formatted by SZDateUtils
                // instead of a relative one.
                SZDateUtils.formatTime2(timestamp)
            }
        }
    }

    /**
     * Returns a drawable resource id, not a URL. Several model names share one image, and any name
     * not listed, including the empty string, gets the generic device icon.
     */
    fun getDeviceImageUrl(modelName: String): Int {
        return when (modelName) {
            SZDeviceType.device_5M.value -> {
                R.mipmap.ad5m
            }
            SZDeviceType.device_5MPro.value -> {
                R.mipmap.ad5mpro
            }
            SZDeviceType.device_G3U.value -> {
                R.mipmap.g3u
            }
            SZDeviceType.device_U1.value -> {
                R.mipmap.c5
            }
            SZDeviceType.device_U1Pro.value -> {
                R.mipmap.c5pro
            }
            SZDeviceType.device_U1Mini.value -> {
                R.mipmap.c5
            }
            SZDeviceType.device_M1.value -> {
                R.mipmap.guider4
            }
            SZDeviceType.device_AD5M2.value -> {
                R.mipmap.ad5m2
            }
            SZDeviceType.device_U2.value -> {
                R.mipmap.c5pro
            }
            SZDeviceType.device_U2Pro.value -> {
                R.mipmap.c5
            }
            SZDeviceType.device_G4P.value -> {
                R.mipmap.guider4pro
            }
            SZDeviceType.device_A5.value -> {
                R.mipmap.ad5mpro
            }
            else -> {
                R.mipmap.icon_device1
            }
        }
    }

    /**
     * Skips the material check in getSlotImg and always chooses by color, so a null or invalid rgb
     * is matched as white.
     */
    fun getSlotImg2(rgb: String?): Int {
        return matchNearestSlotImg(rgb)
    }

    /**
     * A null material or "?" means the slot state is unknown and an empty string means the slot is
     * empty; only other values reach color matching.
     */
    fun getSlotImg(material: String?, rgb: String?): Int {
        return when {
            material == null || material == "?" -> R.mipmap.icon_slot_unknown
            material == "" -> R.mipmap.icon_slot_empty
            else -> matchNearestSlotImg(rgb)
        }
    }

    /**
     * Unlike getSlotImg, unknown and empty slots share a single image here.
     */
    fun getC5SlotImg(material: String?, rgb: String?): Int {
        return when {
            material == null || material == "?" || material == "" -> R.mipmap.icon_c5_slot_empty
            else -> matchNearestC5SlotImg(rgb)
        }
    }

    fun getC5SlotImg2(rgb: String?): Int {
        return matchNearestC5SlotImg(rgb)
    }

    /**
     * Built on first access; the conversion needs the Application from AppGlobals to resolve the
     * color resources, so it must not be touched before that is set.
     */
    private val slotOklabPalette: List<Pair<Oklab, Int>> by lazy {
        buildOklabPalette(slotPalette)
    }

    private val c5SlotOklabPalette: List<Pair<Oklab, Int>> by lazy {
        buildOklabPalette(c5SlotPalette)
    }

    /**
     * Each color resource is resolved to an ARGB int and converted to Oklab once, so later matches
     * compare numbers only.
     */
    private fun buildOklabPalette(palette: List<Pair<Int, Int>>): List<Pair<Oklab, Int>> {
        val application = AppGlobals.getApplication()
        return palette.map { (colorRes, imageRes) ->
            oklabFromColorInt(application.getColor(colorRes)) to imageRes
        }
    }

    private fun matchNearestSlotImg(rgb: String?): Int {
        return matchNearestSlotImg(rgb, slotOklabPalette, R.mipmap.icon_slot1)
    }

    private fun matchNearestC5SlotImg(rgb: String?): Int {
        return matchNearestSlotImg(rgb, c5SlotOklabPalette, R.mipmap.icon_c5_slot1)
    }

    /**
     * minByOrNull returns the first entry with the smallest distance, so ties go to the earlier
     * palette entry. The default image is returned only if the palette is empty, which the two
     * shown palettes never are.
     */
    private fun matchNearestSlotImg(rgb: String?, palette: List<Pair<Oklab, Int>>, defaultImg: Int): Int {
        val target = oklabFromColorInt(parseRgbColor(rgb))
        return palette.minByOrNull { (color, _) ->
            oklabDistanceSquared(target, color)
        }?.second ?: defaultImg
    }

    /**
     * Null or blank input becomes white. A "0x" prefix is turned into "#", and a bare value gets
     * "#", so "0xFF8800" and "FF8800" both become "#FF8800". Anything Color.parseColor rejects
     * also falls back to white.
     */
    private fun parseRgbColor(rgb: String?): Int {
        val raw = rgb?.trim().orEmpty()
        val normalized = when {
            raw.isEmpty() -> "#FFFFFF"
            raw.startsWith("0x", ignoreCase = true) -> "#${raw.substring(2)}"
            raw.startsWith("#") -> raw
            else -> "#$raw"
        }
        return try {
            Color.parseColor(normalized)
        } catch (e: IllegalArgumentException) {
            Color.WHITE
        }
    }

    /**
     * Alpha is ignored. The channels are linearized, mixed into three cone-like responses,
     * cube-rooted, then mixed again into lightness L and the opponent axes a and b. White maps to
     * roughly L = 1 with a and b near 0.
     */
    private fun oklabFromColorInt(color: Int): Oklab {
        val red = srgbToLinear(Color.red(color) / 255f)
        val green = srgbToLinear(Color.green(color) / 255f)
        val blue = srgbToLinear(Color.blue(color) / 255f)

        val l = Math.cbrt((0.4122214708f * red + 0.5363325363f * green + 0.0514459929f * blue).toDouble()).toFloat()
        val m = Math.cbrt((0.2119034982f * red + 0.6806995451f * green + 0.1073969566f * blue).toDouble()).toFloat()
        val s = Math.cbrt((0.0883024619f * red + 0.2817188376f * green + 0.6299787005f * blue).toDouble()).toFloat()

        return Oklab(
            0.2104542553f * l + 0.7936177850f * m - 0.0040720468f * s,
            1.9779984951f * l - 2.4285922050f * m + 0.4505937099f * s,
            0.0259040371f * l + 0.7827717662f * m - 0.8086757660f * s
        )
    }

    /**
     * Applies the standard sRGB transfer curve: values up to 0.04045 are divided by 12.92, and
     * larger ones use the power curve, so 0.5 becomes about 0.214.
     */
    private fun srgbToLinear(channel: Float): Float {
        val value = channel.toDouble()
        return if (value <= 0.04045) {
            value / 12.92
        } else {
            ((value + 0.055) / 1.055).pow(2.4)
        }.toFloat()
    }

    /**
     * Both strings go through parseRgbColor, so a missing or invalid color is compared as white
     * rather than failing.
     */
    fun colorDistanceSquared(hex1: String?, hex2: String?): Float {
        val c1 = oklabFromColorInt(parseRgbColor(hex1))
        val c2 = oklabFromColorInt(parseRgbColor(hex2))
        return oklabDistanceSquared(c1, c2)
    }

    fun colorDistanceSquared(r1: Float, g1: Float, b1: Float, r2: Float, g2: Float, b2: Float): Float {
        // Clamps each component to 0..1 and rounds to the nearest byte, so 0.5 becomes 128 and 1.2
        // becomes 255.
        fun toInt(f: Float): Int = (f.coerceIn(0f, 1f) * 255f + 0.5f).toInt()
        val c1 = oklabFromColorInt(Color.rgb(toInt(r1), toInt(g1), toInt(b1)))
        val c2 = oklabFromColorInt(Color.rgb(toInt(r2), toInt(g2), toInt(b2)))
        return oklabDistanceSquared(c1, c2)
    }

    // Squared Oklab distance from lightness, half the chroma difference and a weighted hue term
    private fun oklabDistanceSquared(lab1: Oklab, lab2: Oklab): Float {
        // Chroma is the length of the (a, b) vector and hue is its angle; the hue difference is
        // then wrapped into the range -π to π so that angles on either side of the wrap count as
        // close.
        val c1 = hypot(lab1.a.toDouble(), lab1.b.toDouble())
        val c2 = hypot(lab2.a.toDouble(), lab2.b.toDouble())
        val h1 = atan2(lab1.b.toDouble(), lab1.a.toDouble())
        val h2 = atan2(lab2.b.toDouble(), lab2.a.toDouble())
        var dh = h1 - h2
        if (dh > Math.PI) dh -= 2.0 * Math.PI
        if (dh < -Math.PI) dh += 2.0 * Math.PI
        // When exactly one of the two colors has chroma below 0.05, the hue difference is forced
        // to π/2, because such a color's hue angle carries little meaning.
        if (c1 < 0.05 != c2 < 0.05) dh = Math.PI / 2.0

        val dl = (lab1.L - lab2.L).toDouble()
        val dc = (c1 - c2) / 2.0
        // The chroma product is floored at 0.05 each. As an example, with equal L and chroma 0.1
        // but opposite hues (dh = π), sin(π/2) is 1, so dhTerm = 2 × 0.1 / 0.8 = 0.25, which adds
        // 0.0625. Two grays that differ only in lightness give just dl squared.
        val dhTerm = 2.0 * sqrt(maxOf(c1, 0.05) * maxOf(c2, 0.05)) * sin(dh / 2.0) / 0.8
        return (dl * dl + dc * dc + dhTerm * dhTerm).toFloat()
    }

    /**
     * L is lightness; a and b are the two opposite-color axes produced by oklabFromColorInt.
     */
    private data class Oklab(val L: Float, val a: Float, val b: Float)

    /**
     * Pairs color resources with slot images. It is lazy so it is safe to read from the lazy Oklab
     * palette declared above it.
     */
    private val slotPalette by lazy {
        listOf(
            R.color.cs_1 to R.mipmap.icon_slot1,
            R.color.cs_2 to R.mipmap.icon_slot2,
            R.color.cs_3 to R.mipmap.icon_slot3,
            R.color.cs_4 to R.mipmap.icon_slot4,
            R.color.cs_5 to R.mipmap.icon_slot5,
            R.color.cs_6 to R.mipmap.icon_slot6,
            R.color.cs_7 to R.mipmap.icon_slot7,
            R.color.cs_8 to R.mipmap.icon_slot8,
            R.color.cs_9 to R.mipmap.icon_slot9,
            R.color.cs_10 to R.mipmap.icon_slot10,
            R.color.cs_11 to R.mipmap.icon_slot11,
            R.color.cs_12 to R.mipmap.icon_slot12,
            R.color.cs_13 to R.mipmap.icon_slot13,
            R.color.cs_14 to R.mipmap.icon_slot14,
            R.color.cs_15 to R.mipmap.icon_slot15,
            R.color.cs_16 to R.mipmap.icon_slot16,
            R.color.cs_17 to R.mipmap.icon_slot17,
            R.color.cs_18 to R.mipmap.icon_slot18,
            R.color.cs_19 to R.mipmap.icon_slot19,
            R.color.cs_20 to R.mipmap.icon_slot20,
            R.color.cs_21 to R.mipmap.icon_slot21,
            R.color.cs_22 to R.mipmap.icon_slot22,
            R.color.cs_23 to R.mipmap.icon_slot23,
            R.color.cs_24 to R.mipmap.icon_slot24,
            R.color.cs_25 to R.mipmap.icon_slot25,
            R.color.cs_26 to R.mipmap.icon_slot26,
        )
    }

    /**
     * Uses the same 26 colors in the same order as slotPalette, so a given color picks the same
     * index in both palettes, only with the C5 image set.
     */
    private val c5SlotPalette by lazy {
        listOf(
            R.color.cs_1 to R.mipmap.icon_c5_slot1,
            R.color.cs_2 to R.mipmap.icon_c5_slot2,
            R.color.cs_3 to R.mipmap.icon_c5_slot3,
            R.color.cs_4 to R.mipmap.icon_c5_slot4,
            R.color.cs_5 to R.mipmap.icon_c5_slot5,
            R.color.cs_6 to R.mipmap.icon_c5_slot6,
            R.color.cs_7 to R.mipmap.icon_c5_slot7,
            R.color.cs_8 to R.mipmap.icon_c5_slot8,
            R.color.cs_9 to R.mipmap.icon_c5_slot9,
            R.color.cs_10 to R.mipmap.icon_c5_slot10,
            R.color.cs_11 to R.mipmap.icon_c5_slot11,
            R.color.cs_12 to R.mipmap.icon_c5_slot12,
            R.color.cs_13 to R.mipmap.icon_c5_slot13,
            R.color.cs_14 to R.mipmap.icon_c5_slot14,
            R.color.cs_15 to R.mipmap.icon_c5_slot15,
            R.color.cs_16 to R.mipmap.icon_c5_slot16,
            R.color.cs_17 to R.mipmap.icon_c5_slot17,
            R.color.cs_18 to R.mipmap.icon_c5_slot18,
            R.color.cs_19 to R.mipmap.icon_c5_slot19,
            R.color.cs_20 to R.mipmap.icon_c5_slot20,
            R.color.cs_21 to R.mipmap.icon_c5_slot21,
            R.color.cs_22 to R.mipmap.icon_c5_slot22,
            R.color.cs_23 to R.mipmap.icon_c5_slot23,
            R.color.cs_24 to R.mipmap.icon_c5_slot24,
            R.color.cs_25 to R.mipmap.icon_c5_slot25,
            R.color.cs_26 to R.mipmap.icon_c5_slot26,
        )
    }
}
