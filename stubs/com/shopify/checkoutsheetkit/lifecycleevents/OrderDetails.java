// Stand-in for Shopify Checkout Sheet Kit's OrderDetails (library not served): the order id of a completed checkout.
package com.shopify.checkoutsheetkit.lifecycleevents;

public class OrderDetails {

    private final String id;

    public OrderDetails(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "OrderDetails(id=" + id + ")";
    }
}
