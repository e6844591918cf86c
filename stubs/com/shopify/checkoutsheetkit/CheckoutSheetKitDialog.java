// Stand-in for Shopify Checkout Sheet Kit's CheckoutSheetKitDialog (library not served): the sheet that present returns.
package com.shopify.checkoutsheetkit;

import android.app.Dialog;
import android.content.Context;

public class CheckoutSheetKitDialog extends Dialog {

    public CheckoutSheetKitDialog(Context context) {
        super(context);
    }
}
