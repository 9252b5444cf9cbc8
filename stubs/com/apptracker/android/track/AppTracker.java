// Stand-in for the Leadbolt SDK (an ad service, not rebuilt): no ad server; caching a placement
// makes it ready, loading a cached placement shows it, uses it up and tells the listener.
package com.apptracker.android.track;

import android.content.Context;
import android.util.Log;

import com.apptracker.android.listener.AppModuleListener;

import java.util.HashSet;
import java.util.Set;

public class AppTracker {
    private static String appKey;
    private static AppModuleListener listener;
    private static final Set<String> cached = new HashSet<>();
    private static String shown;

    public static void setModuleListener(AppModuleListener listener) {
        AppTracker.listener = listener;
    }

    public static void startSession(Context context, String appKey, boolean autoCache) {
        AppTracker.appKey = appKey;
    }

    public static void loadModuleToCache(Context context, String placement) {
        cached.add(placement);
        Log.i("Leadbolt", appKey + " " + placement + " cached");
    }

    public static boolean isAdReady(String placement) {
        return cached.contains(placement);
    }

    public static void loadModule(Context context, String placement) {
        boolean ready = cached.remove(placement);
        Log.i("Leadbolt", appKey + " " + placement + (ready ? " shown" : " not ready"));
        if (ready) {
            shown = placement;
            listener.onModuleLoaded(placement);
        }
    }

    /** The user's tap on the module on screen: the stand-in's way to act as the user, not the SDK's. */
    public static void tap() {
        if (shown != null) {
            listener.onModuleClicked(shown);
        }
    }
}
