/*
 * Carries the app set service's reply across a binder. writeToParcel writes the id string and then
 * the scope int, and CREATOR reads them back in that same order, so the two must always change
 * together.
 */
package appset;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of the app set service: the id followed by its scope, as a parcel carries them.
 */
public final class AppSetIdResult extends AppSetIdValue implements Parcelable {
    public static final Parcelable.Creator<AppSetIdResult> CREATOR = new Parcelable.Creator<AppSetIdResult>() {
        @Override
        public AppSetIdResult createFromParcel(Parcel parcel) {
            // The string is taken first because the id comes before the scope int in the parcel.
            String id = parcel.readString();
            return new AppSetIdResult(id, parcel.readInt());
        }

        @Override
        public AppSetIdResult[] newArray(int size) {
            return new AppSetIdResult[size];
        }
    };

    public AppSetIdResult(String id, int scope) {
        super(id, scope);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.getId());
        parcel.writeInt(this.getScope());
    }
}
