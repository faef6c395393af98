package com.galremex.chaser;

import android.content.Context;

public class Utils {

    /**
     * Converts dp to pixels by the display's density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, int dp) {
        // For example, 45 dp at density 2.625 is 118.125, which rounds to 118.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
