package appset.client;

import android.os.IBinder;
import android.os.IInterface;

import service.BoundServiceClient;

/**
 * Names the app set service for ApiClient to bind; getService() gives an AppSetServiceProxy over the
 * bound binder.
 */
final class AppSetServiceClient extends BoundServiceClient {
    @Override
    public final String getServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    protected final IInterface createService(IBinder binder) {
        return new AppSetServiceProxy(binder);
    }
}
