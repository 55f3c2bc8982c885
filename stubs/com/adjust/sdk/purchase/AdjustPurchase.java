// Stand-in for Adjust's purchase verification service: it verifies nothing, so no purchase is ever
// reported as passed.
package com.adjust.sdk.purchase;

public class AdjustPurchase {
    public static void verifyPurchase(String itemSku, String signature, String orderId, OnADJPVerificationFinished callback) {
        callback.onVerificationFinished(new ADJPVerificationInfo(ADJPVerificationState.ADJPVerificationStateNotVerified));
    }
}
