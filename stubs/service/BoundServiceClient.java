// Stand-in for the Play services bound service client: a small working replacement that names the
// service to bind and wraps the bound binder.
package service;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BoundServiceClient {
    private IInterface service;

    // The intent action of the service, which ApiClient binds in the Play services package.
    public abstract String getServiceAction();

    // Wraps the bound binder in the service's interface.
    protected abstract IInterface createService(IBinder binder);

    public final void onServiceConnected(IBinder binder) {
        this.service = this.createService(binder);
    }

    // null until the service is connected.
    public final IInterface getService() {
        return this.service;
    }
}
