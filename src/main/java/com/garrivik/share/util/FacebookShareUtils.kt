/*
 * Opens the Facebook share dialog for a link or a single bitmap. Each share builds the content and
 * creates a dialog wired to one shared CallbackManager and a logging callback. It picks NATIVE
 * mode if the dialog can show it, otherwise AUTOMATIC, and shows it 350 ms later through a post on
 * the activity's decor view. Both entry points first make sure the SDK is initialized and has an
 * application ID and client token, reading them from manifest meta-data when blank. They return
 * false for unusable input, when no mode fits, or on an exception while preparing.
 */
package com.garrivik.share.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.share.Sharer
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog

/**
 * FB share:
 * - defer show via post
 * - fallback NATIVE -> AUTOMATIC
 */
object FacebookShareUtils {

    private const val TAG = "FacebookShare"
    private const val META_APPLICATION_ID = "com.facebook.sdk.ApplicationId"
    private const val META_CLIENT_TOKEN = "com.facebook.sdk.ClientToken"
    private const val SHARE_DELAY_MS = 350L

    /**
     * One manager serves every dialog this object creates and lives as long as the process.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Only logs outcomes; callers get just the Boolean, which is returned before the dialog
     * appears.
     */
    private val shareCallback = object : FacebookCallback<Sharer.Result> {
        override fun onSuccess(result: Sharer.Result) {
            LogUtils.dTag(TAG, "share onSuccess postId=${result.postId}")
        }

        override fun onCancel() {
            LogUtils.dTag(TAG, "share onCancel")
        }

        override fun onError(error: FacebookException) {
            LogUtils.eTag(TAG, "share onError: ${error.message}", error)
        }
    }

    // region Link

    fun shareLinkViaSdk(activity: Activity, url: String, quote: String): Boolean {
        if (url.isBlank()) {
            LogUtils.eTag(TAG, "shareLink url blank")
            return false
        }
        ensureSdkInitialized(activity)
        return try {
            val content = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .apply {
                    // A blank quote is left unset on the builder.
                    if (quote.isNotBlank()) setQuote(quote)
                }
                .build()

            val dialog = newShareDialog(activity)
            val mode = chooseMode(dialog, content)
            if (mode == null) {
                LogUtils.eTag(TAG, "shareLink canShow=false url=$url")
                // Returning here exits the whole function from inside the try, yielding false.
                return false
            }

            // true means the show was queued; anything dialog.show throws later runs outside this
            // try.
            postShareShow(activity) { dialog.show(content, mode) }
            LogUtils.dTag(TAG, "shareLink ok mode=$mode url=$url")
            true
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "shareLink failed url=$url: ${e.message}", e)
            false
        }
    }

    // endregion

    // region Image / QR (single photo)

    /**
     * Shares a copy of [bitmap]. Does not recycle [bitmap].
     */
    fun shareImageViaSdk(activity: Activity, bitmap: Bitmap): Boolean {
        if (bitmap.isRecycled) {
            LogUtils.eTag(TAG, "shareImage bitmap already recycled")
            return false
        }
        // The copy is immutable and separate from the caller's bitmap, so the caller keeps
        // ownership of its own. A null config falls back to ARGB_8888, and a failed copy gives
        // false.
        val safeBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false) ?: run {
            LogUtils.eTag(TAG, "shareImage bitmap copy failed")
            return false
        }

        ensureSdkInitialized(activity)
        return try {
            val photo = SharePhoto.Builder().setBitmap(safeBitmap).build()
            val content = SharePhotoContent.Builder().addPhoto(photo).build()
            val dialog = newShareDialog(activity)
            val mode = chooseMode(dialog, content)
            if (mode == null) {
                LogUtils.eTag(TAG, "shareImage canShow=false")
                return false
            }

            postShareShow(activity) { dialog.show(content, mode) }
            LogUtils.dTag(TAG, "shareImage ok mode=$mode")
            true
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "shareImage failed: ${e.message}", e)
            false
        }
    }

    // endregion

    private fun chooseMode(shareDialog: ShareDialog, content: ShareContent<*, *>): ShareDialog.Mode? {
        return try {
            when {
                // NATIVE is tried first, AUTOMATIC is the fallback, and null means neither can
                // show this content.
                shareDialog.canShow(content, ShareDialog.Mode.NATIVE) -> ShareDialog.Mode.NATIVE
                shareDialog.canShow(content, ShareDialog.Mode.AUTOMATIC) -> ShareDialog.Mode.AUTOMATIC
                else -> null
            }
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "chooseMode error: ${e.message}", e)
            null
        }
    }

    private fun newShareDialog(activity: Activity): ShareDialog {
        val dialog = ShareDialog(activity)
        dialog.setCallbackManager(callbackManager)
        // Every new dialog registers the same logging callback on the shared manager.
        dialog.registerCallback(callbackManager, shareCallback)
        return dialog
    }

    private fun postShareShow(activity: Activity, show: () -> Unit) {
        // When a decor view exists, the show runs on its handler after SHARE_DELAY_MS; with no
        // window it runs at once on the calling thread.
        val root = activity.window?.decorView
        if (root != null) {
            root.postDelayed({ show() }, SHARE_DELAY_MS)
        } else {
            show()
        }
    }

    /**
     * Same steps as FacebookShareLifecycle.ensureInitialized but with no done flag, so the checks
     * repeat on every share.
     */
    private fun ensureSdkInitialized(activity: Activity) {
        val app = activity.applicationContext
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(app)
        }
        FacebookSdk.fullyInitialize()

        if (FacebookSdk.getApplicationId().isBlank()) {
            readMetaData(app, META_APPLICATION_ID)?.let { FacebookSdk.setApplicationId(it) }
        }
        if (FacebookSdk.getClientToken().isBlank()) {
            readMetaData(app, META_CLIENT_TOKEN)?.let { FacebookSdk.setClientToken(it) }
        }
    }

    /**
     * Returns null when the package lookup throws or when the meta-data bundle or the key is
     * absent.
     */
    private fun readMetaData(context: Context, key: String): String? {
        return try {
            val info = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            info.metaData?.getString(key)
        } catch (_: Exception) {
            null
        }
    }
}
