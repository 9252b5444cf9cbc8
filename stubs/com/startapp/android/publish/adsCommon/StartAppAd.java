// Stand-in for the StartApp SDK (an ad service, not rebuilt): no ad server; a load makes the ad
// ready, a show uses it up and tells the listener it was displayed, close drops it.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        OFFERWALL, REWARDED_VIDEO
    }

    private AdMode loaded;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdMode mode) {
        loaded = mode;
        Log.i("StartApp", StartAppSDK.appId + " " + mode + " loaded");
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd(AdDisplayListener listener) {
        Log.i("StartApp", StartAppSDK.appId + " " + (loaded != null ? loaded + " shown" : "not ready"));
        if (loaded != null) {
            loaded = null;
            listener.adDisplayed(this);
        }
    }

    public void close() {
        loaded = null;
    }
}
