// Stand-in for the StartApp SDK (an ad service, not rebuilt): keeps the app id its ads are loaded for.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
