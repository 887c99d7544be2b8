/*
 * Tests the fetch that fills the content tables. An online start or reload must empty every table,
 * favourites included, and refill the tables from the persons-16 data. An offline start or reload
 * must keep the stored rows and only show a toast. Seeded rows let each test tell a wipe from a
 * keep.
 */
package com.fendalia.personalities;

import static com.fendalia.personalities.AppDriver.dashboard;
import static com.fendalia.personalities.AppDriver.goOffline;
import static com.fendalia.personalities.AppDriver.openTile;
import static com.fendalia.personalities.AppDriver.rows;
import static com.fendalia.personalities.AppDriver.shown;
import static com.fendalia.personalities.AppDriver.waitFor;
import static com.fendalia.personalities.AppDriver.waitForFetch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.widget.EditText;
import android.widget.ListView;

import com.custom.progressdialog.CustomProgress;
import com.fendalia.personalities.database.DatabaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FetchTest {

    static final String[] TABLES = {"biography", "awardsTable", "quotesTable", "links", "stories", "works", "videoTable"};
    // the rows of stubs/data/persons-16.json, table by table
    static final int[] ROWS = {3, 2, 3, 2, 2, 2, 2};

    static void assertFetched() {
        for (int i = 0; i < TABLES.length; i++) {
            // The table name is the assertion message, so a failure names the table whose count is
            // off.
            assertEquals(TABLES[i], ROWS[i], rows(TABLES[i]));
        }
    }

    /**
     * Inserts one biography row through a freshly opened adapter, and returns that adapter so the
     * caller can insert more rows into the same database.
     */
    static DatabaseAdapter storeOneBiographyRow() {
        DatabaseAdapter adapter = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        adapter.open();
        ContentValues row = new ContentValues();
        row.put("biographyHeading", "Kept");
        row.put("biographyDescription", "From the last fetch");
        adapter.insertIntoDatabase("biography", row);
        return adapter;
    }

    @Test
    public void onlineStartEmptiesTheTablesAndFetchesThePerson() throws Exception {
        ContentValues favourite = new ContentValues();
        favourite.put("favorites_quotes", "A quote marked before");
        // A favourite is seeded as well, so the test proves that the fetch clears favoritesTable
        // too and not only the fetched tables.
        storeOneBiographyRow().insertIntoDatabase("favoritesTable", favourite);
        assertEquals(1, rows("favoritesTable"));
        dashboard();
        // The first dialog shown must be the progress dialog; dashboard has already waited for it
        // to close.
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof CustomProgress);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFetched();
        assertEquals(0, rows("favoritesTable"));
    }

    @Test
    public void offlineStartKeepsTheRowsAndShowsTheToast() {
        storeOneBiographyRow();
        goOffline();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("biography"));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void reloadRefetchesOnlineAndOnlyShowsTheToastOffline() throws Exception {
        MainActivity main = dashboard();
        // Seeded after the first fetch. assertFetched then requires biography to be back at 3
        // rows, which shows the reload wiped this row before refilling.
        storeOneBiographyRow();
        main.getSupportActionBar().getCustomView().findViewById(R.id.imageVwReload).performClick();
        waitForFetch();
        assertFetched();

        storeOneBiographyRow();
        goOffline();
        main.getSupportActionBar().getCustomView().findViewById(R.id.imageVwReload).performClick();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // Four rows: the three fetched ones plus the one seeded just before, because the offline
        // reload wipes nothing.
        assertEquals(4, rows("biography"));
    }

    @Test
    public void unknownPersonLeavesTheTablesEmpty() throws Exception {
        stubs.StandInServer.start();
        // Any started activity can serve as the Context for the direct callCategoryDetails call
        // below.
        Activity screen = Robolectric.buildActivity(ReadActivity.class).setup().get();
        DatabaseAdapter adapter = storeOneBiographyRow();
        // biography is emptied with a real delete, so the zero counts below show that the unknown
        // id stored nothing.
        adapter.deleteAllRows("biography");
        new CallAsyncTask().callCategoryDetails(screen, "http://www.persons.example/api/persons.php?id=99", adapter);
        waitForFetch();
        for (String table : TABLES) {
            assertEquals(table, 0, rows(table));
        }
    }

    @Test
    public void hotNewsListsTheMatchingItemsAndNarrowsThem() throws Exception {
        Activity news = openTile(dashboard(), R.id.relLayHotNews);
        waitForFetch();
        ListView list = (ListView) news.findViewById(R.id.lstVwVideo);
        // Three news items arrive. The query "MUSEUM", typed in a different case from the title,
        // still narrows the list to one, so the filter ignores case.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("C.V.Raman remembered on National Science Day", shown(list, 0, R.id.txtTitle));
        assertEquals("Posted on Sat, 28 Feb 2026 09:00:00 GMT", shown(list, 0, R.id.txtPubDate));
        ((EditText) news.findViewById(R.id.searchEdt)).setText("MUSEUM");
        // Filtering runs asynchronously, so the count is polled through the main looper until it
        // drops to one.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Museum opens a C.V.Raman gallery", shown(list, 0, R.id.txtTitle));
    }

    @Test
    public void hotNewsOfflineShowsTheToast() {
        goOffline();
        Activity news = Robolectric.buildActivity(HotNewsActivity.class).setup().get();
        assertEquals("Please check internet Connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((ListView) news.findViewById(R.id.lstVwVideo)).getAdapter());
    }
}
