/*
 * Relays ad events from the Java side to Unity scripts. Each method posts a Runnable with
 * Activity.runOnUiThread that calls UnityPlayer.UnitySendMessage on the UACommunication game
 * object with a fixed method name, so callers may be on any thread. Only the state change carries
 * data; every other message sends an empty string.
 */
package com.syvitor.ad;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import sniper.honor.real3d.shooter.assassin.free.android.LogUtil;

public class AdUnitySendMessage {
    //---------------------------------------------
    //=========Reward Video interface=========
    public static void UIThread_AdRewardVideoClose(Activity mActivity)
    {
        // A null activity throws NullPointerException here, before anything is posted.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                UnityPlayer.UnitySendMessage("UACommunication", "UIThread_AdmobRewardVideoClose", "");
            }
        });
    }

    public static void UIThread_AdRewardVideoonRewarded(Activity mActivity)
    {
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                UnityPlayer.UnitySendMessage("UACommunication", "UIThread_AdmobRewardVideoonRewarded", "");
            }
        });
    }

    public static void UIThread_AdRewardVideoPlayStart(Activity mActivity)
    {
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                UnityPlayer.UnitySendMessage("UACommunication", "UIThread_AdmobRewardVideoPlayStart", "");
            }
        });
    }

    /**
     * The state is sent as decimal text; for example, PlayNoAd's ordinal 8 becomes "8". The log
     * line runs on the caller's thread, before the message is posted.
     */
    public static void UIThread_AdRewardVideoStateChange(Activity mActivity, int state)
    {
        LogUtil.d(AdControllerBase.TAG, "UIThread_AdRewardVideoStateChange:"+state);
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                UnityPlayer.UnitySendMessage("UACommunication", "UIThread_AdmobRewardVideoStateChange",""+state);
            }
        });
    }

    //=========Interstitial Video interface=========
    public static void UIThread_OnInterstitialPlay(Activity mActivity)
    {
        // Sent by showADInterstitial before the ad's readiness is known, so Unity may get it for
        // an interstitial that never shows.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                UnityPlayer.UnitySendMessage("UACommunication", "UIThread_OnInterstitialPlay", "");
            }
        });
    }

    public static void UIThread_OnInterstitialClose(Activity mActivity)
    {
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                UnityPlayer.UnitySendMessage("UACommunication", "UIThread_OnInterstitialClose", "");
            }
        });
    }

    public static void UIThread_OnInterstitialFailedToLoad(Activity mActivity)
    {
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                UnityPlayer.UnitySendMessage("UACommunication", "UIThread_OnInterstitialFailedToLoad", "");
            }
        });
    }
}
