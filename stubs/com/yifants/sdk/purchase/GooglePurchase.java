// Replacement for the billing helper's checked order (the helper can't be had): built from a store
// purchase, valid while the store reports it purchased.
package com.yifants.sdk.purchase;

import com.android.billingclient.api.Purchase;

public class GooglePurchase {
    private final String productId;
    private final String orderId;
    private final boolean validSub;
    private final boolean autoRenewing;
    private final long serverTimeMillis;
    private final long startTimeMillis;
    private final int subPaymentState;

    GooglePurchase(String productId, Purchase purchase) {
        this.productId = productId;
        orderId = purchase.getOrderId();
        validSub = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
        autoRenewing = purchase.isAutoRenewing();
        serverTimeMillis = System.currentTimeMillis();
        startTimeMillis = purchase.getPurchaseTime();
        subPaymentState = validSub ? 1 : 0;
    }

    public boolean isValidSub() {
        return validSub;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public long getServerTimeMillis() {
        return serverTimeMillis;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    /** The store tells no expiry; 0 means unknown. */
    public long getExpiryTimeMillis() {
        return 0;
    }

    public int getSubPaymentState() {
        return subPaymentState;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "GooglePurchase{productId=" + productId + ", orderId=" + orderId + ", validSub=" + validSub + "}";
    }
}
