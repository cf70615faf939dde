// Stand-in for the Play services clock: a small working replacement that reads the system clock.
package com.google.android.gms.common.util;

public final class h_2 {
    private static final h_2 clock = new h_2();

    // Gives the clock.
    public static h_2 d() {
        return clock;
    }

    // The current time in milliseconds.
    public long a() {
        return System.currentTimeMillis();
    }
}
