/*
 * Robolectric tests of the dashboard. Each test starts the main activity through
 * AppDriver.dashboard, which also waits for the first fetch to finish. The tests then drive the
 * tiles, the toolbar icons, the drawer and the back key, and check the resulting views, intents
 * and toasts. TILES, COLOURS and SCREENS are parallel arrays indexed by tile. Offline cases call
 * goOffline partway through, after the online start.
 */
package com.fendalia.personalities;

import static com.fendalia.personalities.AppDriver.dashboard;
import static com.fendalia.personalities.AppDriver.goOffline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Order matters here: index i must match COLOURS[i] and SCREENS[i], so reordering one array
     * without the others breaks the tap test.
     */
    static final int[] TILES = {R.id.relLayBiography, R.id.relLayStories, R.id.relLayHotNews,
            R.id.relLayAwards, R.id.relLayQuotes, R.id.relLayAchievement, R.id.relLayVideo,
            R.id.relLayFavorites, R.id.relLayLinks, R.id.relLayAboutUs};
    static final int[] COLOURS = {R.drawable.custom_color_one, R.drawable.custom_color_two,
            R.drawable.custom_color_three, R.drawable.custom_color_four, R.drawable.custom_color_five,
            R.drawable.custom_color_six, R.drawable.custom_color_seven, R.drawable.custom_color_eight,
            R.drawable.custom_color_nine, R.drawable.custom_color_ten};
    static final Class<?>[] SCREENS = {BiographyActivity.class, StorieActivity.class,
            HotNewsActivity.class, AwardActivity.class, QuotesActivity.class,
            AchievementActivity.class, VideoActivity.class, FavoritesActivity.class,
            LinksActivity.class, AboutusActivity.class};

    @Test
    public void dashboardStartsWithElevenTiles() throws Exception {
        MainActivity main = dashboard();
        assertNotNull(main.findViewById(R.id.toolbar));
        assertNotNull(main.getSupportActionBar().getCustomView().findViewById(R.id.imageVwReload));
        // The grid is found as the parent of the biography tile, so the counts below are of that
        // one GridLayout.
        GridLayout grid = (GridLayout) main.findViewById(R.id.relLayBiography).getParent();
        assertEquals(11, grid.getChildCount());
        // Two columns on the default screen size; the large-qualifier test below expects three.
        assertEquals(2, grid.getColumnCount());
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenTakesTheLargeLayout() throws Exception {
        GridLayout grid = (GridLayout) dashboard().findViewById(R.id.relLayBiography).getParent();
        assertEquals(11, grid.getChildCount());
        assertEquals(3, grid.getColumnCount());
    }

    @Test
    public void tileTapRecoloursTheTilesAndOpensItsScreen() throws Exception {
        MainActivity main = dashboard();
        for (int tapped = 0; tapped < TILES.length; tapped++) {
            // Tapping tile i must leave exactly that tile on custom_unselected_button and every
            // other tile on its own colour, so the state from earlier taps must not carry over.
            main.findViewById(TILES[tapped]).performClick();
            for (int i = 0; i < TILES.length; i++) {
                int expected = i == tapped ? R.drawable.custom_unselected_button : COLOURS[i];
                assertEquals(expected, shadowOf(main.findViewById(TILES[i]).getBackground()).getCreatedFromResId());
            }
            // getNextStartedActivity removes the intent from the queue, so each pass of the loop
            // sees only the intent of its own tap.
            assertEquals(SCREENS[tapped].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void discoverMoreOpensTheDeveloperPageOnlyOnline() throws Exception {
        MainActivity main = dashboard();
        main.findViewById(R.id.relLayDiscoverMore).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the URL prefix is checked, so the developer id that follows it may change.
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/developer"));
        goOffline();
        main.findViewById(R.id.relLayDiscoverMore).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuIconOpensTheDrawerAndItsItemsStartTheirIntents() throws Exception {
        MainActivity main = dashboard();
        main.getSupportActionBar().getCustomView().findViewById(R.id.imgMenu).performClick();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // The drawer opens through an animation. Each pass advances the main looper by one 16 ms
        // frame and draws the decor view onto a 1x1 bitmap. At most 60 passes are allowed, about
        // one second of frames.
        for (int i = 0; i < 60 && !drawer.isDrawerOpen(Gravity.LEFT); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));

        ListView items = (ListView) main.findViewById(R.id.left_drawer);
        assertEquals(4, items.getAdapter().getCount());
        // Positions 0 to 3 map in turn to the store page, a share chooser, a social page and the
        // maker's site.
        items.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.fendalia.personalities", shadowOf(main).getNextStartedActivity().getDataString());
        items.performItemClick(null, 1, 1);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.fendalia.personalities"));
        items.performItemClick(null, 2, 2);
        assertEquals("https://www.facebook.com/ExampleAppPage/", shadowOf(main).getNextStartedActivity().getDataString());
        items.performItemClick(null, 3, 3);
        assertEquals("http://www.maker.example", shadowOf(main).getNextStartedActivity().getDataString());

        // With checkActivities on, starting an intent that no known activity resolves throws. That
        // makes the store item fall back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        items.performItemClick(null, 0, 0);
        assertEquals("Couldn't launch to market", ShadowToast.getTextOfLatestToast());

        goOffline();
        // The expected toasts are listed by item position; item 1's text differs in wording and
        // case from the other three.
        String[] toasts = {"Please check your internet connection", "Please check internet connection.",
                "Please check your internet connection", "Please check your internet connection"};
        for (int i = 0; i < 4; i++) {
            // Reset before each tap so that a toast left by an earlier item cannot satisfy the
            // assertion.
            ShadowToast.reset();
            items.performItemClick(null, i, i);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backFinishesTheDashboardAndGoesHome() throws Exception {
        MainActivity main = dashboard();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
