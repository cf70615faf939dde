/*
 * Settles a task with the service's reply: the stub decodes the binder call, and onResult copies
 * the result into an AppSetIdValue before completing the task.
 */
package appset.client;

import appset.AppSetIdResult;
import appset.AppSetIdValue;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class AppSetIdCallbackImpl extends AppSetIdCallbackStub {
    final TaskCompletionSource taskSource;

    AppSetIdCallbackImpl(AppSetClient appSetClient, TaskCompletionSource taskSource) {
        super();
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(Status status, AppSetIdResult result) {
        AppSetIdValue appSetIdValue = null;
        if(result != null) {
            appSetIdValue = new AppSetIdValue(result.getId(), result.getScope());
        }
        // A null result is passed on as null; TaskUtil sets the value on a successful status and
        // otherwise fails the task with an ApiException.
        TaskUtil.setResultOrApiException(status, appSetIdValue, taskSource);
    }
}
