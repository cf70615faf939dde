package appset.client;

import android.content.Context;

import api.ApiCallException;
import appset.AppSetIdReader;
import availability.ServicesAvailability;
import tasks.TaskFactory;
import tasks.TaskHandle;

/**
 * Asks the services client first and reshapes its task in the continuation below, so callers never
 * see the raw task directly.
 */
public final class AppSetIdProvider implements AppSetIdReader {
    private final AppSetIdReader appSetClient;
    private final AppSetIdReader fallbackClient;

    public AppSetIdProvider(Context context) {
        super();
        ServicesAvailability servicesAvailability = ServicesAvailability.getInstance();
        appSetClient = new AppSetClient(context, servicesAvailability);
        fallbackClient = LocalAppSetIdClient.create(context);
    }

    // Falls back to the local client for these status codes and maps others to readable errors.
    @Override
    public final TaskHandle getAppSetIdInfo() {
        return this.appSetClient.getAppSetIdInfo().continueWithTask(task -> {
            // Successful and canceled tasks pass through unchanged.
            if(!task.isSuccessful() && !task.isCanceled()) {
                Exception exception = task.getException();
                if(exception instanceof ApiCallException) {
                    int statusCode = ((ApiCallException)exception).getStatusCode();
                    // Status 17 is also what AppSetClient returns when services are too old, so
                    // that case reaches the local client too.
                    if(statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                        return this.fallbackClient.getAppSetIdInfo();
                    }
                    if(statusCode == 43000) {
                        // These messages replace the ApiCallException, so callers no longer see
                        // the status codes 43000 and 15.
                        return TaskFactory.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    }
                    if(statusCode == 15) {
                        return TaskFactory.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                    }
                }
            }
            // Other codes and exceptions other than ApiCallException are returned as they are.
            return task;
        });
    }
}
