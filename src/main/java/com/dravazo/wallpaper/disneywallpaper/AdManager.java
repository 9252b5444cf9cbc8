/*
 * Keeps one ad network active at a time, chosen by a lowercased name string, and lets the app
 * load, check, show and release that network's ad through static methods. All state is static and
 * shared: setAdNetwork must run first, then loadAd stores the activity, creates the network's ad
 * object and starts loading it, and isAdReady, launchInterstitial, showLoadedAd and destroyAd
 * switch on the same name to reach that object. Showing can be immediate or deferred through the
 * dolce activity, whose result is routed back through onActivityResult. Ad clicks reported by
 * several networks' callbacks raise a per-day counter in SharedPreferences, which getClickCount
 * reads back.
 */
package com.dravazo.wallpaper.disneywallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.sql.Date;

public class AdManager {

    /**
     * Set to the activity last passed to loadAd; the click and error callbacks use it for
     * SharedPreferences and toasts, so they act on whichever activity loaded most recently.
     */
    private static Context appContext;
    /**
     * Same activity as appContext, kept as an Activity because launchInterstitial needs
     * startActivityForResult and the MoPub and StartApp setup need an activity.
     */
    private static Activity currentActivity;
    private static InterstitialAd adMobInterstitial;
    private static AdRequest adRequest;
    private static MoPubInterstitial mopubInterstitial;
    /**
     * Lowercased network name; every switch in this class compares against lowercase literals, so
     * setAdNetwork's lowercasing lets callers pass "AdMob" or "ADMOB" alike.
     */
    private static String adNetwork;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    private static StartAppAd startAppAd;
    /**
     * Written on every loadAd call but not read anywhere in this class.
     */
    private static String lastAdUnitId;
    /**
     * Counts loadAd calls since the last reset; isAdReady treats zero as "nothing loaded yet" and
     * returns false without touching any network object.
     */
    private static int loadCount;


    /**
     * Must be called before loadAd, isAdReady or showLoadedAd; a null name makes the switch in
     * those methods throw a NullPointerException, which loadAd and isAdReady catch but
     * showLoadedAd does not.
     */
    public static void setAdNetwork(String adNetwork) {
        AdManager.adNetwork = adNetwork.toLowerCase();
    }

    /**
     * After this, isAdReady answers false until loadAd runs again, even if an earlier ad is still
     * loaded in its network.
     */
    public static void resetLoadCount(){
        loadCount = 0;
    }

    // Clicks recorded for today's date
    public static long getClickCount(Activity activity){
        // The key is the fixed prefix plus java.sql.Date's yyyy-mm-dd text with hyphens removed,
        // so each local calendar day gets its own eight-digit suffix and the count restarts at
        // zero when the day changes.
        String clickKey = "handmade" + new Date(System.currentTimeMillis()).toString().replace("-", "");
        // Returns 0 when no click has been recorded under today's key; the file name and key
        // format must stay identical to the ones the click callbacks write.
        return activity.getSharedPreferences("scraps", Context.MODE_PRIVATE).getLong(clickKey, 0);
    }

    /**
     * Sets up and starts loading the ad for the current network; adUnitId means an app key,
     * placement or unit id depending on the network, and any exception thrown here is caught and
     * only printed.
     */
    public static void loadAd(String adUnitId, Activity activity){
        try {
            currentActivity= activity;
            appContext = activity;
            lastAdUnitId = adUnitId;
            // Incremented before the switch, so a call that then throws (for example with a null
            // network name) still counts as a load for isAdReady.
            loadCount+=1;
            // Each case builds a fresh ad object and replaces the static one, so only the most
            // recent load can be checked or shown.
            switch(adNetwork){
                // Leadbolt path: registers a listener, starts a session with adUnitId as the app
                // key, then caches the "reward" placement that isAdReady and showLoadedAd refer to
                // by the same name.
                case "leadbolt_reward":
                    AppTracker.setModuleListener(new AppModuleListener() {
                        @Override
                        public void onModuleLoaded(String placement) {
                        }

                        @Override
                        public void onModuleFailed(String placement, String error, boolean clicked) {
                        }

                        @Override
                        public void onModuleCached(String placement) {

                        }

                        @Override
                        public void onModuleClicked(String placement) {
                            // Read-modify-write of today's counter: for a stored value of 2, this
                            // writes 3; apply() saves asynchronously, so two clicks handled in
                            // quick succession still each read the value written just before.
                            String clickKey = "handmade" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences sharedPref = appContext.getSharedPreferences("scraps", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putLong(clickKey, sharedPref.getLong(clickKey, 0) + 1);
                            editor.apply();
                        }

                        @Override
                        public void onModuleClosed(String placement, boolean delayTriggered) {

                        }
                    });
                    // The session must be started before the module can be cached on the next
                    // line.
                    AppTracker.startSession(appContext, adUnitId, true);
                    AppTracker.loadModuleToCache(appContext, "reward");
                    break;

                // AdMob path: a new InterstitialAd and request are built on every call and loading
                // starts at the end of the case; isAdReady then reads isLoaded on this instance.
                case "admob":
                    adMobInterstitial = new InterstitialAd(activity);
                    adMobInterstitial.setAdUnitId(adUnitId);
                    adRequest = new AdRequest.Builder().build();
                    adMobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdClosed() {
                        }

                        @Override
                        public void onAdFailedToLoad(int error) {
                            // Load failures only surface as a long toast with the numeric error
                            // code; nothing retries here.
                            Toast.makeText(appContext, "estates: " + error, Toast.LENGTH_LONG).show();
                        }

                        // Leaving the application is taken as the ad click for AdMob, and it bumps
                        // the same daily counter as the other networks.
                        @Override
                        public void onAdLeftApplication() {
                            String clickKey = "handmade" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences sharedPref = appContext.getSharedPreferences("scraps", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putLong(clickKey, sharedPref.getLong(clickKey, 0) + 1);
                            editor.apply();
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                    adMobInterstitial.loadAd(adRequest);
                    break;

                case "startapp":
                    // StartApp path: initializes the SDK with adUnitId as the app id, records
                    // consent as false, turns off the SDK's own splash and automatic interstitials
                    // so ads appear only through showLoadedAd, then preloads.
                    StartAppSDK.init(currentActivity, adUnitId, false);
                    StartAppSDK.setUserConsent (currentActivity, "pas",
                            System.currentTimeMillis(),
                            false);
                    StartAppAd.disableSplash();
                    StartAppAd.disableAutoInterstitial();
                    startAppAd = new StartAppAd(currentActivity);
                    // Offerwall mode here; the "startapp_reward" case repeats the same setup but
                    // loads REWARDED_VIDEO, and both keep the ad in the same startAppAd field.
                    startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                    break;
                case "startapp_reward":
                    StartAppSDK.init(currentActivity, adUnitId, false);
                    StartAppSDK.setUserConsent (currentActivity, "pas",
                            System.currentTimeMillis(),
                            false);
                    StartAppAd.disableSplash();
                    StartAppAd.disableAutoInterstitial();
                    startAppAd = new StartAppAd(currentActivity);
                    startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
                    break;
                case "facebook":
                    // Facebook path: the interstitial is tied to the given activity and adUnitId
                    // as placement id; its listener toasts errors and counts clicks, and loading
                    // starts at the end of the case.
                    facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                    facebookInterstitial.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adErrors) {
                            Toast.makeText(appContext, "estates: " + adErrors.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            String clickKey = "handmade" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences sharedPref = appContext.getSharedPreferences("scraps", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putLong(clickKey, sharedPref.getLong(clickKey, 0) + 1);
                            editor.apply();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    facebookInterstitial.loadAd();
                    break;

                // MoPub path: SDK initialization is requested and the interstitial is created and
                // loaded straight after, without waiting for the empty onInitializationFinished
                // callback.
                case "mopub":
                    SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnitId).build();
                    MoPub.initializeSdk(currentActivity, sdkConfiguration, new SdkInitializationListener() {
                        @Override
                        public void onInitializationFinished() {

                        }
                    });
                    mopubInterstitial = new MoPubInterstitial(currentActivity, adUnitId);
                    mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                        @Override
                        public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                        }

                        @Override
                        public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
                            // Unlike the other error toasts, this one uses currentActivity rather
                            // than appContext; both hold the same activity after loadAd.
                            Toast.makeText(currentActivity, "mothers " + moPubErrorCode.toString(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {

                        }

                        @Override
                        public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
                            String clickKey = "handmade" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences sharedPref = appContext.getSharedPreferences("scraps", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putLong(clickKey, sharedPref.getLong(clickKey, 0) + 1);
                            editor.apply();
                        }

                        @Override
                        public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {

                        }
                    });
                    mopubInterstitial.load();
                    break;
                case "ironsource":
                    // ironSource interstitial path: init with adUnitId as app key, register the
                    // listener, then request the first interstitial.
                    IronSource.init(activity, adUnitId);
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        /**
                         * Invoked when Interstitial Ad is ready to be shown after load function was called.
                         */
                        @Override
                        public void onInterstitialAdReady() {

                        }
                        /**
                         * invoked when there is no Interstitial Ad available after calling load function.
                         * @param error - IronSourceError object which represents the reason of 'loadInterstitial' failure.
                         */
                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError error) {
                            Toast.makeText(appContext, "Error: " + error.getErrorCode() + " " + error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        /**
                         * Invoked when the Interstitial Ad Unit has opened. This is the impression indication.
                         */
                        @Override
                        public void onInterstitialAdOpened() {

                        }
                        /*
                         * Invoked when the interstitial ad closed and the user goes back to the application screen.
                         */
                        @Override
                        public void onInterstitialAdClosed() {
                            // Requests the next interstitial as soon as one is closed, so
                            // isAdReady can become true again without another loadAd call.
                            IronSource.loadInterstitial();
                        }
                        /**
                         * Invoked when the Interstitial is Shown, but the ad wasn't available to the device.
                         * @param error - represents the reason of showInterstitial failure
                         */
                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError error) {

                        }
                        /**
                         * Invoked when the end user clicked on the interstitial ad
                         */
                        @Override
                        public void onInterstitialAdClicked() {
                        }
                        /**
                         * Invoked right before the Interstitial screen is about to open.
                         */
                        @Override
                        public void onInterstitialAdShowSucceeded() {

                        }
                    });
                    IronSource.loadInterstitial();
                    break;

                // Offerwall and rewarded-video paths only init and register listeners; they issue
                // no load call and rely on the SDK's own availability, which isAdReady queries.
                case "ironsource_offer":
                    IronSource.init(activity, adUnitId);
                    IronSource.setOfferwallListener(new OfferwallListener() {
                        /**
                         * Invoked when there is a change in the Offerwall availability states.
                         * @param isAvailable boolean: {@code true} Offerwall is available , {@code false} means offerwall is not available.
                         */
                        @Override
                        public void onOfferwallAvailable(boolean isAvailable) {

                        }
                        /**
                         * Method will be called once upon opening the Offerwall.
                         */
                        @Override
                        public void onOfferwallOpened() {

                        }
                        /**
                         * Invoked when the Offerwall showing process has failed.
                         * @param ironSourceError Object which determines the error data.
                         */
                        @Override
                        public void onOfferwallShowFailed(IronSourceError ironSourceError) {

                        }
                        /**
                         * Called each time the user completes an Offer.
                         * @param credits The number of credits the user has earned.
                         * @param totalCredits The total number of credits ever earned by the user.
                         * @param totalCreditsFlag In some cases, we won’t be able to provide the exact amount
                         * of credits since the last event(specific range).
                         * @return boolean true if you received the callback and rewarded the user,
                         * otherwise false.
                         */
                        @Override
                        public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
                            // Returning true reports every credit event as handled; no reward is
                            // granted by this class.
                            return true;
                        }
                        /**
                         * @param ironSourceError Object which represents the reason of getOfferwallCredits failure.
                         */
                        @Override
                        public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {

                        }
                        /**
                         * Method will be called once upon closing the Offerwall.
                         */
                        @Override
                        public void onOfferwallClosed() {

                        }
                    });
                    break;

                // The rewarded-video listener reacts to no event, so rewards, closes and failures
                // have no effect here.
                case "ironsource_reward":
                    IronSource.init(activity, adUnitId);
                    IronSource.setRewardedVideoListener(new RewardedVideoListener() {
                        @Override
                        public void onRewardedVideoAvailabilityChanged(boolean b) {

                        }

                        @Override
                        public void onRewardedVideoAdStarted() {

                        }

                        @Override
                        public void onRewardedVideoAdEnded() {

                        }

                        @Override
                        public void onRewardedVideoAdRewarded(Placement placement) {

                        }

                        @Override
                        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

                        }

                        @Override
                        public void onRewardedVideoAdOpened() {

                        }

                        @Override
                        public void onRewardedVideoAdClosed() {

                        }

                        @Override
                        public void onRewardedVideoAdClicked(Placement placement) {

                        }
                    });
                    break;

                // An unknown network name only prints a message; no ad object is created, but
                // loadCount was already raised.
                default:
                    System.out.println("chandrachur");
                    break;
            }
        }
        catch (Exception e){
            System.out.println("highways");
        }
    }

    /**
     * Asks the active network's own readiness check; any exception, including a null field or null
     * network name, yields false.
     */
    public static boolean isAdReady(){
        try {
            // Guards the switch below: with no loadAd since the last reset, the network fields may
            // still be null.
            if (loadCount==0){
                return false;
            }
            switch (adNetwork) {
                case "leadbolt_reward":
                    // Uses the same "reward" placement name that loadAd cached.
                    return AppTracker.isAdReady("reward");
                case "admob":
                    return adMobInterstitial.isLoaded();
                case "startapp":
                    return startAppAd.isReady();
                case "startapp_reward":
                    return startAppAd.isReady();
                case "facebook":
                    return facebookInterstitial.isAdLoaded();
                case "mopub":
                    return mopubInterstitial.isReady();
                case "ironsource":
                    return IronSource.isInterstitialReady();
                case "ironsource_offer":
                    return IronSource.isOfferwallAvailable();
                case "ironsource_reward":
                    return IronSource.isRewardedVideoAvailable();
                default:
                    System.out.println("chandrachur");
                    return false;
            }
        }
        catch (Exception e){
            // Exceptions map to false, so callers cannot tell "not ready" from "not set up".
            System.out.println("highways");
            return false;
        }
    }

    /**
     * When waitMillis is non-zero, the ad is not shown directly. dolce is started for a result with
     * the wait in the "snoop" extra, and showLoadedAd runs only if onActivityResult later gets
     * RESULT_OK. Negative waits also take this path. With zero, the ad is shown
     * immediately.
     */
    public static void launchInterstitial(long waitMillis){
        try {
            if (waitMillis != 0) {
                // The intent targets dolce and carries the wait as the "snoop" long extra.
                Intent intent = new Intent(appContext, dolce.class);
                intent.putExtra("snoop", waitMillis);
                // Request code 789 is the value onActivityResult checks, so the two must stay
                // equal.
                currentActivity.startActivityForResult(intent, 789);
            } else {
                // Shows at once without checking isAdReady; each network decides what happens when
                // nothing is loaded.
                showLoadedAd();
            }
        }
        catch (Exception e){
            System.out.println("highways occurred");
        }
    }

    /**
     * Releases the MoPub or Facebook ad object when present and closes the StartApp ad; the other
     * networks need nothing here, and a null network name is skipped rather than thrown on.
     */
    public static void destroyAd(){
        if (adNetwork!=null) {
            switch(adNetwork){
                case "admob":
                    break;
                case "mopub":
                    if (mopubInterstitial!=null){
                        mopubInterstitial.destroy();
                    }
                    break;
                case "startapp":
                    // This case reads startAppAd without a null check, so it assumes loadAd ran
                    // for StartApp first.
                    startAppAd.close();
                    break;
                case "startapp_reward":
                    startAppAd.close();
                    break;
                case "facebook":
                    if (facebookInterstitial!=null){
                        facebookInterstitial.destroy();
                    }
                    break;
                case "leadbolt_reward":
                    break;
                case "ironsource":
                    break;
                case "ironsource_reward":
                    break;
                case "ironsource_offer":
                    break;

                default:
                    System.out.println("inlog");
                    break;
            }
        }
    }

    /**
     * Completes the deferred path of launchInterstitial: only a result for request 789 with
     * RESULT_OK shows the ad, while a cancel or other code drops it.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data){
        if (requestCode==789){
            if (Activity.RESULT_OK == resultCode){
                showLoadedAd();
            }
        }
    }

    /**
     * Package-private and unguarded: an exception from the network or a null network name
     * propagates to the caller, unlike in loadAd and isAdReady.
     */
    static void showLoadedAd(){
        switch (adNetwork){
            case "leadbolt_reward":
                // For Leadbolt, showing is done by requesting the "reward" module cached in
                // loadAd.
                AppTracker.loadModule(appContext, "reward");
                break;
            case "admob":
                if (adMobInterstitial!= null) {
                    adMobInterstitial.show();
                }
                break;
            case "startapp":
                    // The click listener is attached at show time for StartApp, since loadAd
                    // registers none for this network.
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                        }

                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {


                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                            // Same daily counter and key format as getClickCount; a first click of
                            // the day stores 1.
                            String clickKey = "handmade" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences sharedPref = appContext.getSharedPreferences("scraps", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putLong(clickKey, sharedPref.getLong(clickKey, 0) + 1);
                            editor.apply();
                        }

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                        }
                    });
                break;
            case "startapp_reward":
                // Same listener as the "startapp" case; only the ad mode chosen at load time
                // differs.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {


                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        String clickKey = "handmade" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                        SharedPreferences sharedPref = appContext.getSharedPreferences("scraps", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putLong(clickKey, sharedPref.getLong(clickKey, 0) + 1);
                        editor.apply();
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }
                });
                break;
            case "facebook":
                if (facebookInterstitial!= null) {
                    facebookInterstitial.show();
                }
                break;
            case "mopub":
                // No null check here, unlike the AdMob and Facebook cases, so this relies on a
                // prior MoPub loadAd.
                mopubInterstitial.show();
                break;
            case "ironsource":
                // The placement names passed to the ironSource show calls are fixed strings,
                // independent of adUnitId.
                IronSource.showInterstitial("DefaultInterstitial");
                break;
            case "ironsource_reward":
                IronSource.showRewardedVideo("DefaultRewardedVideo");
                break;
            case "ironsource_offer":
                IronSource.showOfferwall("DefaultOfferWall");
                break;
            // Unknown names reach this branch and only print a message, so nothing is shown.
            default:
                System.out.println("chandrachur");
                break;
        }
    }

}
