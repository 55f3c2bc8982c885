/*
 * Forwards the game's analytics calls to Firebase Analytics as named events with Bundle
 * parameters. Init must run before any other method, because every method logs through the static
 * mFirebaseAnalytics that Init sets; calling earlier throws NullPointerException. Most hooks emit
 * several events per call: a general counter event, milestone events when a running count hits an
 * exact value, and a detail event carrying parameters. Log lines go through AnalyticsManager.Log
 * with the "FireBase" tag.
 */
package com.dalladex.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import sniper.honor.real3d.shooter.assassin.free.android.LogUtil;

public class AnalyticsFireBase extends AnalyticsBase {

    private final static String TAG = "FireBase";
    /**
     * Static, so every instance shares the handle from the most recent Init.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    public AnalyticsFireBase() {
    }

    @Override
    public void Init(Activity activity) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    /**
     * Only Integer, Float and String values are copied into the Bundle; anything else (Double,
     * Long, null) is logged as an error and dropped, but the event is still sent with the
     * remaining keys.
     */
    public void OnEvent(String eventName, HashMap<String, Object> params) {
        Bundle analyParam = new Bundle();
        for (String key : params.keySet()) {
            Object obj = params.get(key);
            if (obj instanceof Integer) {
                analyParam.putInt(key, (Integer) obj);
            } else if (obj instanceof Float) {
                analyParam.putFloat(key, (Float) obj);
            }else if(obj instanceof String){
                analyParam.putString(key, (String)obj);
            } else {
                LogUtil.e(TAG,"Error Param Type OnEvent:"+key+"="+obj);
            }
        }
        AnalyticsManager.Log(TAG,TAG + " OnEventWithParam====" + eventName + ": " +analyParam);

        mFirebaseAnalytics.logEvent(eventName, analyParam);
    }

    public void OnEvent(String eventName) {
        AnalyticsManager.Log(TAG,"OnEvent====" + eventName);
        mFirebaseAnalytics.logEvent(eventName, new Bundle());
    }

    public void OnEventValue(String eventID,Object value){

    }

    /**
     * One purchase emits iap_event, optionally iap_user, then purchase and iap_value, then
     * earn_gold_iap and earn_diamond_iap when those amounts are positive; orderId, itemName,
     * itemType, signature and orderSource are only logged or unused.
     */
    public void OnPurchaseSuc(String orderId, String currencyType, float price, String itemId, String itemName, String itemType,
                                 int goldIncrease, int diaIncrease, String signature, String orderSource, int payTimes,int level) {
        AnalyticsManager.Log(TAG,String.format("OnPurchaseSuc  itemId=%s, itemName=%s, currencyType=%s, price=%s, count=%s", itemId, itemName,currencyType,price,payTimes));
        Bundle bundleIap = new Bundle();
        mFirebaseAnalytics.logEvent("iap_event", new Bundle());

        // On the first purchase bundleIap is replaced by the iap_user bundle, and the purchase
        // event below reuses it, so with payTimes=1 and level=5 "purchase" carries leve_id=5.0
        // plus currency and price; later purchases send only currency and price.
        if(payTimes==1){
            AnalyticsManager.Log(TAG,String.format("OnPurchaseSuc iap_user  leveId=%s", level));
            bundleIap = new Bundle();
            bundleIap.putFloat("leve_id",level);
            mFirebaseAnalytics.logEvent("iap_user", bundleIap);
        }

        bundleIap.putString("currency", currencyType);
        // The float price is widened to double here but sent as a float in iap_value below.
        bundleIap.putDouble("price", price);
        AnalyticsManager.Log(TAG,"OnPurchaseSuc ECOMMERCE_PURCHASE");

        mFirebaseAnalytics.logEvent("purchase", bundleIap);

        Bundle bundleValue = new Bundle();
        bundleValue.putFloat("price_usd", price);
        AnalyticsManager.Log(TAG,"OnPurchaseSuc iap_value");
        mFirebaseAnalytics.logEvent("iap_value", bundleValue);

        // Zero or negative amounts send no event; the level int is stored as a float.
        if (goldIncrease > 0) {
            bundleValue = new Bundle();
            bundleValue.putFloat("count", goldIncrease);
            bundleValue.putString("sku", itemId);
            bundleValue.putFloat("level", level);
            mFirebaseAnalytics.logEvent("earn_gold_iap", bundleValue);
        }
        if(diaIncrease > 0){
            bundleValue = new Bundle();
            bundleValue.putFloat("count", diaIncrease);
            bundleValue.putString("sku", itemId);
            bundleValue.putFloat("level",level);
            mFirebaseAnalytics.logEvent("earn_diamond_iap", bundleValue);
        }
    }
    /**
     * Every call sends the all-event counter and Reward_Video_finish; milestone events fire only
     * when totalTime equals exactly 1, 3 or 5, so totalTime=4 sends neither milestone.
     */
    public void OnRewardVideoWatched(int totalTime,int level,String place)
    {
        AnalyticsManager.Log(TAG,String.format("OnRewardVideoWatched count=%s", totalTime));
        mFirebaseAnalytics.logEvent("ad_event_moti_allevent", new Bundle());
        if(totalTime==1){
            LogUtil.d("AnalyticsManager", "OnRewardVideoWatched  ad_user_moti_alluser");
            mFirebaseAnalytics.logEvent("ad_user_moti_alluser", new Bundle());
        }
        if(totalTime==3){
            LogUtil.d("AnalyticsManager", "OnRewardVideoWatched  ad_user_moti_3c_user");
            mFirebaseAnalytics.logEvent("ad_user_moti_3c_user", new Bundle());
        }
        if(totalTime==5){
            LogUtil.d("AnalyticsManager", "OnRewardVideoWatched  ad_user_moti_5c_user");
            mFirebaseAnalytics.logEvent("ad_user_moti_5c_user", new Bundle());
        }
        // 广告观看时间点
        Bundle bundle = new Bundle();
        bundle.putInt("level", level); // 广告播放时的关卡
        bundle.putString("place", place); // 广告播放时的入口
        mFirebaseAnalytics.logEvent("Reward_Video_finish", bundle);
    }
    /**
     * Same milestone scheme as rewarded video: exactly 1, 3 or 5 views add a user event, and every
     * call sends "interstitial" with the level.
     */
    public void OnInterstitialWatched(int totalTime,int level){
        AnalyticsManager.Log(TAG,String.format("OnInterstitialWatched count=%s", totalTime));
        mFirebaseAnalytics.logEvent("ad_event_inter_allevent", new Bundle());
        if(totalTime==1){
            AnalyticsManager.Log(TAG,"OnInterstitialWatched  ad_user_inter_alluser");
            mFirebaseAnalytics.logEvent("ad_user_inter_alluser", new Bundle());
        }
        if(totalTime==3){
            AnalyticsManager.Log(TAG,"OnInterstitialWatched  ad_user_inter_3c_user");
            mFirebaseAnalytics.logEvent("ad_user_inter_3c_user", new Bundle());
        }
        if(totalTime==5){
            AnalyticsManager.Log(TAG,"OnInterstitialWatched  ad_user_inter_5c_user");
            mFirebaseAnalytics.logEvent("ad_user_inter_5c_user", new Bundle());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("level", level); // 广告播放时的关卡
        mFirebaseAnalytics.logEvent("interstitial", bundle);
    }


    /**
     * Only logs locally; no Firebase event is sent for sign-ins.
     */
    public void OnUserSign(int newDaySign, int totalDaySign, int constSign) {
        AnalyticsManager.Log(TAG,String.format("OnUserSign  day=%s,totalDay=%s,constDay=%s", newDaySign,totalDaySign,constSign));
    }
    public void OnLogin(int currentDay,int constLoginDay){

        AnalyticsManager.Log(TAG,String.format("OnLogin totalDay=%s,constDay=%s",  currentDay,constLoginDay ));

        // Only a consecutive-login count of exactly 3 or exactly 7 produces an event; other values
        // are just logged.
        if(constLoginDay==3){
            AnalyticsManager.Log(TAG,"OnUserSign  ret_user_login_3d");

            mFirebaseAnalytics.logEvent("ret_user_login_3d", new Bundle());
        }else if(constLoginDay==7){
            AnalyticsManager.Log(TAG,"OnUserSign  ret_user_login_7d");
            mFirebaseAnalytics.logEvent("ret_user_login_7d", new Bundle());
        }

    }

    public void OnBreakUser(){
        mFirebaseAnalytics.logEvent("Crack_user", new Bundle());
    }

    @Override
    public void AdRevenue(String eventId, String adPlatform,
                          String adSource, String adFormat,
                          String adUnitName, double adRevenue,
                          String currency) {

        // The event name comes from the caller's eventId, so the same parameter set can be sent
        // under different event names.
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", adPlatform);
        bundle.putString("ad_source", adSource);
        bundle.putString("ad_format", adFormat);
        bundle.putString("ad_unit_name", adUnitName);
        bundle.putDouble("value", adRevenue);
        bundle.putString("currency", currency);
        mFirebaseAnalytics.logEvent(eventId, bundle);
    }
}
