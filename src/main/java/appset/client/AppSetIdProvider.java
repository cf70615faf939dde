package appset.client;

import android.content.Context;

import appset.AppSetIdReader;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Asks the services client first and reshapes its task in the continuation below, so callers never
 * see the raw task directly.
 */
public final class AppSetIdProvider implements AppSetIdReader {
    private final AppSetIdReader appSetClient;
    private final AppSetIdReader fallbackClient;

    public AppSetIdProvider(Context context) {
        super();
        GoogleApiAvailabilityLight servicesAvailability = GoogleApiAvailabilityLight.getInstance();
        appSetClient = new AppSetClient(context, servicesAvailability);
        fallbackClient = LocalAppSetIdClient.create(context);
    }

    // Falls back to the local client for these status codes and maps others to readable errors.
    @Override
    public final Task getAppSetIdInfo() {
        return this.appSetClient.getAppSetIdInfo().continueWithTask(task -> {
            // Successful and canceled tasks pass through unchanged.
            if(!task.isSuccessful() && !task.isCanceled()) {
                Exception exception = task.getException();
                if(exception instanceof ApiException) {
                    int statusCode = ((ApiException)exception).getStatusCode();
                    // API_NOT_CONNECTED is also what AppSetClient returns when services are too
                    // old, so that case reaches the local client too.
                    if(statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == CommonStatusCodes.API_NOT_CONNECTED) {
                        return this.fallbackClient.getAppSetIdInfo();
                    }
                    if(statusCode == 43000) {
                        // These messages replace the ApiException, so callers no longer see
                        // the status codes 43000 and TIMEOUT.
                        return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    }
                    if(statusCode == CommonStatusCodes.TIMEOUT) {
                        return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                    }
                }
            }
            // Other codes and exceptions other than ApiException are returned as they are.
            return task;
        });
    }
}
