// Stand-in for the Play services bound service client: a small working replacement that names the
// service to bind and wraps the bound binder.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GmsClient {
    private IInterface service;

    // The intent action of the service, which GoogleApi binds in the Play services package.
    public abstract String getStartServiceAction();

    // Wraps the bound binder in the service's interface.
    protected abstract IInterface createServiceInterface(IBinder binder);

    public final void onServiceConnected(IBinder binder) {
        this.service = this.createServiceInterface(binder);
    }

    // null until the service is connected.
    public final IInterface getService() {
        return this.service;
    }
}
