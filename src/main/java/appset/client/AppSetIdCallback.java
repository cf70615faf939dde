/*
 * Binder callback interface through which the service returns a status and an app set ID result.
 */
package appset.client;

import android.os.IInterface;

import appset.AppSetIdResult;

import com.google.android.gms.common.api.Status;

public interface AppSetIdCallback extends IInterface {
    void onResult(Status status, AppSetIdResult result);
}
