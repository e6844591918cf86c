package unnamed

import android.util.Base64
import com.blankj.utilcode.util.LogUtils
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA for device serial numbers: a printer's QR code carries its serial encrypted with the
 * public key; the app decrypts it with the matching private key.
 *
 * The private key (Base64 PKCS#8) is a setting, not part of the source: [privateKey], by default
 * taken from the system property [KEY_PROPERTY].
 */
class SZEncrypt {

    /**
     * Base64 RSA/ECB/PKCS1 cipher text to plain text; "" when the input or the key is missing or
     * the text does not decrypt.
     */
    fun rsaDecodeString(data: String?): String {
        if (data.isNullOrEmpty()) return ""
        val key = loadKey() ?: return ""
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key)
            String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            LogUtils.e("rsaDecodeString failed: ${e.message}")
            ""
        }
    }

    private fun loadKey(): PrivateKey? {
        val encoded = privateKey?.takeIf { it.isNotBlank() } ?: return null
        return try {
            KeyFactory.getInstance("RSA")
                .generatePrivate(PKCS8EncodedKeySpec(Base64.decode(encoded, Base64.DEFAULT)))
        } catch (e: Exception) {
            LogUtils.e("SZEncrypt key unusable: ${e.message}")
            null
        }
    }

    companion object {
        const val KEY_PROPERTY = "szencrypt.rsa.private_key"
        private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

        @JvmStatic
        var privateKey: String? = System.getProperty(KEY_PROPERTY)
    }
}
