package appset.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.GmsClient;

/**
 * Names the app set service for GoogleApi to bind; getService() gives an AppSetServiceProxy over the
 * bound binder.
 */
final class AppSetServiceClient extends GmsClient {
    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        return new AppSetServiceProxy(binder);
    }
}
