// Stand-in for the Play services availability check: a small working replacement that reads the
// installed Play services package's version.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class GoogleApiAvailabilityLight {
    private static final GoogleApiAvailabilityLight instance = new GoogleApiAvailabilityLight();
    private static final String SERVICES_PACKAGE = "com.google.android.gms";

    public static GoogleApiAvailabilityLight getInstance() {
        return instance;
    }

    // SUCCESS when the package is installed at minVersion or newer.
    @SuppressWarnings("deprecation")
    public int isGooglePlayServicesAvailable(Context context, int minVersion) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(SERVICES_PACKAGE, 0);
            return packageInfo.versionCode >= minVersion ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        }
        catch(PackageManager.NameNotFoundException exception) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
