/*
 * Central facade the game calls for analytics: it holds a map of backends, fans each call out to
 * all of them, and parses string-encoded event parameters into typed values. Construct with an
 * Activity, then call Init, which fills the map (only the Firebase backend here) and initializes
 * each backend; every other method dereferences mAnalytics and throws NullPointerException if Init
 * has not run. OnStageSuc bypasses the fan-out and sends only to the Firebase entry.
 */
package com.dalladex.analytics;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

import sniper.honor.real3d.shooter.assassin.free.android.LogUtil;

public class AnalyticsManager {

    /**
     * The order matters: the numeric type code in encoded parameters is used as an ordinal, so 0
     * is int, 1 is string, 2 is float.
     */
    enum E_ParamType {
        tInt,
        tString,
        tFloat
    }

    static final String TAG = "Analytics";
    enum E_AnalyticsType {
        All,
        FireBase,
        GameAnalytics,
    }

    /**
     * Static, so the Activity from the most recently constructed manager is the one Init passes to
     * backends.
     */
    public static Activity mActivity = null;
    static public AnalyticsManager Instance = null;

    /**
     * Keyed by backend type, so each type holds at most one backend; null until Init runs.
     */
    private HashMap<E_AnalyticsType, AnalyticsBase> mAnalytics;

    public AnalyticsManager(Activity activity) {
        mActivity = activity;

    }

    public void Init() {

        LogUtil.d("AnalyticsManager", "Analytics Initialize");
        mAnalytics = new HashMap<E_AnalyticsType, AnalyticsBase>();

        mAnalytics.put(E_AnalyticsType.FireBase, new AnalyticsFireBase());
        for (AnalyticsBase analyticsBase : mAnalytics.values()) {
            analyticsBase.Init(this.mActivity);
        }
    }

    /**
     * Prefixes the message with the source tag unless the tag is null, empty or "Analytics", so
     * manager-level messages are not tagged twice.
     */
    static void Log(String type, String str) {
        if(type!=null && !"".equals(type) && !"Analytics".equals(type))LogUtil.d(TAG,type + ":" + str);
        else LogUtil.d(TAG,str);
    }

    public void OnPurchaseSuc(String orderId, String currencyType, float price, String itemId, String itemName, String itemType,
                              int goldIncrease, int diaIncrease, String signature, String orderSource, int payTimes,int level){

        LogUtil.d("AnalyticsManager", String.format("OnPurchaseSuc  itemId=%s, itemName=%s, currencyType=%s, price=%s, count=%s", itemId, itemName,currencyType,price,payTimes));
        for (AnalyticsBase analyticsBase : mAnalytics.values()) {
            analyticsBase.OnPurchaseSuc(orderId, currencyType, price, itemId, itemName, itemType, goldIncrease, diaIncrease, signature, orderSource, payTimes,level);
        }
    }

    public void OnRewardVideoWatched(int totalTime,int level,String place){
        LogUtil.d("AnalyticsManager", String.format("OnRewardVideoWatched count=%s levelId=%d", totalTime,level));
        for (AnalyticsBase analyticsBase : mAnalytics.values()) {
            analyticsBase.OnRewardVideoWatched(totalTime, level, place);
        }
    }
    public void OnInterstitialWatched(int totalTime,int level){
        LogUtil.d("AnalyticsManager", String.format("OnInterstitialWatched count=%s, level=%d", totalTime,level));
        for (AnalyticsBase analyticsBase : mAnalytics.values()) {
            analyticsBase.OnInterstitialWatched(totalTime, level);
        }
    }

    public void OnUserSign(int newDaySign, int totalDaySign, int constSign) {
        LogUtil.d("AnalyticsManager", String.format("OnUserSign  day=%s,totalDay=%s,constDay=%s", newDaySign,totalDaySign,constSign));
        for (AnalyticsBase analyticsBase : mAnalytics.values()) {
            analyticsBase.OnUserSign(newDaySign, totalDaySign, constSign);
        }
    }

    public void OnLogin(int currentDay,int constDay){
        LogUtil.d("AnalyticsManager", String.format("OnLogin totalDay=%s,constDay=%s",  currentDay,constDay ));
        for (AnalyticsBase analyticsBase : mAnalytics.values()) {
            analyticsBase.OnLogin(currentDay,constDay);
        }
    }

    public void OnBreakUser(){
        LogUtil.d("AnalyticsManager", "OnBreakUser用户破解");
        for (AnalyticsBase analyticsBase : mAnalytics.values()) {
            analyticsBase.OnBreakUser();
        }
    }


    /**
     * Parameters arrive as "key|typeCode|value" segments joined by ";", e.g.
     * "coins|0|50;mode|1|pvp" gives {coins=50 as Integer, mode="pvp"}. Segments with fewer than
     * three parts are skipped; a non-numeric or out-of-range type code or an unparsable number
     * throws, is caught below, and drops the whole event.
     */
    public void OnEvent(String eventId, String strParams) {
        if (strParams == null || "".equals(strParams)) {
            OnEvent(eventId);
        }
        else {
            String[] params = null;
            HashMap<String, Object> paramMap = new HashMap<String, Object>();
            String[] param;

            try {
                Log(TAG,"OnEvent====" + eventId + ": " + strParams);
                params = strParams.split(";");
                for (int i = 0; i < params.length; i++) {
                    param = params[i].split("\\|");

                    if (param == null || param.length < 3)
                        continue;


                    String key = param[0];
                    int typeIdx = Integer.parseInt(param[1]);
                    String value = param[2];
                    paramMap.put(key, GetObject(E_ParamType.values()[typeIdx], value));
                }

                Log(TAG,"OnEvent=============================2" + eventId + " size:" + paramMap.size());

                // If every segment was skipped, the event is still sent, just without parameters.
                if (paramMap.size() <= 0) {
                    OnEvent(eventId);
                }
                else {
                    for (AnalyticsBase analyticsBase : mAnalytics.values()) {
                        analyticsBase.OnEvent(eventId, paramMap);
                    }
                }

            } catch (Exception ex) {
                Log.e("Exception",ex.getMessage());
                ex.printStackTrace();

            }
        }
    }
    /**
     * Both branches send the bare event, so strParams never reaches any backend and the backends'
     * OnEventValue is not called.
     */
    public void OnEventValue(String eventId, String strParams) {

        if (strParams == null || "".equals(eventId)) {
            OnEvent(eventId);
        }
        else {
            OnEvent(eventId);
        }
    }
    /**
     * A null or empty event id sends nothing.
     */
    public void OnEvent(String eventId) {
        if (eventId != null && !"".equals(eventId)) {

            for (AnalyticsBase analyticsBase : mAnalytics.values()) {
                analyticsBase.OnEvent(eventId);
            }
        }
    }

    static final int Id_Gold = 900001;
    static final int Id_Dia = 900002;
    static final int Id_PvpGold = 900003;

    /**
     * level_success is sent first, so it is recorded even if items fails to parse. items uses
     * "itemId|count;..." pairs, e.g. "900001|120;5|2" sends earn_gold_pass with count 120 and
     * ignores item 5.
     */
    public void OnStageSuc(int stageType, int level, String items) {
        Log(TAG,String.format("OnStageSuc %d, %d, %s", stageType, level, items));
        HashMap<String, Object> data = new HashMap<String, Object>();

        data.put("level",level);
        mAnalytics.get(E_AnalyticsType.FireBase).OnEvent("level_success", data);
        try{
            // A null items string or a malformed pair throws here and stops processing of the
            // remaining pairs.
            String[] itemPairs = items.split(";");
            for (int i = 0; i < itemPairs.length; i ++) {
                String[] itemPair = itemPairs[i].split("\\|");
                int itemId = Integer.parseInt(itemPair[0]);
                int itemCount = Integer.parseInt(itemPair[1]);
                if((itemId == Id_Gold) && (itemCount > 0))
                {
                    HashMap<String, Object> goldData = new HashMap<String, Object>();
                    goldData.put("count",itemCount);
                    goldData.put("level",level);
                    mAnalytics.get(E_AnalyticsType.FireBase).OnEvent("earn_gold_pass", goldData);
                }
            }
        }
        catch(Exception ex){
            Log.e("Exception",ex.getMessage());
            ex.printStackTrace();
        }
    }


    /**
     * tString and any unmatched type fall through to return the raw string.
     */
    private Object GetObject(E_ParamType type, String value) {
        switch (type) {
            case tInt:
                return Integer.parseInt(value);
            case tFloat:
                return Float.parseFloat(value);
        }
        return value;
    }

    public void AdRevenue(String eventId, String adPlatform,
                          String adSource, String adFormat,
                          String adUnitName, double adRevenue,
                          String currency){

        LogUtil.d("AnalyticsManager", "AdRevenue --- " + "eventId: " + eventId +
                "; ad_platform: " + adPlatform +
                "; ad_source: " + adSource +
                "; ad_format: " + adFormat +
                "; ad_unit_name: " + adUnitName +
                "; adRevenue: " + adRevenue +
                "; currency: " + currency);

        for (AnalyticsBase analyticsBase : mAnalytics.values()) {
            analyticsBase.AdRevenue(eventId, adPlatform,
                                    adSource, adFormat,
                                    adUnitName, adRevenue,
                                    currency);
        }

    }
}
