package com.google.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's ad request (outside code): asks for nothing.
 */
public class as {

    public as() {
    }

    /**
     * Binds the request to the device of the context; the stand-in keeps nothing.
     */
    public void b(Context context) {
    }
}
