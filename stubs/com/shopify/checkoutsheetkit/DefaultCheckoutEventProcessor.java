// Stand-in for Shopify Checkout Sheet Kit's DefaultCheckoutEventProcessor (library not served): the callbacks a checkout reports to.
package com.shopify.checkoutsheetkit;

import android.content.Context;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent;
import com.shopify.checkoutsheetkit.pixelevents.PixelEvent;

public abstract class DefaultCheckoutEventProcessor {

    private final Context context;

    public DefaultCheckoutEventProcessor(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onCheckoutCompleted(CheckoutCompletedEvent checkoutCompletedEvent);

    public abstract void onCheckoutCanceled();

    public abstract void onCheckoutFailed(CheckoutException error);

    /**
     * Does nothing in this stub, while the library's default opens mail, phone and web links in
     * another app.
     */
    public void onCheckoutLinkClicked(Uri uri) {
    }

    public void onWebPixelEvent(PixelEvent event) {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onPermissionRequest(PermissionRequest permissionRequest) {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }
}
