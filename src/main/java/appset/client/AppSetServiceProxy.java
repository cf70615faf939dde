/*
 * Client-side proxy that packs an app set ID request and its callback into one parcel and sends it
 * to the remote service.
 */
package appset.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import appset.AppSetIdRequest;

public final class AppSetServiceProxy extends ServiceProxyBase implements IInterface {
    AppSetServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.appset.internal.IAppSetService");
    }

    public final void requestAppSetId(AppSetIdRequest request, AppSetIdCallback appSetIdCallback) {
        Parcel parcel = obtainRequestParcel();
        // The order is fixed: interface token, then the request, then the callback binder that the
        // service replies through.
        ParcelHelper.writeTyped(parcel, request);
        ParcelHelper.writeInterface(parcel, appSetIdCallback);
        transactAndRecycle(1, parcel);
    }
}
