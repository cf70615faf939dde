// Stand-in for the Play services remote call API: a small working replacement that completes a task
// from a service's reply.
package calls;

import api.ApiCallException;
import tasks.TaskSource;

import com.google.android.gms.common.api.Status;

public final class ResultDelivery {
    // A successful status gives the result; any other fails the task with an ApiCallException.
    public static void deliver(Status status, Object result, TaskSource taskSource) {
        if(status.isSuccess()) {
            taskSource.setResult(result);
        }
        else {
            taskSource.setException(new ApiCallException(status));
        }
    }
}
