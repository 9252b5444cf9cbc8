// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no ad server; a load
// makes the ad ready, a show uses it up and tells the listener it was displayed, destroy drops it.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        Log.i("Facebook", placementId + " loaded");
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("Facebook", placementId + (loaded ? " shown" : " not ready"));
        if (loaded) {
            loaded = false;
            listener.onInterstitialDisplayed(this);
        }
    }

    public void destroy() {
        loaded = false;
    }
}
