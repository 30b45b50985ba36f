/* Stand-in for Play Billing's purchase record (a billing service, not rebuilt). */
package com.android.billingclient.api;

public class Purchase {
    private final String orderId;
    private final String productId;
    private final long purchaseTime;

    Purchase(String orderId, String productId, long purchaseTime) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    /** 1: purchased. */
    public int getPurchaseState() {
        // Fixed here; Play Billing can also report pending (2) or unspecified (0).
        return 1;
    }

    public int getQuantity() {
        return 1;
    }
}
