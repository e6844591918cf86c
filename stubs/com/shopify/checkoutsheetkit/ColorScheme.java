// Stand-in for Shopify Checkout Sheet Kit's ColorScheme (library not served): the sheet's colour choice.
package com.shopify.checkoutsheetkit;

public abstract class ColorScheme {

    /** Follows the system's light or dark setting. */
    public static class Automatic extends ColorScheme {
    }
}
