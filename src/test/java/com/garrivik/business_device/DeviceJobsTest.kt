package com.garrivik.business_device

import android.util.Base64
import android.view.View
import com.garrivik.business_device.activity.BindDeviceActivity
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_service.StandIn
import com.garrivik.router.BusinessRoute
import com.garrivik.stubserver.CloudTables
import com.huawei.hms.hmsscankit.RemoteView
import java.security.KeyPairGenerator
import javax.crypto.Cipher
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SZEncrypt

/** Device jobs, run through the app's own screens against the cloud and printer stand-ins. */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {

    @Before fun standIns() {
        Launcher.pointAtStandIns()
        StandIn.signIn()
        CloudTables.table("devices").clear()
    }

    @After fun tearDown() { stopKoin() }

    private fun bound(sn: String) = CloudTables.table("devices").any { it["sn"] == sn }

    /** A printer's QR text: its serial RSA-encrypted with the public key whose private key the app holds. */
    private fun printerQr(sn: String, model: String): String {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        SZEncrypt.privateKey = Base64.encodeToString(pair.private.encoded, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, pair.public) }
        val enc = Base64.encodeToString(cipher.doFinal(sn.toByteArray()), Base64.NO_WRAP)
        return """{"sn":"$enc","modelName":"$model","name":"$model"}"""
    }

    @Test fun d2_unknownQrTextIsRefused() {
        Launcher.open(BusinessRoute.DeviceRoute.QRCODE_SCAN)
        assertTrue(RemoteView.scanText("just some text"))
        Launcher.follow(2)
        assertFalse(Launcher.reached.any { it is BindDeviceActivity })
        assertTrue(CloudTables.table("devices").isEmpty())
    }
}
