/*
 * Connects the AppLovin MAX SDK to the shared ad state in AdControllerBase, for one interstitial
 * unit and one rewarded unit. Init sets the mediation provider and starts the SDK, and its init
 * callback loads both formats. Each load marks the base state as loading, attaches a listener and
 * calls loadAd; the listener's callbacks forward to base class handlers that update state, reload
 * and message Unity, and they also start or stop the base retry timer. Show calls first notify
 * Unity through the base class, then play the ad only if the SDK reports it ready. Each paid
 * impression of either format is reported to Adjust and to AnalyticsManager.
 */
package com.syvitor.ad;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dalladex.analytics.AnalyticsManager;

import sniper.honor.real3d.shooter.assassin.free.android.LogUtil;

public class AdController extends AdControllerBase implements MaxAdRevenueListener {
    private final String TAG = "AdController";
    private final String INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private final String REWARDED_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID";

    private MaxInterstitialAd interstitialAd;
    private MaxRewardedAd rewardedAd;

    /**
     * Must run before any other method: the base class passes mActivity to runOnUiThread for every
     * Unity message, so a null activity throws NullPointerException. Loading is started only from
     * the init callback, not here.
     */
    public void Init(Activity activity) {
        mActivity = activity;
        LogUtil.d(TAG, "Init");
        AppLovinSdk.getInstance(mActivity).setMediationProvider( "max" );
        AppLovinSdk.getInstance( mActivity ).getSettings().setVerboseLogging( false );
        AppLovinSdk.initializeSdk( mActivity, new AppLovinSdk.SdkInitializationListener() {

            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                LogUtil.d(TAG, "Init --- onSdkInitialized");
                // Rewarded is requested before the interstitial. Each load sets its own state to
                // loading, so the retry timer ignores both until a failure callback arrives.
                loadADRewardVideo();
                loadADInterstitialStatic();
            }
        } );
    }

    /**
     * The ad object is created once and then reused, but the revenue listener and event listener
     * are set again on every call. Called from the init callback, from the retry timer's thread
     * through timerUpdate, after a close and after a display failure.
     */
    public void loadADInterstitialStatic() {
        LogUtil.d(TAG, "loadADInterstitialStatic");
        State_LoadInterstitial_Static = State_Load_Ing;
        if (interstitialAd == null) {
            interstitialAd = new MaxInterstitialAd( INTERSTITIAL_UNIT_ID, mActivity );
        }
        interstitialAd.setRevenueListener(this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                LogUtil.d(TAG, "Interstitial --- onAdLoaded");
                // false selects the static interstitial state in the base class. The retry timer
                // is one static field shared with the rewarded ad, so stopping it here also ends
                // pending retries of a failed rewarded load.
                AdController.super.onInterstitialLoaded(false);
                AdController.super.stopTimer();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                LogUtil.d(TAG, "Interstitial --- onAdDisplayed");
                AdController.super.onInterstitialOpened(false);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                LogUtil.d(TAG, "Interstitial --- onAdHidden");
                AdController.super.onInterstitialClosed(false);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                LogUtil.d(TAG, "Interstitial --- onAdClicked");
                AdController.super.onInterstitialClicked(false);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                LogUtil.d(TAG, "Interstitial --- onAdLoadFailed");
                // Every load failure is reported as E_LoadError.Net, whatever the MaxError says.
                // The base handler marks the state failed only if it was still loading; startTimer
                // then schedules reloads every two seconds after a one-second delay, and does
                // nothing if a timer already runs.
                AdController.super.onInterstitialFailedToLoad(false, E_LoadError.Net);
                AdController.super.startTimer();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                LogUtil.d(TAG, "Interstitial --- onAdDisplayFailed");
                // A display failure sends nothing to Unity; the base handler only requests a new
                // static interstitial.
                AdController.super.onInterstitialDisplayFailed(false, E_LoadError.Net, "");
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * The base call tells Unity an interstitial is playing before readiness is checked; when the
     * ad is not ready, nothing else is sent and no reload is started.
     */
    public void showADInterstitial(boolean isVideo) {
        super.showADInterstitial(isVideo);
        LogUtil.d(TAG, "showADInterstitial --- isReady = "+(interstitialAd != null && interstitialAd.isReady()));
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    /**
     * Calls from this class always pass false for isVideo, so nothing here moves the video
     * interstitial state to failed, the only state in which the retry timer calls this.
     */
    public void loadADInterstitialVideo() {
    }

    /**
     * Unlike the interstitial, the rewarded ad comes from MaxRewardedAd.getInstance rather than a
     * constructor; as there, the listeners are set again on each call.
     */
    public void loadADRewardVideo() {
        LogUtil.d(TAG, "loadADRewardVideo");
        State_LoadRewardVideo = State_Load_Ing;
        if (rewardedAd == null) {
            rewardedAd = MaxRewardedAd.getInstance(REWARDED_UNIT_ID, mActivity);
        }
        rewardedAd.setRevenueListener(this);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                LogUtil.d(TAG, "RewardedVideo --- onRewardedVideoStarted");
                AdController.super.onRewardedVideoStarted();
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                LogUtil.d(TAG, "RewardedVideo --- onRewardedVideoCompleted");
                AdController.super.onRewardedVideoCompleted();
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                LogUtil.d(TAG, "RewardedVideo --- onUserRewarded");
                // The MaxReward amount and label are dropped; Unity receives only the rewarded
                // message and the Rewarded state.
                AdController.super.onRewarded("");
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                LogUtil.d(TAG, "RewardedVideo --- onAdLoaded");
                AdController.super.onRewardedVideoAdLoaded();
                // As with the interstitial, this stops the one shared retry timer.
                AdController.super.stopTimer();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                LogUtil.d(TAG, "RewardedVideo --- onAdDisplayed");
                AdController.super.onRewardedVideoAdOpened();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                LogUtil.d(TAG, "RewardedVideo --- onAdHidden");
                // The base handler requests the next ad first, then tells Unity the video closed.
                AdController.super.onRewardedVideoAdClosed();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                LogUtil.d(TAG, "RewardedVideo --- onAdClicked");
                AdController.super.onRewardedVideoClick();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                LogUtil.d(TAG, "RewardedVideo --- onAdLoadFailed");
                // Reported as E_LoadError.Net whatever the MaxError; the resulting failed state is
                // what the retry timer looks for.
                AdController.super.onRewardedVideoAdFailedToLoad(E_LoadError.Net);
                AdController.super.startTimer();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                LogUtil.d(TAG, "RewardedVideo --- onAdDisplayFailed");
                // The base handler reloads and sends PlayNoAd to Unity, the same message as
                // showing with no ad ready.
                AdController.super.onRewardedVideoDisplayFailed(E_ShowError.NoAd);
            }
        });
        rewardedAd.loadAd();
    }

    public void showADRewardVideo() {
        // Unity gets the CallShow state first. rewardedAd stays null until the SDK init callback
        // has loaded it; until then, or while no ad is ready, Unity gets PlayNoAd.
        super.showADRewardVideo();
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            super.onRewardedVideoDisplayFailed(E_ShowError.NoAd);
        }
    }

    /**
     * Asks the SDK rather than the base load state: 1 when an ad is ready, else 0, also before
     * the SDK init callback has created the ad.
     */
    public int rewardVideoEnable() {
        if (rewardedAd != null && rewardedAd.isReady()) {
            return 1;
        } else {
            return 0;
        }
    }

    public void Destroy(){

    }

    public void Pause(){

    }

    public void Resume(){

    }

    /**
     * Set as the revenue listener on both ads, so this one method receives impressions of both
     * formats, and ad.getFormat().getLabel() is what tells them apart in the analytics event.
     * Revenue goes to Adjust and AnalyticsManager as USD, with "applovin_max_sdk" as the Adjust
     * source.
     */
    @Override
    public void onAdRevenuePaid(final MaxAd ad) {
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
        adRevenue.setRevenue(ad.getRevenue(), "USD");
        adRevenue.setAdRevenueNetwork(ad.getNetworkName());
        adRevenue.setAdRevenueUnit(ad.getAdUnitId());
        adRevenue.setAdRevenuePlacement(ad.getPlacement());
        Adjust.trackAdRevenue(adRevenue);

        AnalyticsManager.Instance.AdRevenue(
                "custom_ad_impression",
                "appLovin",
                ad.getNetworkName(),
                ad.getFormat().getLabel(),
                ad.getAdUnitId(),
                ad.getRevenue(),
                "USD"
        );
    }
}
