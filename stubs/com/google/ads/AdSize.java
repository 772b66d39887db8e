package com.google.ads;

/**
 * Stand-in for AdMob's ad size (outside code).
 */
public final class AdSize {
    /** Phone banner. */
    public static final AdSize BANNER = new AdSize();
    /** Tablet banner. */
    public static final AdSize IAB_LEADERBOARD = new AdSize();

    private AdSize() {
    }
}
