package com.google.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's ad request (outside code): asks for nothing.
 */
public class AdRequest {

    public AdRequest() {
    }

    /**
     * Whether the device of the context is a test device; the stand-in knows none.
     */
    public boolean isTestDevice(Context context) {
        return false;
    }
}
