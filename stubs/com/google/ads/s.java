package com.google.ads;

/**
 * Stand-in for AdMob's ad state wrapper (outside code): holder of the configuration (a {@link g}).
 */
public final class s {
    public Holder a;
}
