package com.google.ads.util;

/**
 * Stand-in for AdMob's precondition utilities (outside code).
 */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Fails when the value is null.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
