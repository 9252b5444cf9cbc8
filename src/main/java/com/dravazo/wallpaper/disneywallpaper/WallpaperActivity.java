/*
 * Shows a gallery of bundled wallpapers, previews the selected one at full size, and lets the user
 * set, download or share it. onCreate builds the resource lists and seeds SharedPreferences with
 * configuration defaults from string resources. It then resets per-run counters and reads the
 * database node once, which either overwrites those preferences or, when the node is absent, is
 * written with the defaults. Gallery selection starts a background decode into the preview, while
 * each thumbnail view counts toward the point where recordPush may launch an interstitial through
 * AdManager. The three buttons share the selected position; download and share may first wait on a
 * storage permission request. After a set or a download, a result message is saved under "apostle"
 * and the blizzard activity is started.
 */
package com.dravazo.wallpaper.disneywallpaper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class WallpaperActivity extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * The decode now in flight for the preview; cleared after a successful display and cancelled
     * on a new selection or on destroy.
     */
    private WallpaperLoader loader;
    private Gallery gallery;
    private ImageView preview;
    /**
     * The bitmap currently in the preview, recycled once a newer decode replaces it.
     */
    private Bitmap previewBitmap;
    /**
     * Drawn once in onCreate and reused by the database callback, so the local and the fetched
     * "deserved" values are tested against the same roll.
     */
    long randomRoll;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Counts getView calls since recordPush was last tried; it is compared with the stored
     * "pranjal" value.
     */
    int viewCount = 0;
    /**
     * Set when recordPush launches an interstitial and cleared in onResume. While it is set,
     * recordPush does nothing and onItemSelected starts no decode.
     */
    boolean pushed;
    /**
     * Records which click is waiting on the permission result: 1 for download, 2 for share.
     */
    int pendingAction;
    RemoteConfig config;
    boolean resumed;
    FirebaseDatabase database;
    /**
     * List of all known thumbnail resources.
     */
    private ArrayList<Integer> thumbIds;

    /**
     * The R.array.macs entry last passed to downloadWallpaper, used to build the message in
     * onWallpaperDownloaded.
     */
    String wallpaperName;

    /**
     * List of all "known" wallpaper resources.
     */
    private ArrayList<Integer> wallpaperIds;

    /**
     * Order matters here. initLists must fill thumbIds before the adapter is attached, because
     * getCount reads that list, and prefs must exist before any thumbnail is drawn, because
     * getView reads it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLists();
        setContentView(R.layout.spirited);
        gallery = findViewById(R.id.puff);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.latina).setOnClickListener(this);
        findViewById(R.id.dushyanta).setOnClickListener(this);
        findViewById(R.id.bill).setOnClickListener(this);
        preview = findViewById(R.id.electra);
        viewCount = 0;
        prefs = getSharedPreferences(getString(R.string.aides),
                MODE_PRIVATE);
        // The numeric defaults go through Long.parseLong, so a non-numeric resource string throws
        // NumberFormatException and aborts onCreate.
        config = new RemoteConfig();
        config.proposals = getString(R.string.digits);
        config.efficiency = getString(R.string.freak);
        config.deserved = Long.parseLong(getString(R.string.ashlee));
        config.than = Long.parseLong(getString(R.string.turquoise));
        config.practice = Long.parseLong(getString(R.string.astm));
        config.attn = Long.parseLong(getString(R.string.persuasion));
        config.taps = Long.parseLong(getString(R.string.thiruvalluvar));
        config.radhakrishna = getString(R.string.targeted);
        config.weakness = getString(R.string.configured);
        config.srivas = getString(R.string.dollar);
        config.clark = getString(R.string.fadi);
        editor = prefs.edit();
        // "charles" receives the stored "twice" value plus one; in this code "twice" is written
        // only by the database callback.
        editor.putLong("charles",
                prefs.getLong("twice", 0) + 1);
        // Per-run counters start at zero: "adaptec" counts interstitials launched, "valuable"
        // counts wallpapers set and "mareechi" counts downloads. "ativan" and "cameras" are only
        // ever zeroed here.
        editor.putLong("adaptec", 0);
        editor.putLong("ativan", 0);
        editor.putLong("valuable", 0);
        editor.putLong("mareechi", 0);
        editor.putLong("cameras", 0);
        editor.putString("amanath", config.proposals);
        editor.putString("abduljabaar", config.efficiency);
        editor.putLong("bhadranidhi", config.deserved);
        editor.putLong("siddhanta", config.than);
        editor.putLong("pranjal", config.practice);
        editor.putLong("singing", config.attn);
        editor.putLong("healthcare", config.taps);
        editor.putString("traced", config.radhakrishna);
        editor.putString("papa", config.weakness);
        editor.putString("vaageesh", config.srivas);
        editor.putString("prospect", config.clark);
        AdManager.resetLoadCount();
        // nextInt(100) yields 0 to 99, so the roll is 1 to 100. With "deserved" at 30 and a roll
        // of 45, "siddhanta" becomes 0 and recordPush's count branch stays closed for this run.
        randomRoll = new Random().nextInt(100) + 1;
        if (randomRoll > config.deserved) {
            editor.putLong("siddhanta", 0);
        }
        editor.apply();
        // An ad is requested only when AdManager reports fewer than five clicks, the "abduljabaar"
        // string is non-empty, and either the interstitial limit or "ativan" is non-zero; onResume
        // repeats this test.
        if (AdManager.getClickCount(this) < 5) {
            if (!prefs.getString("abduljabaar", null).equals("") &&
                    ((prefs.getLong("siddhanta", 0) != 0) || (prefs.getLong("ativan", 0) != 0))) {
                AdManager.setAdNetwork(prefs.getString("amanath", null));
                AdManager.loadAd(prefs.getString("abduljabaar", null), this);
            }
        }


        // If Play services are unavailable or anything here throws, only a toast appears and the
        // defaults saved above remain in force.
        try {
            if (isPlayServicesAvailable(this)) {
                database = FirebaseDatabase.getInstance();
                // The node path is "VC" followed by the same aides string that names the
                // preferences file.
                DatabaseReference configReference = database.getReference("VC" + getString(R.string.aides));
                configReference.addListenerForSingleValueEvent(
                        new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                Log.e("ContentValues", "configuration is fetched");
                                // Get RemoteConfig object value from the DataSnapshot
                                RemoteConfig config = dataSnapshot.getValue(RemoteConfig.class);
                                if (config != null) {

                                    // Fetched values replace the defaults and "adaptec" restarts
                                    // at 0. "valuable", "mareechi" and "cameras" keep the values
                                    // onCreate gave them.
                                    editor = prefs.edit();
                                    editor.putLong("twice",
                                            prefs.getLong("openCount", 0) + 1);
                                    editor.putLong("adaptec", 0);
                                    editor.putLong("ativan", 0);
                                    editor.putString("amanath", config.proposals);
                                    editor.putString("abduljabaar", config.efficiency);
                                    editor.putLong("bhadranidhi", config.deserved);
                                    editor.putLong("siddhanta", config.than);
                                    editor.putLong("pranjal", config.practice);
                                    editor.putLong("singing", config.attn);
                                    editor.putLong("healthcare", config.taps);
                                    editor.putString("traced", config.radhakrishna);
                                    editor.putString("papa", config.weakness);
                                    editor.putString("vaageesh", config.srivas);
                                    editor.putString("prospect", config.clark);
                                    // This tests the roll drawn in onCreate against the fetched
                                    // "deserved". On a miss it zeroes "singing" as well as the
                                    // interstitial limit, which the onCreate test does not do.
                                    if (randomRoll > config.deserved) {
                                        editor.putLong("siddhanta", 0);
                                        editor.putLong("singing", 0);
                                    }
                                    editor.apply();


                                    // Unlike the onCreate test, "ativan" plays no part here; it
                                    // was reset to 0 just above.
                                    if (AdManager.getClickCount(WallpaperActivity.this) < 5) {
                                        if (!prefs.getString("abduljabaar", null).equals("") &&
                                                prefs.getLong("siddhanta", 0) != 0) {
                                            AdManager.setAdNetwork(prefs.getString("amanath", null));
                                            AdManager.loadAd(prefs.getString("abduljabaar", null), WallpaperActivity.this);
                                        }
                                    }

                                } else {
                                    // This uses the activity's resource-based config field, not
                                    // the null local, so later launches find a node to read.
                                    database.getReference("VC" + getString(R.string.aides)).setValue(WallpaperActivity.this.config);
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {
                                Toast.makeText(WallpaperActivity.this, "bouncing", Toast.LENGTH_LONG).show();
                            }
                        });


            } else {
                Toast.makeText(this, "loaded", Toast.LENGTH_LONG).show();
            }
        } catch (Exception d) {
            Toast.makeText(this, "asbestos", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the first entry of the grant results is later inspected, and request code 101 is not
     * compared there.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                101);

    }
    /**
     * Only the write permission decides whether download and share run at once or first request
     * permission.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Streams the full drawable resource into the system wallpaper and closes the stream even if
     * setWallpaper throws. On IOException it only logs, and onWallpaperSet is not called.
     */
    private void applyWallpaper(int position) {
        try {
            InputStream in = getResources().openRawResource(wallpaperIds.get(position));
            try {
                setWallpaper(in);
            } finally {
                in.close();
            }
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("sampling System", "empowering to set wallpaper: " + e);
        }
    }

    private void recordPush() {
        // Fires only while the "adaptec" count is below the "siddhanta" limit, or while "ativan"
        // is non-zero. "fatty" (the times the user went to rate) must also be 0 and `pushed` still
        // false, so it fires at most once per resume.
        if (((prefs.getLong("adaptec", 0) < prefs.getLong("siddhanta", 0)) || (prefs.getLong("ativan", 0) != 0))
                && prefs.getLong("fatty", 0) < 1 && AdManager.isAdReady() && AdManager.getClickCount(this) < 5 && !pushed) {
            // The part of "prospect" before the first comma must parse as a long; the default ""
            // does not, and the exception would reach getView.
            AdManager.launchInterstitial(Long.parseLong(prefs.getString("prospect", "").split(",")[0]));
            editor = prefs.edit();
            // The counter rises after each launch, so with "siddhanta" at 2 at most two
            // interstitials fire before onCreate or the callback resets "adaptec".
            editor.putLong("adaptec", prefs.getLong("adaptec", 0) + 1);
            editor.putLong("punita", prefs.getLong("toby", 0) + 1);
            editor.apply();
            pushed = true;
        }
    }

    /**
     * The array passed as wallpapersId fills wallpaperIds and the one passed as thumbsId fills
     * thumbIds. Gallery positions index both lists and R.array.macs. Names that fail to resolve
     * are skipped, so all three must resolve in the same order and count.
     */
    private void loadWallpaperIds(Resources res, String pkg, int wallpapersId, int thumbsId) {
        String[] names = res.getStringArray(wallpapersId);
        for (String name : names) {
            int resId = res.getIdentifier(name, "drawable", pkg);
            // getIdentifier returns 0 for an unknown name. Dropping that entry shifts every later
            // position down by one in this list only.
            if (resId != 0) {
                wallpaperIds.add(resId);
            }
        }

        names = res.getStringArray(thumbsId);
        for (String name : names) {
            int resId = res.getIdentifier(name, "drawable", pkg);
            if (resId != 0) {
                thumbIds.add(resId);
            }
        }
    }

    /**
     * Builds the wallpaper and thumbnail resource lists from the app's own resources.
     */
    private void initLists() {
        // 24 is only an initial capacity; both lists grow beyond it.
        thumbIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);
        Resources res = getResources();
        String pkg = getApplication().getPackageName();
        loadWallpaperIds(res, pkg, R.array.macs, R.array.alert);
    }

    /**
     * Saves the success message and increments "valuable" and "decides" before starting blizzard.
     * apply updates the in-memory preferences at once, so the next activity sees them.
     */
    public void onWallpaperSet() {
        editor = prefs.edit();
        editor.putString("apostle", "Your wallpaper is set successfully.");
        editor.putLong("valuable", prefs.getLong("valuable", 0) + 1);
        editor.putLong("decides", prefs.getLong("decides", 0) + 1);
        editor.apply();
        startActivity(new Intent(this, blizzard.class));
    }

    public void onWallpaperDownloaded() {
        editor = prefs.edit();
        // The path in the message matches the one downloadWallpaper writes: the minded string, an
        // underscore, the wallpaper name and ".jpg".
        String value = "Your wallpaper is downloaded as Download/"+getString(R.string.minded)+"_" + wallpaperName + ".jpg";
        editor.putString("apostle", value);
        editor.putLong("mareechi", prefs.getLong("mareechi", 0) + 1);
        editor.putLong("cation", prefs.getLong("cation", 0) + 1);
        editor.apply();
        startActivity(new Intent(this, blizzard.class));
    }

    /**
     * From Android M onward storage access is a runtime permission. Without it, the click is
     * stored in pendingAction and replayed in onRequestPermissionsResult.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.latina:
                applyWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.bill:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        // downloadWallpaper catches its own IOException and returns false, so
                        // this runs only when the file was written.
                        if (downloadWallpaper(gallery.getSelectedItemPosition())) {
                            onWallpaperDownloaded();
                        }
                    } else {
                        pendingAction=1;
                        requestStoragePermission();
                    }
                } else {
                    if (downloadWallpaper(gallery.getSelectedItemPosition())) {
                        onWallpaperDownloaded();
                    }
                }
                break;
            case R.id.dushyanta:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction=2;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    /**
     * Decodes the full resource, re-encodes it as PNG at cache/images/image.png, overwriting the
     * previous share, and offers it through a chooser. The content URI comes from FileProvider,
     * with the package name as the authority.
     */
    private void shareWallpaper(int position) {

        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(wallpaperIds.get(position)));

        // save the image to the cache directory so it can be shared
        try {
            File file = new File(getCacheDir(), "images");
            file.mkdirs();
            FileOutputStream stream = new FileOutputStream(file + "/image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        File imageFile = new File(getCacheDir(), "images");
        Uri imagePath = FileProvider.getUriForFile(this, "com.dravazo.wallpaper.disneywallpaper", new File(imageFile, "image.png"));

        //sharing code
        if (imagePath != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
// Temp permission for receiving app to read this file
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The content resolver derives the MIME type from the FileProvider URI.
            intent.setDataAndType(imagePath, getContentResolver().getType(imagePath));

            intent.putExtra(Intent.EXTRA_STREAM, imagePath);
            startActivity(Intent.createChooser(intent, "Choose an app"));

        }

    }

    /**
     * Ads are torn down first. Any decode still running is then cancelled, so onPostExecute will
     * not run on it after the views are gone.
     */
    protected void onDestroy() {
        AdManager.destroyAd();
        super.onDestroy();

        if (loader != null && loader.getStatus() != WallpaperLoader.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
    }

    /**
     * Each selection cancels an unfinished decode, so only the latest position reaches the
     * preview. While pushed is set, no new decode starts.
     */
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (loader != null && loader.getStatus() != WallpaperLoader.Status.FINISHED) {
            loader.cancel();
        }
        if (!pushed) {
            loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = false;
        pushed = false;
        if (AdManager.getClickCount(this) < 5) {
            if (!prefs.getString("abduljabaar", null).equals("") &&
                    ((prefs.getLong("siddhanta", 0) != 0) || (prefs.getLong("ativan", 0) != 0))) {
                AdManager.setAdNetwork(prefs.getString("amanath", null));
                AdManager.loadAd(prefs.getString("abduljabaar", null), this);
            }
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
            // Replays the stored action only if the first requested permission was granted; a
            // denial leaves nothing to do.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(pendingAction==1){
                    if (downloadWallpaper(gallery.getSelectedItemPosition())) {
                        onWallpaperDownloaded();
                    }
                }
                if(pendingAction==2){
                    shareWallpaper(gallery.getSelectedItemPosition());
                }

        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AdManager.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Copies the raw drawable named by the entry at this position in R.array.macs to the public
     * Downloads folder. It returns false only on IOException. The resource is found again through
     * getIdentifier rather than through wallpaperIds.
     */
    private boolean downloadWallpaper(int position) {

        String fileName = getResources().getStringArray(R.array.macs)[position];
        wallpaperName = fileName;
        String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        File file = new File(root + "/" + getString(R.string.minded) + "_" + fileName + ".jpg");
        InputStream in = getResources().openRawResource(getResources().getIdentifier(fileName,
                "drawable", getPackageName()));

        try {
            copyStream(in, file);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;


    }

    /**
     * The parent directory is created first so that opening the output cannot fail for a missing
     * folder. Once the copy completes, the file is registered with MediaStore.
     */
    public void copyStream(InputStream in, File file) throws IOException {

        file.getParentFile().mkdirs();
        file.createNewFile();
        // An existing file of the same name is replaced.
        OutputStream out = null;
        byte[] buf = new byte[1024];
        int len;
        try {
            out = new FileOutputStream(file);
            // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            // The input stream is closed here too, so callers must not use it afterwards.
            in.close();
            if (out != null) out.close();
        }
        registerImage(file);
    }

    /**
     * Adds a MediaStore row pointing at the file's absolute path, so gallery apps can list it. The
     * MIME type is recorded as image/jpeg and DATE_TAKEN as the current time in milliseconds.
     */
    private void registerImage(File file) {
        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Decodes one full-size wallpaper off the main thread for the preview, using ARGB_8888 without
     * dithering. cancel also asks BitmapFactory to abandon a decode already in progress.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        WallpaperActivity activity;

        WallpaperLoader(WallpaperActivity activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancel() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... params) {
            // Returns early if cancelled before starting. An out-of-memory error during decode
            // yields null, which onPostExecute ignores.
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;
            // requestCancelDecode sets options.mCancel. A bitmap whose decode was cancelled after
            // it finished is recycled here instead of shown.
            if (!isCancelled() && !options.mCancel) {
                // Recycling the old bitmap keeps only one full-size preview alive.
                if (activity.previewBitmap != null) {
                    activity.previewBitmap.recycle();
                }
                activity.preview.setImageBitmap(b);
                activity.previewBitmap = b;
                Drawable drawable = activity.preview.getDrawable();
                // Filtering and dithering smooth the large bitmap when the view scales it down.
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                activity.preview.postInvalidate();
                // A null loader tells onItemSelected and onDestroy that no decode is pending.
                activity.loader = null;
            } else {
                b.recycle();
            }
        }

    }


    /**
     * Supplies thumbnails by position from thumbIds and also paces interstitials, since every
     * getView call counts toward the "pranjal" threshold.
     */
    private class ImageAdapter extends BaseAdapter {
        WallpaperActivity activity;

        ImageAdapter(WallpaperActivity context) {
            activity = context;
            mInflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            viewCount++;
            // The count rises before the comparison, so a "pranjal" of 0 never matches. With 3,
            // the third getView call runs recordPush and counting starts over.
            if (activity.viewCount == prefs.getLong("pranjal", 0)) {
                activity.recordPush();
                activity.viewCount = 0;
            }

            ImageView image;

            // A recycled convertView is reused; the flores layout is inflated only when none is
            // supplied.
            if (convertView == null) {
                image = (ImageView) mInflater.inflate(R.layout.flores, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            int thumbRes = activity.thumbIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            // A null drawable means the thumbnail could not be loaded; it is logged and the empty
            // view is still returned.
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("sampling System", String.format(
                        "estates decoding thumbnail resId=%d for wallpaper #%d", thumbRes, position));
            }

            return image;
        }

        private LayoutInflater mInflater;
    }

    /**
     * Returns true when the path already exists or mkdirs creates it, and false with a log entry
     * when creation fails.
     */
    public static boolean ensureDirectory(String path) {
        boolean success = true;
        File f = new File(path);
        if (!f.exists() && !f.mkdirs()) {
            Log.e("bracelets :: ", "discarded creating Image folder");
            success = false;
        }
        return success;
    }

    /**
     * Any status other than SUCCESS, for example missing or outdated Play services, returns false
     * and skips the database fetch.
     */
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int result = googleApi.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

}
