package com.google.ads;

/**
 * Stand-in for AdMob's ad configuration (outside code): holder of the app cache size (a Long).
 */
public final class g {
    public Holder f;
}
