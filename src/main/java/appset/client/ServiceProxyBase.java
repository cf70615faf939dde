/*
 * Base for binder service proxies: builds request parcels that start with the interface token,
 * sends them over the wrapped binder, and turns any failure into an unchecked exception.
 * Subclasses write their arguments between obtainRequestParcel and transactAndRecycle.
 */
package appset.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class ServiceProxyBase implements IInterface {
    private final IBinder   binder;
    private final String    descriptor;

    protected ServiceProxyBase(IBinder binder, String descriptor) {
        super();
        this.binder = binder;
        this.descriptor = "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The token must come first, because the remote side checks it before reading any
        // arguments.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    // Always sends transaction code 1 and recycles both parcels afterwards.
    protected final void transactAndRecycle(int transactionId, Parcel parcel) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(1, parcel, reply, 0);
                // readException rethrows an exception that the remote side wrote into the reply,
                // so service errors surface here.
                reply.readException();
            }
            finally {
                // The caller's parcel is recycled here even when transact fails, so it must not be
                // used after this call.
                parcel.recycle();
                reply.recycle();
            }
        }
        catch(Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
