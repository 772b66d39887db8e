package com.google.ads;

/**
 * Stand-in for AdMob's value holder (outside code): holds one value.
 */
public final class Holder {
    private final Object value;

    public Holder(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
