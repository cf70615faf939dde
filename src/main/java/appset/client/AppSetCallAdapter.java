package appset.client;

import appset.AppSetIdRequest;
import calls.RemoteInvocation;
import service.BoundServiceClient;
import tasks.TaskSource;

/**
 * Invocation handed to ServiceCall; accept receives the service client and the TaskSource that the
 * reply completes.
 */
public final class AppSetCallAdapter implements RemoteInvocation {
    public final AppSetClient client;

    public AppSetCallAdapter(AppSetClient client) {
        super();
        this.client = client;
    }

    @Override
    public final void accept(Object object, Object object1) {
        AppSetClient appSetClient = this.client;
        // These casts throw ClassCastException if the arguments have any other type.
        BoundServiceClient serviceClient = (AppSetServiceClient)object;
        TaskSource taskSource = (TaskSource)object1;

        try {
            ((AppSetServiceProxy)serviceClient.getService()).requestAppSetId(new AppSetIdRequest(null, null), new AppSetIdCallbackImpl(appSetClient, taskSource));
        }
        catch(Throwable throwable) {
            Throwable throwable1 = throwable;
            // Failures such as RemoteException propagate unwrapped to whoever calls accept.
            throw sneakyThrow(throwable1);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
