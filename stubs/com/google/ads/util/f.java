package com.google.ads.util;

/**
 * Stand-in for AdMob's precondition utilities (outside code).
 */
public final class f {
    private f() {
    }

    /**
     * Fails when the value is null.
     */
    public static void a(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
