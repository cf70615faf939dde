// Stand-in for the Play services status codes: the two that the app set client names.
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int TIMEOUT = 15;
    public static final int API_NOT_CONNECTED = 17;
}
