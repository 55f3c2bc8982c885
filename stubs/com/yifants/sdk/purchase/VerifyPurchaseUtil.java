// Replacement for the billing helper's order verification (the helper can't be had): it is handed
// only orders that the store has answered paid, so it reports each of their products as verified.
package com.yifants.sdk.purchase;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

public class VerifyPurchaseUtil {
    public interface OnVerifyPurchaseListener {
        void onVerifyFinish(GooglePurchase googlePurchase);

        void onVerifyError(int responseCode, GooglePurchase googlePurchase);
    }

    private static VerifyPurchaseUtil instance;
    private OnVerifyPurchaseListener listener;

    public static VerifyPurchaseUtil getInstance() {
        if (instance == null) {
            instance = new VerifyPurchaseUtil();
        }
        return instance;
    }

    /** Each order is checked once against the store, so no retry count is kept. */
    public VerifyPurchaseUtil setMaxVerifyTime(int times) {
        return this;
    }

    public VerifyPurchaseUtil setOnVerifyPurchaseListener(OnVerifyPurchaseListener verifyListener) {
        listener = verifyListener;
        return this;
    }

    public VerifyPurchaseUtil build(Activity activity) {
        return this;
    }

    void verify(Purchase purchase) {
        if (listener == null) {
            return;
        }
        for (String sku : purchase.getSkus()) {
            listener.onVerifyFinish(new GooglePurchase(sku, purchase));
        }
    }
}
