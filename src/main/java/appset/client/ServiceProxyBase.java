package appset.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Client-side proxy base: every request parcel starts with a fixed service interface token, and
 * every reply is checked for an exception written by the service.
 */
public abstract class ServiceProxyBase implements IInterface {
    private final IBinder   binder;
    private final String    descriptor;

    protected ServiceProxyBase(IBinder binder, String s) {
        super();
        this.binder = binder;
        descriptor = "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel parcel0 = Parcel.obtain();
        // The receiving stub checks this token before reading anything else, so it must be written
        // ahead of all arguments.
        parcel0.writeInterfaceToken(descriptor);
        return parcel0;
    }

    // Always sends transaction code 1 and recycles both parcels afterwards.
    protected final void transactAndRecycle(int transactionId, Parcel parcel) {
        try {
            Parcel parcel1 = Parcel.obtain();
            try {
                binder.transact(1, parcel, parcel1, 0);
                // Any exception the service wrote into the reply is thrown here, on the caller's
                // thread.
                parcel1.readException();
            }
            finally {
                parcel.recycle();
                parcel1.recycle();
            }
        }
        catch(Throwable throwable0) {
            // Checked exceptions such as RemoteException reach the caller unwrapped.
            throw sneakyThrow(throwable0);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
