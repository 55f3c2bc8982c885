/*
 * Connects the MoPub SDK, with AppLovin initialized and the Vungle adapter mediated, to the
 * AdControllerBase event methods for one interstitial and two rewarded video units. Init sets the
 * activity, then sets up the SDKs on the UI thread; once MoPub is ready it creates the
 * interstitial, installs the rewarded listener, starts loading both kinds of ad and starts the
 * base timer. SDK callbacks are forwarded to the matching super methods, and the rewarded paths
 * check both units so either one can serve the ad. Every load and show method uses mActivity, so
 * Init must run before any of them.
 */
package com.syvitor.ad;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.VungleAdapterConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AdMoPubController extends AdControllerBase
{
    /**
     * Tag passed to AdLog by every log line in this class.
     */
    private static String TAG = "AdMoPub";
    //图片广告信息
    private static String INTERSTITIALS_UNITID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    //激励视频广告信息
    private static String REWARDVIDEO__UNITID_ONE = "YOUR_REWARDED_VIDEO_AD_UNIT_ID_ONE";
    /**
     * Second rewarded unit; the load, show and status paths treat it as a fallback for the first.
     */
    private static String REWARDVIDEO__UNITID_TWO = "YOUR_REWARDED_VIDEO_AD_UNIT_ID_TWO";

    /**
     * Created once and reused; Destroy releases it.
     */
    private MoPubInterstitial mInterstitial;
    /**
     * Read by rewardVideoEnable together with the load state and the live hasRewardedVideo checks.
     */
    private boolean isEnable = false;
    @Override
    public void Init(Activity activity)
    {
        AdLog(TAG, "Init");
        mActivity = activity;
        // All SDK setup runs on the UI thread, and the completion callback runs only after MoPub
        // reports that it has finished initializing.
        mActivity.runOnUiThread(() -> {
            AppLovinSdk.initializeSdk(mActivity);
            Map<String, String> network_configuration = new HashMap<>();
            network_configuration.put("appId", "YOUR_VUNGLE_APP_ID");

            // The configuration is keyed on the first rewarded unit; it registers the Vungle
            // adapter with its appId map, turns SDK logging off and disallows legitimate interest.
            SdkConfiguration config = new SdkConfiguration.Builder(REWARDVIDEO__UNITID_ONE)
                    .withLogLevel(MoPubLog.LogLevel.NONE)
                    .withAdditionalNetwork(VungleAdapterConfiguration.class.getName())
                    .withMediatedNetworkConfiguration(VungleAdapterConfiguration.class.getName(), network_configuration)
                    .withLegitimateInterestAllowed(false)
                    .build();
            MoPub.initializeSdk(mActivity,config,()->{
                AdLog(TAG, "onInitializationFinished---初始化成功");
                // Listeners are installed before the first loads, so the load callbacks from those
                // loads reach the base class.
                CreateInterstitialAd();
                CreateRewardedAd();
                loadADInterstitialStatic();
                loadADRewardVideo();
                super.startTimer();
            });
        });
    }

    @Override
    public void Pause()
    {
    }

    @Override
    public void Resume()
    {
    }

    @Override
    public void Destroy()
    {
        // Only the interstitial is destroyed here; the rewarded listener is a static SDK
        // registration and is left as it is.
        if(mInterstitial!=null){
            mInterstitial.destroy();
        }
    }

    public void CreateInterstitialAd()
    {
        //创建图片广告
        AdLog(TAG, "CreateInterstitialAd---创建插屏广告");
        // A repeated call keeps the existing instance and only replaces its listener.
        if(mInterstitial==null){
            mInterstitial =new MoPubInterstitial(mActivity,INTERSTITIALS_UNITID);
        }
        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener()
        {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial)
            {
                AdLog(TAG, String.format("onInterstitialLoaded---插屏广告加载成功 [state=%d][isLoad=%b]", State_LoadInterstitial_Static,mInterstitial!=null  && mInterstitial.isReady()));
                // Reports a load only when the instance is ready to show, so a callback that fires
                // while it is not ready is logged and nothing more.
                if(mInterstitial!= null && mInterstitial.isReady()){
                    AdMoPubController.super.onInterstitialLoaded(false);
                }

            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode)
            {
                AdLog(TAG, String.format("onInterstitialFailed---插屏广告加载失败 interstitial =%s,errorCode = %S ",interstitial,errorCode));
                // Every SDK error code is reported to the base class as E_LoadError.UnKnow.
                AdMoPubController.super.onInterstitialFailedToLoad(false, AdControllerBase.E_LoadError.UnKnow);
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial)
            {
                AdLog(TAG, String.format("onInterstitialShown---插屏广告显示 interstitial =%s",interstitial));
                AdMoPubController.super.onInterstitialOpened(false);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial)
            {
                AdLog(TAG, String.format("onInterstitialClicked---插屏广告点击 interstitial =%s",interstitial));
                AdMoPubController.super.onInterstitialClicked(false);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial)
            {
                AdLog(TAG, String.format("onInterstitialDismissed---插屏广告关闭 interstitial =%s",interstitial));
                AdMoPubController.super.onInterstitialClosed(false);
            }

        });
    }

    @Override
    public void loadADInterstitialStatic()
    {
        AdLog(TAG,"loadADInterstitialStatic加载静态插屏广告");
        // The state is set to loading at once on the calling thread, before the posted load runs
        // on the UI thread.
        State_LoadInterstitial_Static = State_Load_Ing;
        mActivity.runOnUiThread(() -> {
            if(mInterstitial!=null){
                mInterstitial.load();
            } else {
                CreateInterstitialAd();
            }
        });
    }

    @Override
    public void loadADInterstitialVideo()
    {
    }

    public void CreateRewardedAd()
    {
        AdLog(TAG,String.format("CreateRewardedAd  创建激励视频广告"));
        // A single static listener serves both rewarded units, so each callback identifies its
        // unit only by adUnitId.
        MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener()
        {
            @Override
            public void onRewardedVideoLoadSuccess(String adUnitId)
            {
                // This flag is set by a success on either rewarded unit, and cleared by a failure
                // only when neither unit holds an ad.
                isEnable = true;
                AdLog(TAG, String.format("onRewardedVideoLoadSuccess---奖励视频广告加载成功 [state=%d][adUnitId=%s][isLoad=%b][isEnable=%b]", State_LoadRewardVideo, adUnitId,MoPubRewardedVideos.hasRewardedVideo(adUnitId),isEnable));
                // Loaded is reported whenever either unit holds an ad, not only the unit that just
                // loaded.
                if(MoPubRewardedVideos.hasRewardedVideo(REWARDVIDEO__UNITID_ONE) || MoPubRewardedVideos.hasRewardedVideo(REWARDVIDEO__UNITID_TWO)){
                    AdMoPubController.super.onRewardedVideoAdLoaded();
                }
            }

            @Override
            public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode)
            {
                AdLog(TAG, String.format("onRewardedVideoLoadFailure---奖励视频广告加载失败 adUnitId = %s,errorCode = %S ,isLoad = %b,isEnable = %b", adUnitId,errorCode,MoPubRewardedVideos.hasRewardedVideo(adUnitId),isEnable));
                // For example, if unit one already holds an ad and unit two fails, the else branch
                // reports loaded; only when neither holds an ad is isEnable cleared and a failure
                // reported.
                if((!MoPubRewardedVideos.hasRewardedVideo(REWARDVIDEO__UNITID_ONE)) && (!MoPubRewardedVideos.hasRewardedVideo(REWARDVIDEO__UNITID_TWO))){
                    isEnable = false;
                    AdMoPubController.super.onRewardedVideoAdFailedToLoad(E_LoadError.UnKnow);
                } else {
                    // The other unit still holds an ad, so the load counts as a success.
                    AdMoPubController.super.onRewardedVideoAdLoaded();
                }
            }

            @Override
            public void onRewardedVideoStarted(String adUnitId)
            {
                AdLog(TAG, String.format("onRewardedVideoStarted---奖励视频广告开始播放 adUnitId = %s,isLoad = %b", adUnitId,MoPubRewardedVideos.hasRewardedVideo(adUnitId)));
                AdMoPubController.super.onRewardedVideoStarted();
            }

            @Override
            public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode)
            {
                AdLog(TAG, String.format("onRewardedVideoPlaybackError---奖励视频广告显示失败 adUnitId = %s,errorCode= %s,isLoad = %b", adUnitId,errorCode,MoPubRewardedVideos.hasRewardedVideo(adUnitId)));
                // Playback errors are reported as E_ShowError.UnKnow, whatever the error code.
                AdMoPubController.super.onRewardedVideoDisplayFailed(E_ShowError.UnKnow);
            }

            @Override
            public void onRewardedVideoClicked(String adUnitId)
            {
                AdLog(TAG, String.format("onRewardedVideoClicked---奖励视频广告点击 adUnitId = %s,isLoad = %b", adUnitId,MoPubRewardedVideos.hasRewardedVideo(adUnitId)));
                AdMoPubController.super.onRewardedVideoClick();
            }

            @Override
            public void onRewardedVideoClosed(String adUnitId)
            {
                AdLog(TAG, String.format("onRewardedVideoClosed---奖励视频广告隐藏 adUnitId = %s,isLoad = %b", adUnitId,MoPubRewardedVideos.hasRewardedVideo(adUnitId)));
                AdMoPubController.super.onRewardedVideoAdClosed();
            }

            @Override
            public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward)
            {
                AdLog(TAG, String.format("onRewardedVideoCompleted---奖励视频广告发放奖励 adUnitIds = %s , reward = %S,isLoad = %b", adUnitIds,reward,MoPubRewardedVideos.hasRewardedVideo(adUnitIds.toString())));
                // The reward is passed on only as its string form.
                AdMoPubController.super.onRewarded(reward.toString());
            }
        });
    }

    @Override
    public void loadADRewardVideo()
    {
        AdLog(TAG, String.format("loadADRewardVideo加载奖励视频广告  isLoad1 = %b,isLoad2 = %b",MoPubRewardedVideos.hasRewardedVideo(REWARDVIDEO__UNITID_ONE),MoPubRewardedVideos.hasRewardedVideo(REWARDVIDEO__UNITID_TWO)));
        // Loads only the units that hold no ad. For example, if unit one holds an ad and unit two
        // is empty, only unit two loads and the state becomes loading; if both hold ads, nothing
        // loads and the state is left as it was.
        mActivity.runOnUiThread(() -> {
            if(!MoPubRewardedVideos.hasRewardedVideo(REWARDVIDEO__UNITID_ONE)){
                MoPubRewardedVideos.loadRewardedVideo(REWARDVIDEO__UNITID_ONE);
                State_LoadRewardVideo = State_Load_Ing;
            }
            if(!MoPubRewardedVideos.hasRewardedVideo(REWARDVIDEO__UNITID_TWO)){
                MoPubRewardedVideos.loadRewardedVideo(REWARDVIDEO__UNITID_TWO);
                State_LoadRewardVideo = State_Load_Ing;
            }
        });
    }

    @Override
    public void showADInterstitial(boolean isReward)
    {
        AdLog(TAG, "showADInterstitial显示插屏广告");
        mActivity.runOnUiThread(() -> {
            try{
                // Showing is skipped without any report when no ready interstitial exists; the
                // base class hears of the show only after show() has been called.
                if(mInterstitial!=null && mInterstitial.isReady()){
                    mInterstitial.show();
                    AdMoPubController.super.showADInterstitial(isReward);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    @Override
    public void showADRewardVideo()
    {
        AdLog(TAG, "showADRewardVideo播放激励视频广告");
        // The base method is called first, on the calling thread, before the availability check
        // runs on the UI thread.
        super.showADRewardVideo();
        mActivity.runOnUiThread(() -> {
            // Unit one takes priority; unit two is shown only when unit one holds no ad, and NoAd
            // is reported when neither does.
            if(MoPubRewardedVideos.hasRewardedVideo(REWARDVIDEO__UNITID_ONE)){
                MoPubRewardedVideos.showRewardedVideo(REWARDVIDEO__UNITID_ONE);
            } else if(MoPubRewardedVideos.hasRewardedVideo(REWARDVIDEO__UNITID_TWO)){
                MoPubRewardedVideos.showRewardedVideo(REWARDVIDEO__UNITID_TWO);
            } else {
                AdMoPubController.super.onRewardedVideoDisplayFailed(E_ShowError.NoAd);
            }
        });

    }

    @Override
    public int rewardVideoEnable(){
        AdLog(TAG, String.format("rewardVideoEnable  激励视频广告是否加载成功 isLoad1 = %b,isLoad2 = %b,isEnable = %b",MoPubRewardedVideos.hasRewardedVideo(REWARDVIDEO__UNITID_ONE),MoPubRewardedVideos.hasRewardedVideo(REWARDVIDEO__UNITID_TWO),isEnable));
        // Returns 1 only when all three checks pass: the load state is State_Load_Success,
        // isEnable is set, and at least one unit holds an ad. For example, if isEnable is true but
        // both units have since been shown and not reloaded, the result is 0.
        if((State_LoadRewardVideo == State_Load_Success) && isEnable && (MoPubRewardedVideos.hasRewardedVideo(REWARDVIDEO__UNITID_ONE) || MoPubRewardedVideos.hasRewardedVideo(REWARDVIDEO__UNITID_TWO))){
            return 1;
        }
        return 0;
    }

}
