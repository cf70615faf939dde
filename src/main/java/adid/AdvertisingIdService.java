/*
 * Declares the three remote calls that the proxy sends over a binder; each can throw
 * RemoteException.
 */
package adid;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    boolean isAdTrackingLimited(boolean flag) throws RemoteException;

    String getId() throws RemoteException;

    boolean isFlagSet() throws RemoteException;
}
