/*
 * Tests the main screen: the gallery and its preview, setting the wallpaper, downloading to the
 * public Downloads folder, sharing through FileProvider, the storage permission round trip, and
 * how the remote node's config reaches preferences. Each test writes a config or leaves the node
 * empty, launches the app and clicks buttons by id. It then checks the wallpaper the manager
 * holds, the files written, content resolver inserts, started intents, stored preferences and
 * toasts.
 */
package com.dravazo.wallpaper.disneywallpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class WallpaperActivityTest extends AppTest {

    @Test
    public void browseShowsThumbnailsAndPreviewsTheSelectedPicture() {
        node().setValue(config("admob", "unit", 0, "0,0"));
        WallpaperActivity activity = launch();
        // alert holds thumbnail drawable names and macs holds full pictures, in matching order, so
        // gallery position 1 previews macs[1].
        String[] thumbs = res.getStringArray(R.array.alert);
        String[] pictures = res.getStringArray(R.array.macs);
        Gallery gallery = activity.findViewById(R.id.puff);
        ImageView preview = activity.findViewById(R.id.electra);

        assertEquals(thumbs.length, gallery.getAdapter().getCount());
        assertEquals(colour(thumbs[0]), colour(((ImageView) gallery.getChildAt(0)).getDrawable()));
        assertEquals(colour(pictures[0]), colour(preview.getDrawable()));
        gallery.setSelection(1);
        // The preview is checked only after idle(), which runs what the selection posted to the
        // main looper.
        idle();
        assertEquals(colour(pictures[1]), colour(preview.getDrawable()));
    }

    @Test
    public void setWallpaperStoresTheMessageAndOpensTheResultScreen() throws Exception {
        node().setValue(config("admob", "unit", 0, "0,0"));
        WallpaperActivity activity = launch();
        activity.findViewById(R.id.latina).performClick();

        int set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0);
        // Only the first pixel of the system wallpaper is compared against the first full picture.
        assertEquals(colour(res.getStringArray(R.array.macs)[0]), set);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Your wallpaper is set successfully.", prefs.getString("apostle", null));
        // After one set, the message is stored under apostle and valuable reads 1.
        assertEquals(1, prefs.getLong("valuable", 0));
        assertEquals(blizzard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadCopiesThePictureAndRegistersItOrShowsNoSuccessOnFailure() throws Exception {
        // With the permission granted up front, the download runs without a request.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        node().setValue(config("admob", "unit", 0, "0,0"));
        WallpaperActivity activity = launch();
        // The name is minded, "_", the picture name and ".jpg", so "M" and "p1" would give
        // "M_p1.jpg".
        String name = app.getString(R.string.minded) + "_" + res.getStringArray(R.array.macs)[0] + ".jpg";
        File file = downloaded(name);
        // A directory at the target path makes the write fail, so no message is stored and no
        // result screen starts.
        file.mkdirs();
        activity.findViewById(R.id.bill).performClick();
        assertNull(prefs.getString("apostle", null));
        assertNull(shadowOf(activity).getNextStartedActivity());

        file.delete();
        activity.findViewById(R.id.bill).performClick();
        activity.findViewById(R.id.bill).performClick();
        // After two clicks, the file holds exactly the resource's raw bytes, so the picture is
        // copied, not re-encoded.
        assertArrayEquals(pictureBytes(0), Files.readAllBytes(file.toPath()));
        // The first insert into the media store carries the file's absolute path.
        assertEquals(file.getAbsolutePath(), shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals("Your wallpaper is downloaded as Download/" + name, prefs.getString("apostle", null));
        assertEquals(blizzard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPermissionTheActionWaitsForTheGrant() throws Exception {
        node().setValue(config("admob", "unit", 0, "0,0"));
        WallpaperActivity activity = launch();
        String[] asked = {WRITE_EXTERNAL_STORAGE};
        String name = app.getString(R.string.minded) + "_" + res.getStringArray(R.array.macs)[0] + ".jpg";

        // Without the permission, the click asks for it instead of downloading.
        activity.findViewById(R.id.bill).performClick();
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).clearNextStartedActivities();
        // A denial under request code 101 writes nothing and starts nothing.
        activity.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(downloaded(name).exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Granting it later runs the download that was waiting and opens the result screen.
        activity.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(pictureBytes(0), Files.readAllBytes(downloaded(name).toPath()));
        assertEquals(blizzard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.dushyanta).performClick();
        // The same code 101 now resumes share, so the action that waits is the one clicked last.
        activity.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void shareSendsTheCachedPictureThroughTheFileProvider() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        node().setValue(config("admob", "unit", 0, "0,0"));
        WallpaperActivity activity = launch();
        activity.findViewById(R.id.dushyanta).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI authority is the package name, and the picture is written as images/image.png
        // under the cache folder.
        assertEquals("content://" + app.getPackageName() + "/images/image.png", image.toString());
        assertTrue(new File(app.getCacheDir(), "images/image.png").length() > 0);
    }

    @Test
    public void anEmptyNodeGetsTheBundledDefaults() {
        // The node is still empty from device(), so launching is expected to write the bundled
        // defaults. The single read below delivers its result once idle() runs.
        launch();
        final RemoteConfig[] stored = new RemoteConfig[1];
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                stored[0] = snapshot.getValue(RemoteConfig.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        assertEquals(app.getString(R.string.digits), stored[0].proposals);
        assertEquals(app.getString(R.string.freak), stored[0].efficiency);
        // The ashlee string holds the default deserved value as text, so it is parsed for the
        // comparison.
        assertEquals(Long.parseLong(app.getString(R.string.ashlee)), stored[0].deserved);
        assertEquals(app.getString(R.string.fadi), stored[0].clark);
    }

    @Test
    public void aFilledNodeLandsInThePreferencesAfterTheRoll() {
        // With deserved at 100, siddhanta and singing keep 2 and 3. With deserved at 0, both
        // become 0.
        node().setValue(config("facebook", "remote-unit", 100, "5,6"));
        launch();
        assertEquals("facebook", prefs.getString("amanath", null));
        assertEquals("remote-unit", prefs.getString("abduljabaar", null));
        assertEquals("5,6", prefs.getString("prospect", null));
        assertEquals(2, prefs.getLong("siddhanta", -1));
        assertEquals(3, prefs.getLong("singing", -1));

        node().setValue(config("facebook", "remote-unit", 0, "5,6"));
        launch();
        assertEquals(0, prefs.getLong("siddhanta", -1));
        assertEquals(0, prefs.getLong("singing", -1));
    }

    @Test
    public void aRefusedReadOrNoPlayServicesIsToastedAndTheDefaultsStay() {
        // A refused read shows "bouncing". Without Play services, "loaded" shows instead, and the
        // digits and fadi defaults stay in preferences.
        FirebaseDatabase.getInstance().setReadDenied(nodePath(), true);
        launch();
        assertEquals("bouncing", ShadowToast.getTextOfLatestToast());

        shadowOf(app.getPackageManager()).deletePackage("com.google.android.gms");
        launch();
        assertEquals("loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.digits), prefs.getString("amanath", null));
        assertEquals(app.getString(R.string.fadi), prefs.getString("prospect", null));
    }

    private File downloaded(String name) {
        // The file is looked up in the public Downloads folder, where the download is expected.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    private byte[] pictureBytes(int position) throws Exception {
        // The picture name is resolved to its drawable id, and the raw file bytes are read from
        // that.
        int id = res.getIdentifier(res.getStringArray(R.array.macs)[position], "drawable", app.getPackageName());
        try (InputStream in = res.openRawResource(id)) {
            return in.readAllBytes();
        }
    }
}
