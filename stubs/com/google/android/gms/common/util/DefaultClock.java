// Stand-in for the Play services clock: a small working replacement that reads the system clock.
package com.google.android.gms.common.util;

public final class DefaultClock {
    private static final DefaultClock clock = new DefaultClock();

    public static DefaultClock getInstance() {
        return clock;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
