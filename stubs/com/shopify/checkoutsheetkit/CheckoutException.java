// Stand-in for Shopify Checkout Sheet Kit's CheckoutException (library not served): why a checkout failed.
package com.shopify.checkoutsheetkit;

public class CheckoutException extends Exception {

    public CheckoutException(String message) {
        super(message);
    }
}
