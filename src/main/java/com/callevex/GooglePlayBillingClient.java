/*
 * Wraps the Play Billing library's BillingClient in a lazily created singleton. Init builds the
 * client once, with a listener that routes purchase results to a PurchaseCallBackListener, and
 * then starts the service connection. mIsServiceConnected tracks connection state. Each request
 * method restarts the connection when that flag is false and then issues an async query, purchase
 * flow, consume or acknowledge call whose result goes to a listener the caller supplies. Init must
 * run first, because every method skips its billing call while the client is null.
 */
package com.callevex;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import sniper.honor.real3d.shooter.assassin.free.android.LogUtil;

public class GooglePlayBillingClient {

    private static String TAG = GooglePlayBillingClient.class.getSimpleName();

    /**
     * Built once in Init and never replaced, so every later Init reuses it.
     */
    private BillingClient billingClient;
    /**
     * Overwritten on each Init call and read by launchBillingFlow, so purchases open from the most
     * recently passed Activity.
     */
    private Activity mActivity;
    /**
     * Set true only when setup returns OK and set false on disconnect, so a failed setup leaves
     * the previous value in place.
     */
    public boolean mIsServiceConnected = false;

    private static GooglePlayBillingClient Instance=null;
    /**
     * The first call creates the instance and later calls return that same object, so Init state
     * is shared by every caller.
     */
    public static GooglePlayBillingClient GetInstance() {
        if (Instance==null){
            Instance = new GooglePlayBillingClient();
        }
        return Instance;
    }

    public void Init(Activity activity, PurchaseCallBackListener purchaseListener) {
        LogUtil.d(TAG, "Init");
        mActivity = activity;

        // On a repeated Init the existing client and its original listener are kept, so a
        // purchaseListener passed on later calls is never used; only the Activity changes and the
        // connection restarts.
        if(null == billingClient) {
            billingClient = BillingClient.newBuilder(activity)
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                            // OK with a non-null list reports success, and USER_CANCELED with a
                            // non-null list reports a cancel. Every other case, including OK with
                            // a null list, goes to responseCode with the raw code and debug
                            // message.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                                purchaseListener.onPaySuccess(list);
                            }else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED && list != null) {
                                purchaseListener.onUserCancel();
                            }else{
                                purchaseListener.responseCode(billingResult.getResponseCode(), billingResult.getDebugMessage());
                            }
                        }
                    }).enablePendingPurchases()
                    .build();
        }
        StartServiceConnection();
    }

    private void StartServiceConnection() {
        LogUtil.d(TAG, String.format("StartServiceConnection --- [billingClient=%s]", (billingClient != null)));
        // Before Init the client is null, so this only logs.
        if(null != billingClient) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // Only OK marks the connection as usable; other setup codes are ignored
                    // without a callback.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        LogUtil.d(TAG, "onBillingSetupFinished --- ResponseCode = " + billingResult.getResponseCode());
                        mIsServiceConnected = true;
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    LogUtil.d(TAG, "onBillingServiceDisconnected --- ");
                    mIsServiceConnected = false;
                }
            });
        }
    }

    public void QuerySkuDetailsAsync(String Type, List<String> skuList, SkuDetailsResponseListener liset) {

        LogUtil.d(TAG, "QuerySkuDetailsAsync  mIsServiceConnected = " + mIsServiceConnected);
        // startConnection returns before setup finishes, so the query below is sent whether or not
        // the flag has turned true yet.
        if (!mIsServiceConnected) {
            StartServiceConnection();
        }

        // With a null skuList nothing is sent and the caller's listener is never called.
        if(null != billingClient && null != skuList) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setType(Type)
                    .setSkusList(skuList)
                    .build();
            billingClient.querySkuDetailsAsync(params, liset);
        }
    }

    /**
     * 商品购买
     * */
    public void GoodsPurchase(String sku, String itemType) {
        LogUtil.d(TAG, String.format("GoodsPurchase ---- [sku =%s][itemType = %s][mIsServiceConnected = %s][billingClient = %s][mActivity]",
                        sku, itemType, mIsServiceConnected, (billingClient != null), (mActivity!= null)));
        if (!mIsServiceConnected) {
            StartServiceConnection();
        }

        // Only the one requested SKU goes into the details query.
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);

        if(null != billingClient && null != mActivity) {

            /**
             * BillingClient.SkuType.INAPP//消耗品
             * BillingClient.SkuType.SUBS//订阅产品
             * */
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(itemType)
                    .build();

            // Fetches fresh SkuDetails because launchBillingFlow needs a SkuDetails object rather
            // than a SKU string.
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    // Non-OK responses are dropped without any callback. Otherwise a billing flow
                    // is launched for each returned detail, and for a single requested SKU that is
                    // normally one.
                    if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && null != list) {
                        for(SkuDetails details : list) {
                            String skus = details.getSku();
                            String price = details.getPrice();
                            String type = details.getType();
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(details)
                                    .build();
                            // The returned result is only logged; the purchase outcome arrives
                            // later through onPurchasesUpdated, set up in Init.
                            BillingResult result =  billingClient.launchBillingFlow(mActivity, flowParams);
                            LogUtil.d(TAG, String.format("GoodsPurchase --- [skus=%s][price=%s][details=%s][result=%s][msg=%s]",
                                    skus, price, type, result.getResponseCode(), result.getDebugMessage()));
                        }
                    }
                }
            });
        }

    }

    public void ConsumeResponse(Purchase purchase, ConsumeResponseListener listener) {
        LogUtil.d(TAG, String.format("ConsumeResponse --- [orderId=%s][sku=%s][isAcknowledged=%s][mIsServiceConnected=%s][billingClient=%s][PurchaseState=%s]",
                        purchase.getOrderId(), purchase.getSku(), purchase.isAcknowledged(), mIsServiceConnected, (billingClient != null), purchase.getPurchaseState()));
        if (!mIsServiceConnected) {
            StartServiceConnection();
        }
        if (null != billingClient) {
            // Only PURCHASED purchases are consumed. A pending purchase is skipped and the
            // listener is not called.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.consumeAsync(consumeParams, listener);
            }
        }
    }

    public void AcknowledgePurchase(Purchase purchase, AcknowledgePurchaseResponseListener listener) {

        LogUtil.d(TAG, "AcknowledgePurchase --- purchase.getSku = " + purchase.getSku() + ",purchaseState = " + purchase.getPurchaseState());

        if (!mIsServiceConnected) {
            StartServiceConnection();
        }
        // Acknowledging also requires the SUBSCRIPTIONS feature check to return OK. If that check
        // fails, or the purchase is not PURCHASED, nothing is sent and the listener is never
        // invoked.
        if (null != billingClient && isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
            }
        }
    }

    public List<Purchase> QueryPurchases(String skuType) {
        LogUtil.d(TAG, String.format("QueryPurchases --- [skuType=%s][billingClient=%s][isReady=%s]", skuType, (billingClient != null), (billingClient != null && billingClient.isReady())));
        // Uses the client's own isReady instead of mIsServiceConnected and does not start a
        // connection. It returns null when the client is missing or not ready, so callers must
        // check for null before iterating.
        if (null != billingClient && billingClient.isReady()) {
            return billingClient.queryPurchases(skuType).getPurchasesList();
        }
        return null;
    }

    public void QueryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener listener) {
        LogUtil.d(TAG, "QueryPurchaseHistoryAsync --- type = " + type);
        // This method neither checks nor restarts the connection and passes the request straight
        // to the client.
        if (null != billingClient) {
            billingClient.queryPurchaseHistoryAsync(type, listener);
        }
    }

    public boolean isFeatureSupported(String type) {
        LogUtil.d(TAG, "isFeatureSupported --- feature = " + type);
        if (!mIsServiceConnected) {
            StartServiceConnection();
        }
        if (null != billingClient) {
            // The check runs synchronously, and true comes only from an OK code; any other code is
            // logged with its debug message and gives false.
            BillingResult result =  billingClient.isFeatureSupported(type);
            if(result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
               return true;
            }else{
                LogUtil.d(TAG, "isFeatureSupported --- isFeatureSupported = false , errorMsg : " + result.getDebugMessage());
            }
        }
        return false;
    }
}
