// Plain stand-in of the Play services app set service (IAppSetService), as a binder: code 1 reads the
// request and the callback binder, and answers the callback's code 1 with a status and the id that
// this stand-in made and keeps, at developer scope.
package com.google.android.gms.appset.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

public final class AppSetServiceStandIn extends Binder {
    private static final String DESCRIPTOR = "com.google.android.gms.appset.internal.IAppSetService";
    private static final String CALLBACK_DESCRIPTOR = "com.google.android.gms.appset.internal.IAppSetIdCallback";
    private static final int SCOPE_DEVELOPER = 2;
    public final String id = UUID.randomUUID().toString();
    // The status code that answers carry; 0 is success.
    public int statusCode;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if(code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        // The request: a presence marker, then its two nullable strings.
        if(data.readInt() != 0) {
            data.readString();
            data.readString();
        }
        IBinder callback = data.readStrongBinder();
        reply.writeNoException();
        Parcel answer = Parcel.obtain();
        try {
            // A status, then a result, each behind a presence marker.
            answer.writeInterfaceToken(CALLBACK_DESCRIPTOR);
            answer.writeInt(1);
            answer.writeInt(this.statusCode);
            answer.writeInt(1);
            answer.writeString(this.id);
            answer.writeInt(SCOPE_DEVELOPER);
            callback.transact(1, answer, null, IBinder.FLAG_ONEWAY);
        }
        finally {
            answer.recycle();
        }
        return true;
    }
}
