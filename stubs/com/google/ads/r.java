package com.google.ads;

/**
 * Stand-in for AdMob's ad state (outside code): holders of the state (an {@link s}) and of the
 * Context.
 */
public final class r {
    public Holder a;
    public Holder d;
}
