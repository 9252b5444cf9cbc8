// Stand-in for the Leadbolt SDK: told what becomes of a module (an ad placement).
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onModuleLoaded(String placement);

    void onModuleFailed(String placement, String error, boolean cached);

    void onModuleCached(String placement);

    void onModuleClicked(String placement);

    void onModuleClosed(String placement, boolean delayTriggered);
}
