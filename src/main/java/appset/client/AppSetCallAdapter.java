package appset.client;

import appset.AppSetIdRequest;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call handed to TaskApiCall; accept receives the service client and the
 * TaskCompletionSource that the reply completes.
 */
public final class AppSetCallAdapter implements RemoteCall {
    public final AppSetClient client;

    public AppSetCallAdapter(AppSetClient client) {
        super();
        this.client = client;
    }

    @Override
    public final void accept(Object boundClient, Object taskSource) {
        // These casts throw ClassCastException if the arguments have any other type.
        GmsClient serviceClient = (AppSetServiceClient)boundClient;
        TaskCompletionSource source = (TaskCompletionSource)taskSource;

        try {
            ((AppSetServiceProxy)serviceClient.getService()).requestAppSetId(new AppSetIdRequest(null, null), new AppSetIdCallbackImpl(this.client, source));
        }
        catch(Throwable throwable) {
            // Failures such as RemoteException propagate unwrapped to whoever calls accept.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
