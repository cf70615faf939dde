// Plain stand-in of the mobile ad service (not the real SDK): enough for the app's ad code to run.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * The stand-in has no service to start, so there is nothing to set up here.
     */
    public static void initialize(Context context) {
    }
}
