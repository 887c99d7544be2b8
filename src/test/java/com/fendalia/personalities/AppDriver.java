package com.fendalia.personalities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalia.personalities.database.DatabaseAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Drives the app as a user would: starts the dashboard, taps tiles, waits for fetches. */
class AppDriver {

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void waitForFetch() throws InterruptedException {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The dashboard, started online, with its fetch from the stand-in done. */
    static MainActivity dashboard() throws Exception {
        stubs.StandInServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForFetch();
        return main;
    }

    /** Taps a tile and starts the screen that it asked for. */
    static Activity openTile(Activity main, int tileId) throws Exception {
        main.findViewById(tileId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static int rows(String table) {
        DatabaseAdapter adapter = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        adapter.open();
        return adapter.fetchAllData(table).getCount();
    }

    /** The text that row i of a list shows in the view with the given id. */
    static String shown(ListView list, int i, int textId) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString();
    }
}
