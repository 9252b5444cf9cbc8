// Stand-in for the IronSource SDK (an ad service, not rebuilt): no ad server; init makes the
// offerwall and the rewarded video available, as that SDK reports by itself, and loadInterstitial
// makes the interstitial ready; a show uses the ad up and tells its listener it opened.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static String appKey;
    private static InterstitialListener interstitialListener;
    private static OfferwallListener offerwallListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean offerwallAvailable;
    private static boolean rewardedVideoAvailable;

    /**
     * Unlike the real SDK, which reports availability later through the listeners, this stub makes
     * both available at once and calls no listener.
     */
    public static void init(Activity activity, String appKey) {
        IronSource.appKey = appKey;
        offerwallAvailable = true;
        rewardedVideoAvailable = true;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /**
     * Ready at once; unlike the real SDK, onInterstitialAdReady is never called.
     */
    public static void loadInterstitial() {
        interstitialReady = true;
        Log.i("IronSource", appKey + " interstitial loaded");
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showInterstitial(String placement) {
        Log.i("IronSource", appKey + " " + placement + (interstitialReady ? " shown" : " not ready"));
        if (interstitialReady) {
            interstitialReady = false;
            interstitialListener.onInterstitialAdOpened();
        }
    }

    public static void showOfferwall(String placement) {
        Log.i("IronSource", appKey + " " + placement + (offerwallAvailable ? " shown" : " not ready"));
        if (offerwallAvailable) {
            offerwallAvailable = false;
            offerwallListener.onOfferwallOpened();
        }
    }

    /**
     * Only onRewardedVideoAdOpened is called; no reward or close callback follows, unlike the real
     * SDK.
     */
    public static void showRewardedVideo(String placement) {
        Log.i("IronSource", appKey + " " + placement + (rewardedVideoAvailable ? " shown" : " not ready"));
        if (rewardedVideoAvailable) {
            rewardedVideoAvailable = false;
            rewardedVideoListener.onRewardedVideoAdOpened();
        }
    }
}
