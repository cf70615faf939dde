package appset.client;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Binder parcel conventions: a typed value follows an int marker (0 for null, 1 otherwise), and a
 * boolean is written as an int.
 */
public final class ParcelHelper {
    public static <T extends Parcelable> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeTyped(Parcel parcel, Parcelable value) {
        if(value == null) {
            parcel.writeInt(0);
        }
        else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    // A null interface is written as a null binder.
    public static void writeInterface(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
