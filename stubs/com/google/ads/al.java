package com.google.ads;

/**
 * Stand-in for AdMob's ad size (outside code).
 */
public final class al {
    /** Phone banner. */
    public static final al b = new al();
    /** Tablet banner. */
    public static final al d = new al();

    private al() {
    }
}
