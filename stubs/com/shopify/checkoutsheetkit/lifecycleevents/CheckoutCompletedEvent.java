// Stand-in for Shopify Checkout Sheet Kit's CheckoutCompletedEvent (library not served): a completed order's details.
package com.shopify.checkoutsheetkit.lifecycleevents;

public class CheckoutCompletedEvent {

    private final OrderDetails orderDetails;

    public CheckoutCompletedEvent(OrderDetails orderDetails) {
        this.orderDetails = orderDetails;
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }
}
