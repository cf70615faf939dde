package appset.client;

import appset.AppSetIdResult;
import appset.AppSetIdValue;
import calls.ResultDelivery;
import tasks.TaskSource;

import com.google.android.gms.common.api.Status;

/**
 * Copies the id and scope into an AppSetIdValue before completing the task source.
 */
final class AppSetIdCallbackImpl extends AppSetIdCallbackStub {
    final TaskSource callback;

    AppSetIdCallbackImpl(AppSetClient appSetClient, TaskSource taskSource) {
        super();
        callback = taskSource;
    }

    @Override
    public final void onResult(Status status, AppSetIdResult getAppSetIdResult) {
        AppSetIdValue appSetIdValue = null;
        // A null result is delivered as a null value together with the status.
        if(getAppSetIdResult != null) {
            appSetIdValue = new AppSetIdValue(getAppSetIdResult.getId(), getAppSetIdResult.getScope());
        }
        ResultDelivery.deliver(status, appSetIdValue, callback);
    }
}
