/*
 * Tests the list screens reached from the dashboard tiles. listNarrowAndTap does the shared work.
 * It opens a tile after an online start, reads every row's label and types a query that should
 * match one row. It then taps that row and keeps the intent, goes offline and checks that the same
 * tap starts nothing. Most taps open ReadActivity with the row's heading and description, which
 * assertReads checks, while the video tap opens a view intent.
 */
package com.fendalia.personalities;

import static com.fendalia.personalities.AppDriver.dashboard;
import static com.fendalia.personalities.AppDriver.goOffline;
import static com.fendalia.personalities.AppDriver.openTile;
import static com.fendalia.personalities.AppDriver.shown;
import static com.fendalia.personalities.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Kept as a field so a test can inspect rows of the last opened list after the helper returns,
     * as the links test does.
     */
    ListView list;

    /**
     * Opens a tile's list screen on the fetched rows, checks the labels, narrows them by the query
     * to the one match, and taps it; offline, a tap only shows the toast. Returns the online tap's
     * intent.
     */
    Intent listNarrowAndTap(int tile, String query, String... labels) throws Exception {
        Activity screen = openTile(dashboard(), tile);
        list = (ListView) screen.findViewById(R.id.lstVwVideo);
        // Labels are read from each row's txtVideoName view, even on text screens, and compared in
        // order with the expected labels.
        String[] shownLabels = new String[list.getAdapter().getCount()];
        for (int i = 0; i < shownLabels.length; i++) {
            shownLabels[i] = shown(list, i, R.id.txtVideoName);
        }
        assertEquals(Arrays.asList(labels), Arrays.asList(shownLabels));

        ((EditText) screen.findViewById(R.id.searchEdt)).setText(query);
        // Narrowing is asynchronous, so the adapter count is polled until it reaches one.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Queries may differ in case from the label, as "EDU" does from "Education", so the match
        // is checked case-insensitively.
        assertTrue(shown(list, 0, R.id.txtVideoName).toLowerCase().contains(query.toLowerCase()));
        list.performItemClick(null, 0, 0);
        // Taken now, before going offline, so the later null check sees only what the offline tap
        // started.
        Intent tapped = shadowOf(screen).getNextStartedActivity();

        goOffline();
        list.performItemClick(null, 0, 0);
        assertEquals("Please check internet Connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        return tapped;
    }

    static void assertReads(Intent read, String heading, String descriptionStart) {
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(heading, read.getStringExtra("heading"));
        // Only the start of the description is compared, so the rest of a longer text may change.
        assertTrue(read.getStringExtra("description").startsWith(descriptionStart));
    }

    @Test
    public void biographyListsNarrowsAndOpensARow() throws Exception {
        Intent read = listNarrowAndTap(R.id.relLayBiography, "EDU", "Early life", "Education", "Career");
        assertReads(read, "Education", "He studied physics");
    }

    @Test
    public void storiesListsNarrowsAndOpensARow() throws Exception {
        Intent read = listNarrowAndTap(R.id.relLayStories, "lamp", "The colour of the sea", "A mercury lamp");
        assertReads(read, "A mercury lamp", "With simple equipment");
    }

    @Test
    public void awardsListsNarrowsAndOpensARow() throws Exception {
        Intent read = listNarrowAndTap(R.id.relLayAwards, "nobel", "Nobel Prize in Physics", "Bharat Ratna");
        assertReads(read, "Nobel Prize in Physics", "Awarded in 1930");
    }

    @Test
    public void achievementListsTheWorksNarrowsAndOpensARow() throws Exception {
        Intent read = listNarrowAndTap(R.id.relLayAchievement, "radiation", "Molecular diffraction of light", "A new radiation");
        assertReads(read, "A new radiation", "The 1928 paper");
    }

    @Test
    public void linksListsNarrowsAndOpensARowWithTheLinksIcon() throws Exception {
        Intent read = listNarrowAndTap(R.id.relLayLinks, "institute", "Raman effect", "Raman Research Institute");
        assertReads(read, "Raman Research Institute", "The institute he founded");
        // Each row's logo background must be the links drawable.
        assertEquals(R.drawable.links, shadowOf(list.getAdapter().getView(0, null, list)
                .findViewById(R.id.imgVwListLogo).getBackground()).getCreatedFromResId());
    }

    @Test
    public void videoListsNamesNarrowsByNameAndOpensTheVideo() throws Exception {
        Intent video = listNarrowAndTap(R.id.relLayVideo, "LIFE", "The Raman effect explained", "Life of a physicist");
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The video row opens a view intent whose URI carries the row's video id, not a
        // ReadActivity intent.
        assertEquals("vnd.youtube://raman0002", video.getDataString());
    }

    @Test
    public void readShowsTheHeadingAndDescriptionItIsHanded() {
        // Started directly with extras, without the dashboard or a fetch, so only ReadActivity's
        // own binding is under test.
        Intent intent = new Intent().putExtra("heading", "Career").putExtra("description", "A professor in Calcutta.");
        Activity read = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        assertEquals("Career", ((TextView) read.findViewById(R.id.txtHeading)).getText().toString());
        assertEquals("A professor in Calcutta.", ((TextView) read.findViewById(R.id.txtDescription)).getText().toString());
    }
}
