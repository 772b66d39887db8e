package com.jjoe64.graphview.compatible;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Stand-in for the GraphView library's compatibility helper (outside code): screen size check.
 */
public final class ScreenSize {
    private ScreenSize() {
    }

    /**
     * True on xlarge (tablet) screens.
     */
    public static boolean isXLarge(Resources resources) {
        return (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }
}
