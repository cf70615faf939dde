/*
 * Shared binder plumbing for the proxy: it keeps the remote binder and the interface token, writes
 * the token first into every request parcel, and runs a blocking transaction that returns the
 * reply. Requests must come from obtainParcel so the token is present. transact always recycles
 * the request, and the caller owns the reply and must recycle it.
 */
package adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    // The interface token is always the advertising id service, whatever descriptor is passed.
    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    protected final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            // Flag 0 makes this a two-way call, so reply is filled by the time it returns.
            this.remote.transact(code, data, reply, 0);
            // Turns an exception written by the remote side into a thrown one before the caller
            // reads any value.
            reply.readException();
        } catch (RuntimeException e) {
            // The caller never receives this reply, so it is recycled here before rethrowing.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        return reply;
    }
}
