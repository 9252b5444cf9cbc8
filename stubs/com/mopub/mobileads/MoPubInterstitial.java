// Stand-in for the MoPub SDK (an ad service, not rebuilt): no ad server; a load makes the ad ready,
// a show uses it up and tells the listener it was shown, destroy drops it.
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

public class MoPubInterstitial {
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        Log.i("MoPub", adUnitId + " loaded");
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        Log.i("MoPub", adUnitId + (ready ? " shown" : " not ready"));
        if (ready) {
            ready = false;
            listener.onInterstitialShown(this);
        }
    }

    public void destroy() {
        ready = false;
    }
}
