/*
 * Client-side binder calls to the advertising id service. Each method builds a request through the
 * base class, sends it under a fixed transaction code, reads one value from the reply and then
 * recycles the reply. Code 1 returns the id string, code 2 sends a boolean and returns a boolean,
 * and code 6 sends no argument and returns a boolean.
 */
package adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import appset.client.ParcelHelper;

public final class AdvertisingIdProxy extends BaseProxy implements AdvertisingIdService {
    AdvertisingIdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean isAdTrackingLimited(boolean flag) throws RemoteException {
        Parcel data = this.obtainParcel();
        // true is written whatever the argument is.
        ParcelHelper.writeBoolean(data, true);
        Parcel reply = this.transact(2, data);
        boolean limited = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return limited;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel reply = this.transact(1, this.obtainParcel());
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean isFlagSet() throws RemoteException {
        Parcel reply = this.transact(6, this.obtainParcel());
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
