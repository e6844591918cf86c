// Stand-in for Shopify Checkout Sheet Kit's Configuration (library not served): settings applied by configure.
package com.shopify.checkoutsheetkit;

public class Configuration {

    private ColorScheme colorScheme = new ColorScheme.Automatic();

    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    public void setColorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }
}
