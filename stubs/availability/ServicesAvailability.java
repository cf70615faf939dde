// Stand-in for the Play services availability check: a small working replacement that reads the
// installed Play services package's version.
package availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ServicesAvailability {
    private static final ServicesAvailability instance = new ServicesAvailability();
    private static final String SERVICES_PACKAGE = "com.google.android.gms";
    private static final int SERVICE_MISSING = 1;
    private static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    public static ServicesAvailability getInstance() {
        return instance;
    }

    // 0 when the package is installed at minVersion or newer.
    @SuppressWarnings("deprecation")
    public int checkAvailability(Context context, int minVersion) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(SERVICES_PACKAGE, 0);
            return packageInfo.versionCode >= minVersion ? 0 : SERVICE_VERSION_UPDATE_REQUIRED;
        }
        catch(PackageManager.NameNotFoundException exception) {
            return SERVICE_MISSING;
        }
    }
}
