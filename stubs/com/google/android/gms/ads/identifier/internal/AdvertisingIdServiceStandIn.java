// Plain stand-in of the Play services advertising id service (IAdvertisingIdService), as a binder:
// code 1 gives the id that this stand-in made and keeps, code 2 the limit-tracking flag and code 6
// the other flag, each reply starting with no exception.
package com.google.android.gms.ads.identifier.internal;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

public final class AdvertisingIdServiceStandIn extends Binder {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    public final String id = UUID.randomUUID().toString();
    private final boolean limitAdTracking;
    private final boolean flag;

    public AdvertisingIdServiceStandIn(boolean limitAdTracking, boolean flag) {
        super();
        this.limitAdTracking = limitAdTracking;
        this.flag = flag;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if(code != 1 && code != 2 && code != 6) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        if(code == 1) {
            reply.writeString(this.id);
        }
        else {
            // Booleans go as ints; code 2's own boolean argument is not needed here.
            reply.writeInt((code == 2 ? this.limitAdTracking : this.flag) ? 1 : 0);
        }
        return true;
    }
}
