/*
 * One static helper that reads the screen-size class from the context's current configuration.
 */
package com.fendalia.personalities.utility;

import android.content.Context;
import android.content.res.Configuration;

public class Utility {

    /**
     * True for a large or extra-large screen layout.
     */
    public static boolean getSizeName(Context context) {
        // The mask drops the other layout flags, so a large screen that also carries the long flag
        // still compares equal to SCREENLAYOUT_SIZE_LARGE.
        int screenLayout = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE
                || screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }
}
