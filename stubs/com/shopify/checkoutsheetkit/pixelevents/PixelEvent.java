// Stand-in for Shopify Checkout Sheet Kit's PixelEvent (library not served): a web-pixel analytics event from the checkout page.
package com.shopify.checkoutsheetkit.pixelevents;

public class PixelEvent {

    private final String name;

    public PixelEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "PixelEvent(name=" + name + ")";
    }
}
