/*
 * Decodes incoming callback transactions and forwards them to onResult, leaving what happens next
 * to subclasses.
 */
package appset.client;

import android.os.Parcel;

import appset.AppSetIdResult;

import com.google.android.gms.common.api.Status;

public abstract class AppSetIdCallbackStub extends BinderStubBase implements AppSetIdCallback {
    public AppSetIdCallbackStub() {
        super("com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if(code == 1) {
            // Status is read before the result, matching the order in which the sender wrote them,
            // so the parcel is not misread.
            Status status = (Status)ParcelHelper.readTyped(data, Status.CREATOR);
            AppSetIdResult result = (AppSetIdResult)ParcelHelper.readTyped(data, AppSetIdResult.CREATOR);
            this.onResult(status, result);
            return true;
        }
        // Codes other than 1 are reported as not handled.
        return false;
    }
}
