package appset;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of the app set service: the id followed by its scope.
 */
public final class AppSetIdResult implements Parcelable {
    public static final Parcelable.Creator<AppSetIdResult> CREATOR = new Parcelable.Creator<AppSetIdResult>() {
        @Override
        public AppSetIdResult createFromParcel(Parcel parcel) {
            String id = parcel.readString();
            return new AppSetIdResult(id, parcel.readInt());
        }

        @Override
        public AppSetIdResult[] newArray(int size) {
            return new AppSetIdResult[size];
        }
    };

    private final String id;
    private final int scope;

    public AppSetIdResult(String id, int scope) {
        super();
        this.id = id;
        this.scope = scope;
    }

    public final String getId() {
        return this.id;
    }

    public final int getScope() {
        return this.scope;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeInt(this.scope);
    }
}
