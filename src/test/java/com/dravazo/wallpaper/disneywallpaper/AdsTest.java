/*
 * Robolectric tests that drive WallpaperActivity through a stored config and check, through logs,
 * started intents and stdout, how AdManager loads, delays, shows and destroys ads. Each test sets
 * the config with node().setValue before launch(), because the launched screen reads it at start.
 * Ads are judged shown or loaded only by log lines under each network's tag, so the assertions
 * depend on those exact tags and message endings.
 */
package com.dravazo.wallpaper.disneywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.apptracker.android.track.AppTracker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

public class AdsTest extends AppTest {

    @Test
    public void thePranjalthViewPushesTheAdShownWhenTheWaitScreenReturnsOk() {
        node().setValue(config("admob", "unit", 100, "3000,4000"));
        WallpaperActivity activity = launch();
        Intent wait = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(dolce.class.getName(), wait.getComponent().getClassName());
        // The first number in "3000,4000" arrives as the "snoop" wait, so launchInterstitial took
        // its non-zero path and started dolce instead of showing.
        assertEquals(3000, wait.getLongExtra("snoop", 0));
        assertFalse(logged("AdMob", "unit shown"));

        // Forwarding RESULT_OK with request code 789 reaches AdManager.onActivityResult, which
        // calls showLoadedAd; before this the ad must not be shown.
        shadowOf(activity).receiveResult(wait, Activity.RESULT_OK, new Intent());
        assertTrue(logged("AdMob", "unit shown"));
    }

    @Test
    public void theWaitScreenReturnsOkAfterSnoopMilliseconds() {
        node().setValue(config("admob", "unit", 100, "3000,4000"));
        Intent pushed = shadowOf(launch()).getNextStartedActivityForResult().intent;
        dolce wait = Robolectric.buildActivity(dolce.class, pushed).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) wait.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Please wait, ad is loading...", ((TextView) layout.getChildAt(0)).getText().toString());

        // Idling 2900 ms, then 200 more, brackets the 3000 ms wait: the screen must still be open
        // just before it and finished with RESULT_OK just after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(wait.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
    }

    @Test
    public void leavingTheWaitScreenWithBackShowsNoAd() {
        node().setValue(config("admob", "unit", 100, "3000,4000"));
        WallpaperActivity activity = launch();
        Intent pushed = shadowOf(activity).getNextStartedActivityForResult().intent;
        dolce wait = Robolectric.buildActivity(dolce.class, pushed).setup().get();
        wait.onBackPressed();
        // The back press leaves a result other than RESULT_OK, and AdManager.onActivityResult
        // shows an ad only for RESULT_OK.
        shadowOf(activity).receiveResult(pushed, shadowOf(wait).getResultCode(), shadowOf(wait).getResultIntent());
        assertFalse(logged("AdMob", "unit shown"));
    }

    @Test
    public void thePushWaitsForThePranjalthViewAndStopsOnceTheUserRated() {
        RemoteConfig config = config("admob", "unit", 100, "3000,4000");
        // With practice set to 4 no wait screen starts at launch; building the first gallery item
        // view is what starts it.
        config.practice = 4;
        node().setValue(config);
        WallpaperActivity activity = launch();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        Gallery gallery = activity.findViewById(R.id.puff);
        gallery.getAdapter().getView(0, null, gallery);
        assertEquals(dolce.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Once "fatty" holds 1, a fresh launch starts no wait screen even with the default config.
        prefs.edit().putLong("fatty", 1).commit();
        node().setValue(config("admob", "unit", 100, "3000,4000"));
        assertNull(shadowOf(launch()).getNextStartedActivityForResult());
    }

    @Test
    public void eachNetworkLoadsAndShowsItsAd() {
        String[][] networks = {{"admob", "AdMob"}, {"facebook", "Facebook"}, {"mopub", "MoPub"},
                {"startapp", "StartApp"}, {"startapp_reward", "StartApp"}, {"leadbolt_reward", "Leadbolt"},
                {"ironsource", "IronSource"}, {"ironsource_offer", "IronSource"}, {"ironsource_reward", "IronSource"}};
        for (String[] network : networks) {
            // The trailing space makes the prefix test match the whole unit name, so
            // "unit-startapp" cannot match a message for "unit-startapp_reward".
            String unit = "unit-" + network[0] + " ";
            // "0,0" gives a zero wait, so showLoadedAd runs directly and each network must log its
            // shown line during launch().
            node().setValue(config(network[0], unit.trim(), 100, "0,0"));
            ShadowLog.clear();
            launch();
            assertTrue(network[0], ShadowLog.getLogsForTag(network[1]).stream()
                    .anyMatch(log -> log.msg.startsWith(unit) && log.msg.endsWith(" shown")));
        }
    }

    @Test
    public void anUnknownNetworkIsOnlyPrinted() {
        node().setValue(config("other", "unit", 100, "0,0"));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            launch();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("chandrachur"));
        // loadAd still raised loadCount, but isAdReady's default branch returns false for an
        // unknown name.
        assertFalse(AdManager.isAdReady());
    }

    @Test
    public void noAdLoadsForAnEmptyUnitOrAfterFiveClicksToday() {
        node().setValue(config("admob", "", 100, "0,0"));
        launch();
        ShadowLog.clear();
        // The pause and resume cycle gives the screen another chance to load; with an empty unit
        // nothing may log as loaded.
        controller.pause().resume();
        assertFalse(logged("AdMob", "loaded"));

        node().setValue(config("leadbolt_reward", "unit", 100, "0,0"));
        WallpaperActivity activity = launch();
        // Four clicks still allow caching; the fifth makes today's counter 5 and the next resume
        // caches nothing.
        for (int i = 0; i < 4; i++) {
            AppTracker.tap();
        }
        ShadowLog.clear();
        controller.pause().resume();
        assertTrue(logged("Leadbolt", "cached"));
        AppTracker.tap();
        assertEquals(5, AdManager.getClickCount(activity));
        ShadowLog.clear();
        controller.pause().resume();
        assertFalse(logged("Leadbolt", "cached"));
    }

    @Test
    public void destroyingTheScreenDestroysTheAd() {
        node().setValue(config("facebook", "unit", 100, "3000,4000"));
        launch();
        assertTrue(AdManager.isAdReady());
        // After the screen is destroyed, the Facebook ad that was ready must no longer report
        // ready.
        controller.destroy();
        assertFalse(AdManager.isAdReady());
    }
}
