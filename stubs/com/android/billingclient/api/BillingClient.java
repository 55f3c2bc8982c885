// Stand-in for Google Play Billing, the store itself: it answers unpaid. Its catalogue and owned
// purchases are empty and a purchase flow ends cancelled, until a test's own call sets what the
// store holds (setCatalogue, setOwned), how the next flow ends (setNextFlow) or that queries fail
// (setQueryResponseCode). Answers come on the UI thread, as the service's would.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int ITEM_UNAVAILABLE = 4;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    private static final Map<String, SkuDetails> catalogue = new HashMap<>();
    private static final Map<String, List<Purchase>> owned = new HashMap<>();
    private static int queryResponseCode = BillingResponseCode.OK;
    private static int nextFlowCode = BillingResponseCode.USER_CANCELED;
    private static Purchase nextFlowPurchase;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    /** Test hook: the products that the store sells. */
    public static void setCatalogue(SkuDetails... products) {
        catalogue.clear();
        for (SkuDetails product : products) {
            catalogue.put(product.getSku(), product);
        }
    }

    /** Test hook: what the user owns of one product type. */
    public static void setOwned(String skuType, Purchase... purchases) {
        owned.put(skuType, new ArrayList<>(List.of(purchases)));
    }

    /** Test hook: how the next purchase flow ends; a purchase with OK pays and becomes owned. */
    public static void setNextFlow(int responseCode, Purchase purchase) {
        nextFlowCode = responseCode;
        nextFlowPurchase = purchase;
    }

    /** Test hook: the answer code of product queries. */
    public static void setQueryResponseCode(int responseCode) {
        queryResponseCode = responseCode;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener purchasesUpdatedListener) {
            listener = purchasesUpdatedListener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Google Play Billing throws IllegalArgumentException from build when no listener was set
         * or enablePendingPurchases was not called; this stub builds a client either way.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    /**
     * This stub answers queries, purchase flows and consumes whether or not startConnection has
     * finished. Google Play Billing answers SERVICE_DISCONNECTED while the client is not
     * connected.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        int code = queryResponseCode;
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails details = catalogue.get(sku);
            if (details != null && details.getType().equals(params.getSkuType())) {
                found.add(details);
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(code, ""), code == BillingResponseCode.OK ? found : null));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails details = params.getSkuDetails();
        if (details == null || !catalogue.containsKey(details.getSku())) {
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase");
        }
        int code = nextFlowCode;
        Purchase purchase = nextFlowPurchase;
        nextFlowCode = BillingResponseCode.USER_CANCELED;
        nextFlowPurchase = null;
        List<Purchase> purchases = null;
        if (code == BillingResponseCode.OK && purchase != null) {
            owned.computeIfAbsent(details.getType(), type -> new ArrayList<>()).add(purchase);
            purchases = List.of(purchase);
        }
        List<Purchase> result = purchases;
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(code, ""), result));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> list = new ArrayList<>(owned.getOrDefault(skuType, new ArrayList<>()));
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        boolean removed = owned.getOrDefault(SkuType.INAPP, new ArrayList<>())
                .removeIf(purchase -> purchase.getPurchaseToken().equals(token));
        int code = removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        mainHandler.post(() -> listener.onConsumeResponse(new BillingResult(code, ""), token));
    }
}
