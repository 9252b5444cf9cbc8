/*
 * Tests the opposite screen. It has eight tiles, each showing a label string and opening the store
 * page of a package named by another string. It also has a share menu item and a close view. When
 * no app resolves a market: link, the tiles are expected to open the https store URL. One test
 * registers an ACTION_VIEW resolver under com.android.vending to check that the market: link then
 * goes to that store app.
 */
package com.dravazo.wallpaper.disneywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OppositeTest extends AppTest {
    /**
     * Each row holds the view to click, the label's TextView, the label string and the package
     * string, in that order.
     */
    static final int[][] TILES = {
            {R.id.pile, R.id.outfit, R.string.advantages, R.string.stuck},
            {R.id.shantimay, R.id.sealed, R.string.drove, R.string.vladimir},
            {R.id.communism, R.id.revival, R.string.bridal, R.string.manage},
            {R.id.withstand, R.id.manth, R.string.robe, R.string.plus},
            {R.id.along, R.id.seite, R.string.yahyaa, R.string.disc},
            {R.id.daring, R.id.surf, R.string.adikavi, R.string.preserve},
            {R.id.udyan, R.id.cass, R.string.colon, R.string.erectile},
            {R.id.scores, R.id.digest, R.string.sugababes, R.string.ripe}};

    @Test
    public void eachTileOpensTheStorePageOfItsOwnPackage() {
        opposite more = Robolectric.buildActivity(opposite.class).setup().get();
        for (int[] tile : TILES) {
            assertEquals(app.getString(tile[2]), ((TextView) more.findViewById(tile[1])).getText().toString());
            more.findViewById(tile[0]).performClick();
            // No app handles market: links here, so the https page is expected.
            assertEquals("https://play.google.com/store/apps/details?id=" + app.getString(tile[3]),
                    shadowOf(more).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void theStoreAppOpensThePageWhenInstalled() {
        String page = "market://details?id=" + app.getString(R.string.stuck);
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // The resolver matches only the first tile's market link, so the pile click is what is
        // expected to reach the store app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), store);

        opposite more = Robolectric.buildActivity(opposite.class).setup().get();
        more.findViewById(R.id.pile).performClick();
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals("com.android.vending", opened.getComponent().getPackageName());
        assertEquals(page, opened.getDataString());
    }

    @Test
    public void theMenuSharesThisAppsLinkAndCloseExits() {
        opposite more = Robolectric.buildActivity(opposite.class).setup().get();
        assertEquals("Share", shadowOf(more).getOptionsMenu().findItem(R.id.action_share).getTitle().toString());
        assertTrue(shadowOf(more).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared link uses http, unlike the https pages the tiles open.
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        ((ViewGroup) more.findViewById(R.id.mainLL)).getChildAt(1).performClick();
        assertTrue(more.isFinishing());
    }
}
