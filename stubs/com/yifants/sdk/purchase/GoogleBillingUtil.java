// Replacement for the billing helper (the helper can't be had), written from IAPController's
// calls: it drives Google Play Billing and turns its answers into the listener callbacks that
// IAPController implements, consuming one-time products and verifying orders when asked to.
package com.yifants.sdk.purchase;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoogleBillingUtil {
    private static final String TAG = "GoogleBillingUtil";
    private static final int OK = BillingClient.BillingResponseCode.OK;

    public interface OnStartSetupFinishedListener {
        void onSetupSuccess();

        void onSetupFail(int responseCode);

        void onSetupError();
    }

    public interface OnQueryFinishedListener {
        void onQuerySuccess(String skuType, List<SkuDetails> list);

        void onQueryFail(int responseCode, String skuType, List<SkuDetails> list);

        void onQueryError();
    }

    public interface OnQueryUnConsumeOrderListener {
        void onQueryUnConsumeSuccess(int responseCode, List<GooglePurchase> list);

        void onQueryUnConsumeFail(int responseCode, String msg);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseCompleted(int responseCode, Purchase purchase);

        void onPurchasePending(int responseCode, Purchase purchase);

        void onPurchaseCanceled();

        void onPurchaseFailed(int responseCode);

        void onPurchaseError(String msg);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeSuccess(String skuid);

        void onConsumeFail(int responseCode, String purchaseToken);

        void onRepeatConsume(String orderId);
    }

    public interface OnQueryHistoryQurchaseListener {
        void onPurchaseHistoryResponse(String skuType, int responseCode, List<Purchase> list);
    }

    public interface OnQueryPurchasesAsyncListener {
        void onQueryPurchasesAsyncCallback(String skuType, List<Purchase> list);
    }

    public interface OnQuerySubValidListener {
        void onQuerySubValidFinish(GooglePurchase googlePurchase);

        void onQuerySubValidFail(String sku, int responseCode, String msg);
    }

    private static GoogleBillingUtil instance;
    private BillingClient billingClient;
    private boolean debugAble;
    private VerifyPurchaseUtil verifyPurchaseUtil;
    private String[] inAppSkus = new String[0];
    private String[] subsSkus = new String[0];
    private boolean autoConsume;
    private OnStartSetupFinishedListener setupListener;
    private OnQueryFinishedListener queryListener;
    private OnPurchaseFinishedListener purchaseListener;
    private OnConsumeFinishedListener consumeListener;
    private OnQueryPurchasesAsyncListener purchasesAsyncListener;
    private final Set<String> consumedOrders = new HashSet<>();

    public static GoogleBillingUtil getInstance() {
        if (instance == null) {
            instance = new GoogleBillingUtil();
        }
        return instance;
    }

    public GoogleBillingUtil setDebugAble(boolean debug) {
        debugAble = debug;
        return this;
    }

    public GoogleBillingUtil setAutoVerifyPurchase(VerifyPurchaseUtil util) {
        verifyPurchaseUtil = util;
        return this;
    }

    public GoogleBillingUtil setInAppSKUS(String[] skus) {
        inAppSkus = skus;
        return this;
    }

    public GoogleBillingUtil setSubsSKUS(String[] skus) {
        subsSkus = skus;
        return this;
    }

    public GoogleBillingUtil setAutoConsumeAsync(boolean auto) {
        autoConsume = auto;
        return this;
    }

    public GoogleBillingUtil setOnStartSetupFinishedListener(OnStartSetupFinishedListener listener) {
        setupListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryFinishedListener(OnQueryFinishedListener listener) {
        queryListener = listener;
        return this;
    }

    /** Nothing here asks for unconsumed orders, so this listener is never called. */
    public GoogleBillingUtil setOnQueryUnConsumeOrderListener(OnQueryUnConsumeOrderListener listener) {
        return this;
    }

    public GoogleBillingUtil setOnPurchaseFinishedListener(OnPurchaseFinishedListener listener) {
        purchaseListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnConsumeFinishedListener(OnConsumeFinishedListener listener) {
        consumeListener = listener;
        return this;
    }

    /** Nothing here asks for purchase history, so this listener is never called. */
    public GoogleBillingUtil setOnQueryHistoryQurchaseListener(OnQueryHistoryQurchaseListener listener) {
        return this;
    }

    public GoogleBillingUtil setOnQueryPurchasesAsyncListener(OnQueryPurchasesAsyncListener listener) {
        purchasesAsyncListener = listener;
        return this;
    }

    /** Connects to the store; the set-up listener hears how it went. */
    public GoogleBillingUtil build(Activity activity) {
        billingClient = BillingClient.newBuilder(activity).setListener(this::onPurchasesUpdated).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                log("setup " + result.getResponseCode());
                if (result.getResponseCode() == OK) {
                    setupListener.onSetupSuccess();
                } else {
                    setupListener.onSetupFail(result.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                setupListener.onSetupError();
            }
        });
        return this;
    }

    public void purchaseInApp(Activity activity, String sku) {
        purchase(activity, sku, BillingClient.SkuType.INAPP);
    }

    public void purchaseSubs(Activity activity, String sku) {
        purchase(activity, sku, BillingClient.SkuType.SUBS);
    }

    private void purchase(Activity activity, String sku, String skuType) {
        if (!billingClient.isReady()) {
            purchaseListener.onPurchaseError("Billing is not connected");
            return;
        }
        querySkuDetails(skuType, new String[]{sku}, (result, list) -> {
            if (result.getResponseCode() != OK || list == null || list.isEmpty()) {
                purchaseListener.onPurchaseFailed(result.getResponseCode() != OK ? result.getResponseCode()
                        : BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
                return;
            }
            BillingResult launched = billingClient.launchBillingFlow(activity,
                    BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build());
            if (launched.getResponseCode() != OK) {
                purchaseListener.onPurchaseFailed(launched.getResponseCode());
            }
        });
    }

    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int code = result.getResponseCode();
        log("purchases updated " + code);
        if (code == OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    purchaseListener.onPurchasePending(code, purchase);
                    continue;
                }
                purchaseListener.onPurchaseCompleted(code, purchase);
                if (verifyPurchaseUtil != null) {
                    verifyPurchaseUtil.verify(purchase);
                }
                if (autoConsume && Arrays.asList(inAppSkus).containsAll(purchase.getSkus())) {
                    consume(purchase);
                }
            }
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            purchaseListener.onPurchaseCanceled();
        } else {
            purchaseListener.onPurchaseFailed(code);
        }
    }

    public void queryInventoryInApp() {
        queryInventory(BillingClient.SkuType.INAPP, inAppSkus);
    }

    public void queryInventorySubs() {
        queryInventory(BillingClient.SkuType.SUBS, subsSkus);
    }

    private void queryInventory(String skuType, String[] skus) {
        if (!billingClient.isReady()) {
            queryListener.onQueryError();
            return;
        }
        querySkuDetails(skuType, skus, (result, list) -> {
            if (result.getResponseCode() == OK) {
                queryListener.onQuerySuccess(skuType, list);
            } else {
                queryListener.onQueryFail(result.getResponseCode(), skuType, list);
            }
        });
    }

    private void querySkuDetails(String skuType, String[] skus, SkuDetailsResponseListener listener) {
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Arrays.asList(skus)).setType(skuType).build(), listener);
    }

    public void queryPurchasesInApp() {
        queryPurchases(BillingClient.SkuType.INAPP);
    }

    public void queryPurchasesSubs() {
        queryPurchases(BillingClient.SkuType.SUBS);
    }

    /** Owned purchases of one type; owned one-time products are consumed once reported. */
    private void queryPurchases(String skuType) {
        billingClient.queryPurchasesAsync(skuType, (result, list) -> {
            purchasesAsyncListener.onQueryPurchasesAsyncCallback(skuType, list);
            if (autoConsume && BillingClient.SkuType.INAPP.equals(skuType)) {
                for (Purchase purchase : list) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        consume(purchase);
                    }
                }
            }
        });
    }

    /** Checks with the store that the subscription with this token is owned and paid. */
    public void isValidSubscription(String sku, String purchaseToken, OnQuerySubValidListener listener) {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, list) -> {
            for (Purchase purchase : list) {
                if (purchase.getPurchaseToken().equals(purchaseToken) && purchase.getSkus().contains(sku)) {
                    listener.onQuerySubValidFinish(new GooglePurchase(sku, purchase));
                    return;
                }
            }
            listener.onQuerySubValidFail(sku, BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Subscription is not owned");
        });
    }

    private void consume(Purchase purchase) {
        if (!consumedOrders.add(purchase.getOrderId())) {
            consumeListener.onRepeatConsume(purchase.getOrderId());
            return;
        }
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (result, token) -> {
            if (result.getResponseCode() == OK) {
                for (String sku : purchase.getSkus()) {
                    consumeListener.onConsumeSuccess(sku);
                }
            } else {
                consumeListener.onConsumeFail(result.getResponseCode(), token);
            }
        });
    }

    /** The store keeps each order's state, so this only logs it. */
    public void updateStatus(String orderId, int purchaseState) {
        log("order " + orderId + " state " + purchaseState);
    }

    private void log(String message) {
        if (debugAble) {
            Log.d(TAG, message);
        }
    }
}
