package com.garrivik.business_login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.os.bundleOf
import com.garrivik.business_login.activity.PwdLoginActivity
import com.garrivik.business_login.viewmodel.LoginVM
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.StandIn
import com.garrivik.stubserver.CloudTables
import com.garrivik.stubserver.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The login jobs through the app's own screens, against the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn (the code hint when registering by email)
class LoginJobsTest {

    @Before fun standIns() {
        Launcher.pointAtStandIns()
    }

    @After fun tearDown() { Launcher.end(); stopKoin() }

    private fun <T : View> Activity.v(name: String): T =
        findViewById(resources.getIdentifier(name, "id", packageName))

    private fun Activity.type(name: String, text: String) = v<EditText>(name).setText(text)

    private fun Activity.tap(name: String) {
        v<View>(name).performClick()
        // The screens' debouncing click listeners turn taps back on 300 ms later on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    // the stand-in adds users from its own threads: read its list under the list's lock
    private fun user(key: String, value: Any?) = CloudTables.table("users").let { synchronized(it) { it.firstOrNull { u -> u[key] == value } } }

    private fun signedIn() = SpUtil.getBoolean("kIsLogin", false)

    @Test
    fun l3_pwdLoginSignsInAndWrongPasswordIsRefused() {
        val a = Launcher.open("/login/pwdLogin")
        a.v<CheckBox>("cbAgree").isChecked = true
        a.type("etPhone", "demo@example.com")
        a.type("etPwd", "   ")
        a.tap("btnLogin")
        a.type("etPwd", "wrong-pass")
        a.tap("btnLogin")
        Launcher.follow(3)
        assertFalse(signedIn())
        a.type("etPwd", "demo1234")
        a.tap("btnLogin")
        assertTrue(StandIn.await { SpUtil.getString("kUid", "") == "10001" })
        assertTrue(signedIn())
        assertTrue(StandIn.await { a.isFinishing })
    }

    @Test
    fun l4_smsLoginWithTheTextedCode() {
        val a = Launcher.open("/login/smsLogin")
        a.v<CheckBox>("cbAgree").isChecked = true
        a.type("etPhone", "13800000001")
        a.tap("tvSmsGet")
        assertTrue(StandIn.await { StubServers.cloud().captchaFor("13800000001") != null })
        a.type("etSms", StubServers.cloud().captchaFor("13800000001"))
        a.tap("btnLoginRegister")
        assertTrue(StandIn.await { SpUtil.getString("kUid", "") == "10002" })
        assertTrue(StandIn.await { a.isFinishing })
    }

    @Test
    fun l5_facebookTokenIsExchangedForALogin() {
        val a = Launcher.open("/login/pwdLogin") as PwdLoginActivity
        // the Facebook SDK starts from the manifest, so its login manager can be had
        assertTrue(com.facebook.FacebookSdk.isInitialized())
        val vm = PwdLoginActivity::class.java.getDeclaredField("loginVM\$delegate").let {
            it.isAccessible = true
            (it.get(a) as Lazy<*>).value as LoginVM
        }
        // What the Facebook SDK's callback hands the screen on success.
        vm.facebookLogin("access", "fb-access-token")
        assertTrue(StandIn.await { signedIn() })
        // the stand-in knows the Facebook user by the token the app sends (FacebookLoginParam.token)
        assertTrue(StandIn.await { user("facebookId", "fb-access-token") != null })
        val fb = user("facebookId", "fb-access-token")!!
        assertTrue(StandIn.await { SpUtil.getString("kUid", "") == fb["userId"].toString() })
        assertTrue(StandIn.await { a.isFinishing })
    }

    @Test
    fun l6_wechatUserBindsPhone() {
        // Not signed in yet: /user/wechatBindMobile joins the WeChat id to the account of the number; the WeChat sign-in follows.
        val a = Launcher.open(
            "/login/bindPhone",
            bundleOf("access_token" to "wx-at", "openid" to "wx-open", "unionid" to "wx-union")
        )
        a.type("etPhone", "13900000009")
        a.tap("tvSmsGet")
        assertTrue(StandIn.await { StubServers.cloud().captchaFor("13900000009") != null })
        a.type("etSms", StubServers.cloud().captchaFor("13900000009"))
        a.tap("btnLogin")
        assertTrue(StandIn.await { user("mobile", "13900000009") != null })
        // After binding, the screen finishes the WeChat login with the same WeChat token, as the account of the number.
        assertTrue(StandIn.await { SpUtil.getString("kUid", "") == user("mobile", "13900000009")!!["userId"].toString() })
        assertTrue(StandIn.await { a.isFinishing })
    }

    @Test
    fun l7_registerByEmailAndCode() {
        val a = Launcher.open("/login/register")
        // the code field's hint reads whole beside the get-code control
        a.v<EditText>("etCode").let { assertTrue("code hint whole", it.paint.measureText(it.hint.toString()) <= it.width - it.compoundPaddingLeft - it.compoundPaddingRight) }
        a.v<CheckBox>("cbAgree").isChecked = true
        a.type("etAccount", "newbie@example.com")
        a.tap("tvGetCode")
        assertTrue(StandIn.await { StubServers.cloud().captchaFor("newbie@example.com") != null })
        a.type("etCode", StubServers.cloud().captchaFor("newbie@example.com"))
        a.type("etPwd", "Newbie1234")
        a.type("etPwdAgain", "Newbie1234")
        a.tap("btn")
        assertTrue(StandIn.await { user("email", "newbie@example.com") != null })
        assertEquals("Newbie1234", user("email", "newbie@example.com")!!["password"])
        // The screen closes two seconds after the success toast.
        assertTrue(StandIn.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); a.isFinishing })
    }

    @Test
    fun l8_resetForgottenPassword() {
        val a = Launcher.open("/profile/resetPwd", bundleOf("isForgetPwd" to true))
        a.type("etAccount", "bob@example.com")
        a.tap("tvSmsGet")
        assertTrue(StandIn.await { StubServers.cloud().captchaFor("bob@example.com") != null })
        a.type("etCode", StubServers.cloud().captchaFor("bob@example.com"))
        a.type("etPwd", "Bobnew1234")
        a.type("etPwdAgain", "Bobnew1234")
        a.tap("btnReset")
        assertTrue(StandIn.await { user("email", "bob@example.com")!!["password"] == "Bobnew1234" })
        assertTrue(StandIn.await { a.isFinishing })
    }
}
