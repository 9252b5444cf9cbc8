// Stand-in for the MoPub SDK (an ad service, not rebuilt): initialising finishes at once.
package com.mopub.common;

import android.content.Context;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     SdkInitializationListener listener) {
        listener.onInitializationFinished();
    }
}
