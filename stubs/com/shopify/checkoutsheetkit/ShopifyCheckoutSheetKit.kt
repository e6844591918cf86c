// Stand-in for Shopify Checkout Sheet Kit's ShopifyCheckoutSheetKit (library not served; Kotlin because callers pass named arguments): configure and present; no checkout can be paid here, so present reports a failure.
package com.shopify.checkoutsheetkit

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity

object ShopifyCheckoutSheetKit {

    @JvmStatic
    val configuration = Configuration()

    @JvmStatic
    fun configure(setter: (Configuration) -> Unit) {
        setter(configuration)
    }

    /**
     * Returns the (unshown) sheet and posts onCheckoutFailed: this build has no checkout
     * service, so a checkout never completes.
     */
    @JvmStatic
    fun present(
        checkoutUrl: String,
        context: ComponentActivity,
        checkoutEventProcessor: DefaultCheckoutEventProcessor
    ): CheckoutSheetKitDialog {
        val dialog = CheckoutSheetKitDialog(context)
        Handler(Looper.getMainLooper()).post {
            checkoutEventProcessor.onCheckoutFailed(
                CheckoutException("Checkout is not available")
            )
        }
        return dialog
    }
}
