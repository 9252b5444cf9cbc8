/*
 * Tests the blizzard result screen, opened the way the app opens it: launch the main screen, click
 * latina, then build blizzard from the intent that click started. Each test writes a config to the
 * node first. Preferences such as fatty and cameras persist between the resultScreen() calls
 * inside one test, so a later call can see counters set by an earlier one. The checks cover the
 * message, the rate image, dates and basket visibility, how visa is placed and what it opens, and
 * when a pause followed by a resume closes the screen.
 */
package com.dravazo.wallpaper.disneywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BlizzardTest extends AppTest {
    /**
     * Kept so tests can pause and resume the result screen itself.
     */
    ActivityController<blizzard> screen;

    /** The result screen as the app opens it: after the wallpaper is set. */
    blizzard resultScreen() {
        WallpaperActivity activity = launch();
        // Clearing the queue first makes the next started activity the one launched by the latina
        // click.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.latina).performClick();
        // getNextStartedActivity removes the intent from the queue, and the screen is built from
        // that intent.
        screen = Robolectric.buildActivity(blizzard.class, shadowOf(activity).getNextStartedActivity()).setup();
        idle();
        return screen.get();
    }

    @Test
    public void showsTheMessageAndTheRateImageByTheCountersAndClosesOnReturn() {
        node().setValue(config("admob", "unit", 0, "0,0"));
        blizzard result = resultScreen();
        assertEquals("Your wallpaper is set successfully.", ((TextView) result.findViewById(R.id.satyankar)).getText().toString());
        assertEquals(colour("sparkling"), colour(((ImageView) result.findViewById(R.id.rate_5star_img)).getDrawable()));
        assertEquals(View.VISIBLE, result.findViewById(R.id.dates).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.basket).getVisibility());
        // With deserved at 0, the first pause then resume, like a return from elsewhere, finishes
        // the screen.
        screen.pause().resume();
        assertTrue(result.isFinishing());

        // Setting fatty to 1, which a visa click also stores, makes the next result screen show
        // the teachings image instead of sparkling.
        prefs.edit().putLong("fatty", 1).commit();
        result = resultScreen();
        assertEquals(colour("teachings"), colour(((ImageView) result.findViewById(R.id.rate_5star_img)).getDrawable()));
    }

    @Test
    public void enoughSetsToRateHideDatesCentreVisaAndShowBasket() {
        RemoteConfig config = config("admob", "unit", 0, "0,0");
        // With taps at 0, the screen is expected to hide dates, centre visa in its parent instead
        // of aligning it right, and store 1 under cameras.
        config.taps = 0;
        node().setValue(config);
        blizzard result = resultScreen();
        assertEquals(View.GONE, result.findViewById(R.id.dates).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) result.findViewById(R.id.visa).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, prefs.getLong("cameras", 0));

        result.findViewById(R.id.basket).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void visaRatesThisAppOrOpensTheDeveloperPageOrMoreApps() {
        node().setValue(config("admob", "unit", 0, "0,0"));
        blizzard result = resultScreen();
        result.findViewById(R.id.visa).performClick();
        // On the first visa click with weakness "both", this app's store page opens, fatty becomes
        // 1 and the screen closes.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(result).getNextStartedActivity().getDataString());
        assertEquals(1, prefs.getLong("fatty", 0));
        assertTrue(result.isFinishing());

        RemoteConfig publisher = config("admob", "unit", 0, "0,0");
        // With weakness set to "publisher", visa opens the developer page, using srivas
        // ("developer") as its id.
        publisher.weakness = "publisher";
        node().setValue(publisher);
        result = resultScreen();
        result.findViewById(R.id.visa).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=developer",
                shadowOf(result).getNextStartedActivity().getDataString());

        // This config is the same as in the first run, so the only difference is the stored
        // preference state, such as fatty now at 1, and visa now opens opposite.
        node().setValue(config("admob", "unit", 0, "0,0"));
        result = resultScreen();
        result.findViewById(R.id.visa).performClick();
        assertEquals(opposite.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void datesPushesAnAdWithTheSecondWaitOrCloses() {
        // With deserved at 100 and waits "3000,4000", a dates click starts dolce for a result with
        // snoop 4000, the second wait, and stores 1 under ativan.
        node().setValue(config("admob", "unit", 100, "3000,4000"));
        blizzard result = resultScreen();
        result.findViewById(R.id.dates).performClick();
        Intent wait = shadowOf(result).getNextStartedActivityForResult().intent;
        assertEquals(dolce.class.getName(), wait.getComponent().getClassName());
        assertEquals(4000, wait.getLongExtra("snoop", 0));
        assertEquals(1, prefs.getLong("ativan", 0));
        // The first return, from the ad, leaves the screen open, and only the second one closes
        // it.
        screen.pause().resume();
        assertFalse(result.isFinishing());
        screen.pause().resume();
        assertTrue(result.isFinishing());

        // With deserved at 0, no ad screen starts and dates closes the screen straight away.
        node().setValue(config("admob", "unit", 0, "0,0"));
        result = resultScreen();
        result.findViewById(R.id.dates).performClick();
        assertTrue(result.isFinishing());
    }
}
