package appset;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request sent to the app set service; both values may be null, and the client sends neither.
 */
public final class AppSetIdRequest implements Parcelable {
    private final String version;
    private final String packageName;

    public AppSetIdRequest(String version, String packageName) {
        super();
        this.version = version;
        this.packageName = packageName;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.version);
        parcel.writeString(this.packageName);
    }
}
