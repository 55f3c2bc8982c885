/*
 * Drives the rewarded video and interstitial calls on MainActivity and lets posted work run with
 * GameHost.idle. It then checks the messages sent to Unity, the static load states in
 * AdControllerBase, and the revenue recorded by Adjust and Firebase. MaxFullscreenAd.failNextLoad
 * makes the next ad load fail.
 */
package com.syvitor.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.ads.MaxFullscreenAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import sniper.honor.real3d.shooter.assassin.free.android.GameHost;
import sniper.honor.real3d.shooter.assassin.free.android.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MainActivity game;

    @Before
    public void setUp() {
        GameHost.reset();
        game = GameHost.launch();
    }

    @Test
    public void rewardedVideoPlaysThroughAndReloads() {
        assertEquals(1, game.rewardVideoEnable());
        game.showADRewardVideo();
        GameHost.idle();

        // A full play sends the states 0, 1 and 6 plus one start, reward and close message, after
        // which the video is loaded again.
        assertEquals(Arrays.asList("0", "1", "6"), GameHost.sent("UIThread_AdmobRewardVideoStateChange"));
        assertEquals(1, GameHost.sent("UIThread_AdmobRewardVideoPlayStart").size());
        assertEquals(1, GameHost.sent("UIThread_AdmobRewardVideoonRewarded").size());
        assertEquals(1, GameHost.sent("UIThread_AdmobRewardVideoClose").size());
        assertEquals(AdControllerBase.State_Load_Success, AdControllerBase.State_LoadRewardVideo);
        assertEquals(1, game.rewardVideoEnable());
    }

    @Test
    public void rewardedVideoWithoutAnAdTellsUnityPlayNoAd() {
        MaxFullscreenAd.failNextLoad = true;
        game.loadADRewardVideo();
        GameHost.idle();
        assertEquals(AdControllerBase.State_Load_Failed, AdControllerBase.State_LoadRewardVideo);
        assertEquals(0, game.rewardVideoEnable());
        game.showADRewardVideo();
        GameHost.idle();
        // Showing with no ad sends 0 then 8 instead of the play sequence; rewardVideoEnable is
        // then expected to be back at 1.
        assertEquals(Arrays.asList("0", "8"), GameHost.sent("UIThread_AdmobRewardVideoStateChange"));
        assertEquals(1, game.rewardVideoEnable());
    }

    @Test
    public void rewardedVideoBeforeSdkInitIsNotAvailable() {
        // A controller that was only given the activity reports 0 and the same 0, 8 sequence as a
        // failed load.
        AdController early = new AdController();
        early.Init(game);
        assertEquals(0, early.rewardVideoEnable());
        early.showADRewardVideo();
        GameHost.idle();
        assertEquals(Arrays.asList("0", "8"), GameHost.sent("UIThread_AdmobRewardVideoStateChange"));
    }

    @Test
    public void interstitialPlaysClosesAndCounts() {
        // The display count is static and shared across tests, so the test compares against the
        // value it had before the show.
        int shown = AdControllerBase.Count_InterstitialDisplay;
        game.showADInterstitial();
        // OnInterstitialPlay arrives during the show call itself, and the close arrives only once
        // posted work runs.
        assertEquals(1, GameHost.sent("UIThread_OnInterstitialPlay").size());
        GameHost.idle();

        assertEquals(1, GameHost.sent("UIThread_OnInterstitialClose").size());
        assertEquals(shown + 1, AdControllerBase.Count_InterstitialDisplay);
    }

    @Test
    public void failedLoadIsRetriedByTheTimer() throws InterruptedException {
        MaxFullscreenAd.failNextLoad = true;
        game.loadADInterstitialStatic();
        GameHost.idle();
        assertEquals(AdControllerBase.State_Load_Failed, AdControllerBase.State_LoadInterstitial_Static);
        assertEquals(1, GameHost.sent("UIThread_OnInterstitialFailedToLoad").size());

        // The retry runs on a timer, so the test polls up to 50 times every 100 ms, about five
        // seconds, until the state leaves failed.
        for (int i = 0; i < 50 && AdControllerBase.State_LoadInterstitial_Static == AdControllerBase.State_Load_Failed; i++) {
            Thread.sleep(100);
        }
        GameHost.idle();
        assertEquals(AdControllerBase.State_Load_Success, AdControllerBase.State_LoadInterstitial_Static);
    }

    @Test
    public void paidImpressionReachesAdjustAndAnalytics() {
        game.showADRewardVideo();
        GameHost.idle();

        // One paid rewarded impression gives one Adjust ad revenue and a custom_ad_impression
        // event with the same value and currency.
        assertEquals(1, Adjust.adRevenues.size());
        AdjustAdRevenue revenue = Adjust.adRevenues.get(0);
        assertEquals("applovin_max_sdk", revenue.source);
        assertEquals("USD", revenue.currency);
        assertTrue(revenue.revenue > 0);
        Bundle impression = null;
        // Keeps the last matching event; if none was logged, impression stays null and the checks
        // below fail.
        for (Pair<String, Bundle> event : FirebaseAnalytics.events) {
            if (event.first.equals("custom_ad_impression")) {
                impression = event.second;
            }
        }
        assertEquals("REWARDED", impression.getString("ad_format"));
        assertEquals(revenue.revenue, impression.getDouble("value"), 0);
        assertEquals("USD", impression.getString("currency"));
    }
}
