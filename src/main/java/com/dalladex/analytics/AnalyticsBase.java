/*
 * Defines the contract every analytics backend implements: subclasses must supply initialization
 * and generic event logging, while the game-specific hooks (purchases, ad views, sign-in, login
 * streaks, ad revenue) default to doing nothing. Subclasses override only the hooks they report.
 */
package com.dalladex.analytics;

import android.app.Activity;

import java.util.HashMap;

/**
 * mActivity is declared for subclasses but nothing here assigns it, so a subclass that needs it
 * must set it in Init.
 */
public abstract class AnalyticsBase {

    protected Activity mActivity;

    public abstract void Init(Activity activity);

    public abstract void OnEvent(String eventID, HashMap<String, Object> params);

    public abstract void OnEvent(String eventID);

    public abstract void OnEventValue(String eventID,Object value);

    /**
     * Empty default, so a backend that does not override it silently ignores purchases.
     */
    public void OnPurchaseSuc(String orderId, String currencyType, float price, String itemId, String itemName, String itemType,
                                 int goldIncrease, int diaIncrease, String signature, String orderSource, int payTimes, int level)
    {

    }

    public void OnRewardVideoWatched(int totalVideoWatched, int curLevel, String watchPlace) {

    }

    public void OnInterstitialWatched(int totalVideoWatched, int curLevel) {

    }

    public void OnUserSign(int newDaySign, int totalDaySign, int constSign) {

    }

    public void OnLogin(int currentDay, int constDay) {

    }

    public void OnBreakUser() {

    }

    public void AdRevenue(String eventId, String adPlatform,
                          String adSource, String adFormat,
                          String adUnitName, double adRevenue,
                          String currency) {

    }
}
