/*
 * Base for the Robolectric tests of the app. Before each test it registers a package named like
 * Play services, empties the remote database node named after the app's aides string, lifts any
 * read denial on that node, runs AsyncTask work inline and clears FileProvider's root cache.
 * Subclasses then write a RemoteConfig to the node with config(), start the app with launch(),
 * drain posted work with idle(), and compare pictures by their top-left pixel.
 */
package com.dravazo.wallpaper.disneywallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Map;

/** The device the app runs on: Play services installed, the remote node empty, AsyncTasks inline. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    Application app;
    Resources res;
    SharedPreferences prefs;
    /**
     * Set by launch() to the controller of the latest launched main screen.
     */
    ActivityController<WallpaperActivity> controller;

    @Before
    public void device() throws Exception {
        app = RuntimeEnvironment.getApplication();
        res = app.getResources();
        // Background work runs on the calling thread, while onPostExecute is still posted to the
        // main looper, which idle() drains.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // WallpaperActivityTest deletes this package to see how the app behaves without it.
        shadowOf(app.getPackageManager()).installPackage(playServices);
        // Each test starts with an empty node, so a test that writes no config sees the bundled
        // defaults.
        node().setValue(null);
        FirebaseDatabase.getInstance().setReadDenied(nodePath(), false);
        // The preferences file has the same name as the aides string, and mode 0 is private.
        prefs = app.getSharedPreferences(app.getString(R.string.aides), 0);
        // FileProvider keeps the first test's data folder in a static cache; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so access is forced and get(null) reads the shared map.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    String nodePath() {
        // The key is "VC" followed by the aides string, so an aides of "abc" would give "VCabc".
        return "VC" + app.getString(R.string.aides);
    }

    DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference(nodePath());
    }

    /** A remote configuration: ad network and unit, "deserved" percentage, "prospect" waits. */
    static RemoteConfig config(String network, String adUnit, long deserved, String waits) {
        RemoteConfig config = new RemoteConfig();
        config.proposals = network;
        config.efficiency = adUnit;
        config.deserved = deserved;
        // The fields below are fixed for every test. Tests read 2 and 3 back from preferences, and
        // change taps and weakness themselves.
        config.than = 2;
        config.practice = 3;
        config.attn = 3;
        config.taps = 2;
        config.radhakrishna = "RATE";
        config.weakness = "both";
        // This value shows up as the id in the developer store page that BlizzardTest expects.
        config.srivas = "developer";
        config.clark = waits;
        return config;
    }

    /** Starts the app from its launcher intent and lets the main looper run. */
    WallpaperActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, resume and makes the activity visible. idle() then runs
        // whatever those steps posted before the test makes its checks.
        controller = Robolectric.buildActivity(WallpaperActivity.class, launch).setup();
        idle();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    static int colour(Drawable drawable) {
        // Native graphics mode gives real pixels, so one pixel is enough to tell the pictures
        // apart. A drawable that is not a BitmapDrawable throws ClassCastException.
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }

    int colour(String drawableName) {
        // The drawable is looked up by name in this package and decoded fresh, giving a reference
        // pixel to set against what a view shows.
        int id = res.getIdentifier(drawableName, "drawable", app.getPackageName());
        return BitmapFactory.decodeResource(res, id).getPixel(0, 0);
    }
}
