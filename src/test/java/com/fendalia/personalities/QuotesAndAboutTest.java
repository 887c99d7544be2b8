/*
 * Tests the quote pager, the favourites screen and the about page. The quote screens are driven by
 * tapping the previous, next, favourite and send icons, and reading the quote text after each tap.
 * QuotesActivity.favoritesHashmap is static, so it is cleared before every test to keep marks from
 * carrying over between tests.
 */
package com.fendalia.personalities;

import static com.fendalia.personalities.AppDriver.dashboard;
import static com.fendalia.personalities.AppDriver.goOffline;
import static com.fendalia.personalities.AppDriver.openTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuotesAndAboutTest {

    // the quotes of stubs/data/persons-16.json
    static final String[] QUOTES = {
            "Ask the right questions, and nature will open the doors to her secrets.",
            "The essence of science is independent thinking and hard work.",
            "Success can come to you by courageous devotion to the task lying in front of you."};

    Activity screen;

    @Before
    public void noFavourites() {
        QuotesActivity.favoritesHashmap.clear();
    }

    /**
     * Returns the quote shown after the tap, so a step can be taken and checked in one call.
     */
    String tap(int id) {
        screen.findViewById(id).performClick();
        return ((TextView) screen.findViewById(R.id.quotesTxtVw)).getText().toString();
    }

    /** Taps Send and checks that it shares the shown quote. */
    void assertSendsTheShownQuote() {
        String quote = tap(R.id.whatupImgVW);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The share intent is wrapped in a chooser; the inner send intent carries the quote as
        // EXTRA_TEXT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(quote, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void quotesStepWithinBoundsAndToggleTheFavourite() throws Exception {
        screen = openTile(dashboard(), R.id.relLayQuotes);
        View favourite = screen.findViewById(R.id.favoritesImgVW);
        // Previous on the first quote stays on it. Two nexts then reach the last quote, and a
        // third next stays there, so paging clamps at both ends.
        assertEquals(QUOTES[0], tap(R.id.previousImgVW));
        assertEquals(QUOTES[1], tap(R.id.nextImgVW));
        tap(R.id.nextImgVW);
        assertEquals(QUOTES[2], tap(R.id.nextImgVW));

        tap(R.id.favoritesImgVW);
        assertTrue(favourite.isSelected());
        // The mark is keyed by the quote's position as a string, here "2" for the third quote.
        assertEquals(QUOTES[2], QuotesActivity.favoritesHashmap.get("2"));
        // The selected state follows the quote on screen. It clears when moving away and returns
        // when coming back to the marked quote. A second favourite tap then unmarks the quote and
        // removes its entry.
        tap(R.id.previousImgVW);
        assertFalse(favourite.isSelected());
        tap(R.id.nextImgVW);
        assertTrue(favourite.isSelected());
        tap(R.id.favoritesImgVW);
        assertFalse(favourite.isSelected());
        assertTrue(QuotesActivity.favoritesHashmap.isEmpty());
        assertSendsTheShownQuote();
    }

    @Test
    public void favouriteOnAnEmptyQuotesTableMarksNothing() {
        screen = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        // Started without a fetch, the quotes table is empty, and a favourite tap there must add
        // no entry.
        tap(R.id.favoritesImgVW);
        assertTrue(QuotesActivity.favoritesHashmap.isEmpty());
    }

    @Test
    public void favoritesPageThroughTheMarkedQuotes() throws Exception {
        MainActivity main = dashboard();
        screen = openTile(main, R.id.relLayQuotes);
        // Marks the quotes at positions 0 and 2 and leaves the middle one unmarked.
        tap(R.id.favoritesImgVW);
        tap(R.id.nextImgVW);
        tap(R.id.nextImgVW);
        tap(R.id.favoritesImgVW);

        screen = openTile(main, R.id.relLayFavorites);
        assertEquals(View.GONE, screen.findViewById(R.id.favoritesImgVW).getVisibility());
        Set<String> shown = new HashSet<>();
        // Collected into a set so the test does not depend on which marked quote shows first;
        // exactly the two marked quotes must appear.
        shown.add(tap(R.id.previousImgVW));
        shown.add(tap(R.id.nextImgVW));
        assertEquals(Set.of(QUOTES[0], QUOTES[2]), shown);
        // Two more nexts show the same quote, so paging stops at the last favourite.
        assertEquals(tap(R.id.nextImgVW), tap(R.id.nextImgVW));
        assertSendsTheShownQuote();
    }

    @Test
    public void aboutUsLoadsTheBannerOnlineAndSetsTheFontOnItsTexts() throws Exception {
        Activity about = openTile(dashboard(), R.id.relLayAboutUs);
        assertEquals(View.VISIBLE, about.findViewById(R.id.adView).getVisibility());
        int[] texts = {R.id.txtHelp, R.id.txt_Help_Data, R.id.textAbout, R.id.textCompany_Name,
                R.id.text_Company_details, R.id.text_Company_details2, R.id.text_Company_details3,
                R.id.text_Company_details4, R.id.textDisclaimer, R.id.textDisclaimer_detail};
        // The first text's font is the reference: it must differ from the default, and every text
        // must share that very Typeface instance.
        Typeface font = ((TextView) about.findViewById(texts[0])).getTypeface();
        assertNotEquals(Typeface.DEFAULT, font);
        for (int id : texts) {
            assertSame(font, ((TextView) about.findViewById(id)).getTypeface());
        }
    }

    @Test
    public void aboutUsOfflineHidesTheBannerAndShowsTheToast() {
        goOffline();
        Activity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        assertEquals(View.GONE, about.findViewById(R.id.adView).getVisibility());
        assertEquals("Please check internet connection.", ShadowToast.getTextOfLatestToast());
    }
}
