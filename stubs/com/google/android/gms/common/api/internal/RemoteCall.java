// Stand-in for the Play services remote call API: a small working replacement of the invocation that
// a call runs with the connected client and the TaskCompletionSource its reply completes.
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(Object client, Object taskSource);
}
