// Stand-in for the Play services remote call API: a small working replacement that completes a task
// from a service's reply.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskUtil {
    // A successful status gives the result; any other fails the task with an ApiException.
    public static void setResultOrApiException(Status status, Object result, TaskCompletionSource taskSource) {
        if(status.isSuccess()) {
            taskSource.setResult(result);
        }
        else {
            taskSource.setException(new ApiException(status));
        }
    }
}
