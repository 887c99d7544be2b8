package com.fendalia.personalities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void dashboardStartsWithElevenTiles() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertNotNull(activity.getSupportActionBar().getCustomView().findViewById(R.id.imageVwReload));
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.relLayBiography).getParent();
        assertEquals(11, grid.getChildCount());
    }
}
