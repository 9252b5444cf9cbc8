// Stand-in for the AdMob SDK (an ad service, not rebuilt): no ad server; a load makes the ad ready,
// a show uses it up and tells the listener it opened.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        Log.i("AdMob", adUnitId + " loaded");
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("AdMob", adUnitId + (loaded ? " shown" : " not ready"));
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
        }
    }
}
